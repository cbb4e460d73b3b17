/*
 * Back button on the scan screen: the click finishes ScanQrCodeActivity and does nothing else.
 */
package com.torlevia.coupon.ui;

import android.view.View;

final class ScanBackClickListener implements View.OnClickListener {
   final ScanQrCodeActivity activity;

   ScanBackClickListener(ScanQrCodeActivity activity) {
      this.activity = activity;
   }

   public final void onClick(View view) {
      this.activity.finish();
   }
}
