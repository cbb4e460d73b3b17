/*
 * Starts a keyword search. The search box text goes into the shared static selectedCateId and is
 * passed as cateid, with verdict "sou", to ExchangeClassifyListActivity. Empty text shows a toast
 * instead.
 */
package com.torlevia.exchange.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torlevia.util.ToastUtil;

final class SearchClickListener implements View.OnClickListener {
	final ExchangeTabActivity1 activity;
	
	SearchClickListener(ExchangeTabActivity1 a) {
		activity = a;
	}
	
	@Override
	public final void onClick(View v) {
		ExchangeTabActivity1.selectedCateId = activity.searchEdit.getText().toString();
		// Only the empty string is rejected, so text made only of spaces is still searched.
		if (!"".equals(ExchangeTabActivity1.selectedCateId)) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("cateid", ExchangeTabActivity1.selectedCateId);
			bundle.putString("verdict", "sou");
			intent.putExtras(bundle);
			intent.setClass(activity, ExchangeClassifyListActivity.class);
			activity.startActivity(intent);
		} else {
			ToastUtil.showToast(activity.getApplicationContext(), "请输入搜索关键字").show();
		}
	}
}
