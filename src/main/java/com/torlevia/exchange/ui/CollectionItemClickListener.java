/*
 * Opens the order detail screen for a tapped record, passing the order id of the record at the
 * clicked position as "order_Id". The intent is built from the application context but started
 * from the activity.
 */
package com.torlevia.exchange.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torlevia.exchange.model.OrderInfo;

final class CollectionItemClickListener implements AdapterView.OnItemClickListener {
   final ExchangeCollectionActivity activity;

   CollectionItemClickListener(ExchangeCollectionActivity activity) {
      this.activity = activity;
   }

   public final void onItemClick(AdapterView parent, View view, int position, long id) {
      String orderId = ((OrderInfo)this.activity.records.get(position)).getOrderId();
      Intent intent = new Intent(this.activity.getApplicationContext(), ExchangeOrdersDetailsActivity.class);
      intent.putExtra("order_Id", orderId);
      this.activity.startActivity(intent);
   }
}
