/*
 * Handles the buy button on the order screen. With a positive quantity and a fetched balance in
 * extraText, it either starts a PurchaseTask or sends the user to recharge when the balance is
 * below the order total.
 */
package com.torlevia.coupon.ui;

import android.content.Intent;
import android.view.View;

import com.torlevia.alipay.RechargeZhangbiActivity;
import com.torlevia.util.ToastUtil;

final class BuyClickListener implements View.OnClickListener {
   final GroupOrders orders;

   BuyClickListener(GroupOrders orders) {
      this.orders = orders;
   }

   public final void onClick(View view) {
		if (this.orders.quantity > 0) {
			// extraText is empty until UserScoreFetcher fills it, and an empty value makes the
			// click do nothing. The value must parse as an integer, or Integer.parseInt throws.
			if (!"".equals(this.orders.extraText)) {
				// Example: a balance of 50 against a total of 60 fails, so a toast shows, the
				// recharge screen opens and this screen finishes.
				if (Integer.parseInt(this.orders.extraText) >= this.orders.total) {
					this.orders.codeListAdapter = new PurchaseTask(this.orders);
					this.orders.codeListAdapter.execute(new Object[0]);
				} else {
					ToastUtil.showToast(this.orders.getApplicationContext(), "您的掌币不足！去充值吧。").show();
					Intent intent = new Intent();
					intent.setClass(this.orders.getApplicationContext(), RechargeZhangbiActivity.class);
					this.orders.startActivity(intent);
					this.orders.finish();
				}
			}
      }else{
    	  ToastUtil.showToast(this.orders.getApplicationContext(), "请输购买数量！").show();
      }

   }
}
