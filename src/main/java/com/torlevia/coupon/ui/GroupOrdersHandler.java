/*
 * Applies purchase outcomes to GroupOrders. Message 0 toasts the server's error text. Message 1
 * switches the screen into its bought state. Other codes are ignored.
 */
package com.torlevia.coupon.ui;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.torlevia.util.ToastUtil;

import java.util.HashMap;
import java.util.List;

final class GroupOrdersHandler extends Handler {
	final GroupOrders orders;

	GroupOrdersHandler(GroupOrders orders) {
		super();
		this.orders = orders;
	}

	public final void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 0:
			// The error text sits in the first entry of the error list of the first responseList
			// item, so responseList must already hold the failed response.
			ToastUtil.showToast(this.orders.getApplicationContext(), (String) ((HashMap) ((List) ((HashMap) this.orders.responseList.get(0)).get("error")).get(0)).get("error")).show();
			break;
		case 1:
			ToastUtil.showToast(this.orders.getApplicationContext(), "预订成功！").show();
			// setupList runs first, then a new CouponListAdapter shows the codes in orderGallery.
			// The submit and quantity buttons are hidden, leaving no way to change or resubmit the
			// order on this screen.
			this.orders.setupList();
			this.orders.galleryAdapter = new CouponListAdapter(this.orders,
					this.orders);
			this.orders.orderGallery.setAdapter(this.orders.galleryAdapter);
			this.orders.qrCodeLayout.setVisibility(View.VISIBLE);
			this.orders.submitButton.setVisibility(View.GONE);
			this.orders.minusButton.setVisibility(View.GONE);
			this.orders.addButton.setVisibility(View.GONE);
			this.orders.countView.setBackgroundColor(Color.TRANSPARENT);
		}

	}
}
