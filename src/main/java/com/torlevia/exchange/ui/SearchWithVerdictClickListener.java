/*
 * Starts a keyword search. The search box text goes into the static selectedCateId and is passed
 * as cateid, with the activity's verdict, to ExchangeClassifyListActivity. Empty text shows a long
 * toast.
 */
package com.torlevia.exchange.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

// 搜索按钮的点击事件监听器
final class SearchWithVerdictClickListener implements View.OnClickListener {
	final ExchangeTabActivity1 activity;
	
	SearchWithVerdictClickListener(ExchangeTabActivity1 a) {
		activity = a;
	}
	
	@Override
	public final void onClick(View v) {
		ExchangeTabActivity1.selectedCateId = activity.searchEdit.getText().toString();
		// verdict is set before the empty check, so it becomes "sou" even when no search starts.
		activity.verdict = "sou";
		if (!"".equals(ExchangeTabActivity1.selectedCateId)) {
			Intent intent = new Intent();
			intent.setClass(activity, ExchangeClassifyListActivity.class);
			
			Bundle bundle = new Bundle();
			bundle.putString("cateid", ExchangeTabActivity1.selectedCateId);
			bundle.putString("verdict", activity.verdict);
			intent.putExtras(bundle);
			activity.startActivity(intent);
		} else {
			Toast.makeText(activity, "请输入搜索的内容", 1).show();
		}
	}
}
