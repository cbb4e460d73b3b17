/*
 * Opens the order action dialog in cancel mode for the order at the given list position. The
 * action string "取消订单" selects the cancel request in the dialog and its task.
 */
package com.torlevia.exchange.ui;

import android.view.View;

final class CollectionCancelOrderListener implements View.OnClickListener {
   final ExchangeCollectionActivity activity;
   private final int position;

   CollectionCancelOrderListener(ExchangeCollectionActivity activity, int position) {
      this.activity = activity;
      this.position = position;
   }

   public final void onClick(View view) {
      (new OrderActionDialog(this.activity, this.activity, this.position, "取消订单")).show();
   }
}
