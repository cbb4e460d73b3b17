/*
 * Dismisses the share popup of GroupDetails on every touch event. It returns true, consuming the
 * event, so the touched view's own touch handling does not run.
 */
package com.torlevia.coupon.ui;

import android.view.MotionEvent;
import android.view.View;

final class PopupDismissTouchListener2 implements View.OnTouchListener {
   final GroupDetails details;

   PopupDismissTouchListener2(GroupDetails details) {
      this.details = details;
   }

   public final boolean onTouch(View view, MotionEvent event) {
      this.details.sharePopup.dismiss();
      return true;
   }
}
