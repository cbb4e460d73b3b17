/*
 * Lowers the order quantity by one and redisplays the count and the total in coins.
 */
package com.torlevia.coupon.ui;

import android.view.View;

final class QuantityMinusListener implements View.OnClickListener {
   final GroupOrders orders;

   QuantityMinusListener(GroupOrders orders) {
      this.orders = orders;
   }

   public final void onClick(View view) {
      // At zero the decrement is skipped, so the count stops at 0. The total text then shows 0,
      // but the total field keeps its last value.
      if(this.orders.quantity > 0) {
         GroupOrders target = this.orders;
         --target.quantity;
      }

      this.orders.countView.setText(new StringBuilder(String.valueOf(this.orders.quantity)).append("份").toString());
      int unitCoin;
      if(this.orders.quantity > 0) {
         // Example: an orderCoin of "15" at quantity 2 gives a total of 30. orderCoin must parse
         // as an integer.
         unitCoin = Integer.parseInt(this.orders.orderCoin);
         this.orders.total = unitCoin * this.orders.quantity;
         this.orders.totalView.setText(new StringBuilder(String.valueOf(this.orders.total)).toString());
      } else {
         this.orders.totalView.setText("0");
      }
   }
}
