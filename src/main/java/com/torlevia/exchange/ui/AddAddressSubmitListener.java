/*
 * Copies the four address fields from the add-address screen into the activity's contact fields.
 * If name, phone and address are all non-empty it starts an AddressSaveTask; otherwise it shows a
 * toast asking for complete details.
 */
package com.torlevia.exchange.ui;

import android.view.View;

import com.torlevia.util.ToastUtil;

// 提交按钮点击事件监听器
final class AddAddressSubmitListener implements View.OnClickListener {
	final ExchangeAddAddress activity;
	
	AddAddressSubmitListener(ExchangeAddAddress a) {
		activity = a;
	}
	
	@Override
	public final void onClick(View v) {
		activity.contactName = activity.nameEdit.getText().toString();
		activity.contactPhone = activity.phoneEdit.getText().toString();
		activity.contactAddress = activity.addressEdit.getText().toString();
		activity.contactZip = activity.zipEdit.getText().toString();
		// The zip code is stored but not checked, so a blank zip still saves. Text holding only
		// spaces counts as filled.
		if (!"".equals(activity.contactName) && 
				!"".equals(activity.contactPhone) && 
				!"".equals(activity.contactAddress)) {
			new AddressSaveTask(activity).execute();
		} else {
			ToastUtil.showToast(activity.getApplicationContext(), "请将收货信息填写完整！").show();
		}
	}
}
