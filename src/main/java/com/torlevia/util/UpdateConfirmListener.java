/*
 * Positive-button listener of the update dialog. Only status "1" starts a download: it builds the
 * progress notification, creates the UpdateHandler, posts the first one-second tick, then starts
 * downloadRunnable on a new thread. The handler must exist before scheduleProgressCheck, and the
 * notification before the first updateNotification call. Any other status just lets the dialog
 * close.
 */
package com.torlevia.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;

import com.torlevia.R;

final class UpdateConfirmListener
implements DialogInterface.OnClickListener
{
  UpdateConfirmListener(UpdateChecker paramUpdateChecker)
  {
	  this.updater=paramUpdateChecker;
  }
final UpdateChecker updater;
  
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
	  if("1".equals(this.updater.status))
	  {
		  this.updater.notificationManager = ((NotificationManager)this.updater.context.getSystemService("notification"));
		  this.updater.notification = new Notification();
		  this.updater.notification.icon = R.drawable.mark;
		  this.updater.notification.tickerText = "文件下载中...";
		  this.updater.notification.flags = 32;
		  this.updater.updateNotification(false);
		  this.updater.handler = new UpdateHandler(updater);
		  this.updater.scheduleProgressCheck();
		  Thread localThread = new Thread(this.updater.downloadRunnable);
		  localThread.start();
	  }
		  
    
  }
}
