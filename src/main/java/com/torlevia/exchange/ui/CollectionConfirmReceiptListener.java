/*
 * Opens the order action dialog for the order at the given list position. Any action other than
 * the cancel string, here "确认收货", makes the dialog and its task confirm receipt.
 */
package com.torlevia.exchange.ui;

import android.view.View;

final class CollectionConfirmReceiptListener implements View.OnClickListener {
   final ExchangeCollectionActivity activity;
   private final int position;

   CollectionConfirmReceiptListener(ExchangeCollectionActivity activity, int position) {
      this.activity = activity;
      this.position = position;
   }

   public final void onClick(View view) {
      (new OrderActionDialog(this.activity, this.activity, this.position, "确认收货")).show();
   }
}
