/*
 * Closes the code dialog from CouponListAdapter.showCodeDialog when its button is tapped. The
 * adapter reference is stored but unused by the click.
 */
package com.torlevia.coupon.ui;

import android.app.AlertDialog;
import android.view.View;

final class DialogDismissListener implements View.OnClickListener {
   final CouponListAdapter adapter;
   private final AlertDialog dialog;

   DialogDismissListener(CouponListAdapter adapter, AlertDialog dialog) {
      this.adapter = adapter;
      this.dialog = dialog;
   }

   public final void onClick(View view) {
      this.dialog.dismiss();
   }
}
