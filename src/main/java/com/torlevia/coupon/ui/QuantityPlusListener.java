/*
 * Raises the order quantity by one, recomputes total as orderCoin times quantity, and updates the
 * count and total text.
 */
package com.torlevia.coupon.ui;

import android.view.View;

final class QuantityPlusListener implements View.OnClickListener {
   final GroupOrders orders;

   QuantityPlusListener(GroupOrders orders) {
      this.orders = orders;
   }

   public final void onClick(View view) {
      GroupOrders target = this.orders;
      ++target.quantity;
      this.orders.countView.setText(new StringBuilder(String.valueOf(this.orders.quantity)).append("份").toString());
      // Example: with an orderCoin of "20", going from 2 to 3 copies gives a total of 60. A
      // non-numeric orderCoin makes Integer.parseInt throw.
      if(this.orders.quantity > 0) {
         int unitCoin = Integer.parseInt(this.orders.orderCoin);
         this.orders.total = unitCoin * this.orders.quantity;
         this.orders.totalView.setText(new StringBuilder(String.valueOf(this.orders.total)).toString());
      } else {
         this.orders.totalView.setText("0");
      }
   }
}
