/*
 * Dispatches every click on the exchange confirm screen by view id. Return closes the screen,
 * while plus and minus change exchangeCount and recompute the total. Two image buttons open the
 * modify-address and add-address screens. The confirm button opens the password dialog when the
 * order validates, or else sends what 0 to statusHandler.
 */
package com.torlevia.exchange.ui;

import android.content.Intent;
import android.view.View;

import com.torlevia.R;

final class ConfirmClickListener implements View.OnClickListener {
	final ExchangeConfirmActivity activity;

	ConfirmClickListener(ExchangeConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.exchange_confirm_ib_return:
			this.activity.finish();
			break;
		case R.id.exchange_confirm_btnadd:
			// The count has no upper bound. For example, with price "20" and a count of 3,
			// extraCount becomes 60 and is shown before the fixed suffix.
			this.activity.exchangeCount = (1 + this.activity.exchangeCount);
			this.activity.countView.setText(new StringBuilder(String.valueOf(this.activity.exchangeCount)).toString());
			if (this.activity.exchangeCount > 0) {
				// goodsPrice is parsed on every click, so a price that is not an integer throws
				// NumberFormatException here.
				int price = Integer.parseInt(this.activity.goodsPrice);
				this.activity.extraCount = (price * this.activity.exchangeCount);
				this.activity.totalView.setText(new StringBuilder(String.valueOf(this.activity.extraCount)).append("\u638c\u5e01")
						.toString());
			} else {
				this.activity.totalView.setText("0\u638c\u5e01");
			}
			break;
		case R.id.exchange_confirm_btnminus:
			// The count never drops below 0, and at 0 the total shows 0 without parsing the price.
			if (this.activity.exchangeCount > 0) {
				this.activity.exchangeCount = (-1 + this.activity.exchangeCount);
			}
			this.activity.countView.setText(new StringBuilder(String.valueOf(this.activity.exchangeCount)).toString());
			if (this.activity.exchangeCount > 0) {
				int price = Integer.parseInt(this.activity.goodsPrice);
				this.activity.extraCount = (price * this.activity.exchangeCount);
				this.activity.totalView.setText(new StringBuilder(String.valueOf(this.activity.extraCount)).append("\u638c\u5e01")
						.toString());
			} else {
				this.activity.totalView.setText("0\u638c\u5e01");
			}
			break;
		case R.id.exchange_iv_modifiedaddress:
			intent.setClass(this.activity, ExchangeModifiedAddress.class);
			this.activity.startActivity(intent);
			break;
		case R.id.exchange_iv_newaddress:
			// Only this path sends a "type" extra, set to "add"; the modify path starts its screen
			// with no extras.
			intent.putExtra("type", "add");
			intent.setClass(this.activity, ExchangeAddAddress.class);
			this.activity.startActivity(intent);
			break;
		case R.id.exchange_sure:
			// When validation fails, ConfirmHandler toasts errorMessage for what 0.
			if (this.activity.validateOrder()) {
				// The activity is passed both as the dialog's owner and as the Context the dialog
				// is themed on.
				new ExchangePasswordDialog(this.activity, this.activity).show();
			} else {
				ExchangeConfirmActivity.statusHandler.sendEmptyMessage(0);
			}
			break;
		}
	}
}
