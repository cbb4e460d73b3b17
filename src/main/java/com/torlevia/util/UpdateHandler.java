/*
 * Holds the UpdateChecker through a weak reference, so pending ticks do not keep it alive; every
 * message, whatever its code, calls onProgressTick while the checker is still reachable.
 */
package com.torlevia.util;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class UpdateHandler extends Handler
{
	private WeakReference activityRef;

	public UpdateHandler(UpdateChecker paramActivity) {
	      this.activityRef= new WeakReference(paramActivity);
	      }
  final static int  WHAT_UPDATE=1;
  public final void handleMessage(Message paramfMessage)
  {
  if (activityRef.get() != null) {
      ((UpdateChecker)activityRef.get()).onProgressTick();
    } }
}
