/*
 * Opens the classify list for a tapped tag. The view's id indexes cateIds, and the chosen id goes
 * into the static selectedCateId shared with the search listeners. ExchangeClassifyListActivity
 * then starts with cateid and verdict "goodsclassify". An empty id shows a toast instead.
 */
package com.torlevia.exchange.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torlevia.util.ToastUtil;

// 标签点击事件监听器
final class ClassifyTagClickListener implements View.OnClickListener {
	final ExchangeTabActivity1 activity;

	ClassifyTagClickListener(ExchangeTabActivity1 a) {
		activity = a;
	}

	@Override
	public final void onClick(View v) {
		// Tag view ids double as array indexes; for example, a tag with id 2 selects cateIds[2].
		int id = v.getId();
		ExchangeTabActivity1.selectedCateId = activity.cateIds[id];
		if (!"".equals(ExchangeTabActivity1.selectedCateId)) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("cateid", ExchangeTabActivity1.selectedCateId);
			bundle.putString("verdict", "goodsclassify");
			intent.putExtras(bundle);
			intent.setClass(activity, ExchangeClassifyListActivity.class);
			activity.startActivity(intent);
		} else {
			ToastUtil.showToast(activity.getApplicationContext(), "请输入搜索关键字").show();
		}
	}
}
