/*
 * Key listener for the code dialog. It returns false for every key, so each key event, back
 * included, keeps its default dialog handling.
 */
package com.torlevia.coupon.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class DialogKeyListener implements DialogInterface.OnKeyListener {
   final CouponListAdapter adapter;

   DialogKeyListener(CouponListAdapter adapter) {
      this.adapter = adapter;
   }

   public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
      return false;
   }
}
