package com.torlevia.exchange.ui;

import android.view.View;
import android.widget.AdapterView;

import com.torlevia.custom.LoadingDialog;

final class CategoryItemClickListener implements AdapterView.OnItemClickListener {
	final ExchangeTabActivity0 activity;
	
	CategoryItemClickListener(ExchangeTabActivity0 a) {
		activity = a;
	}
	
	@Override
	public final void onItemClick(AdapterView adapter, View view, int position, long id) {
		// Clears the previous category's paging state: the footer is removed and hasMore is
		// cleared. Paging restarts at page 1, also after the last page was reached.
		if (activity.hasMore) {
			activity.loadingView.setVisibility(View.GONE);
			activity.moreText.setVisibility(View.VISIBLE);
			
			activity.footerView.setEnabled(true);
			activity.listView.removeFooterView(activity.footerView);
			
			activity.hasMore = false;
		}
		activity.pageIndex = 1;
		if (activity.goodsList.size() > 0) {
			activity.goodsList.clear();
		}
		// position indexes categoryNames and categoryIds in parallel, so both arrays must share
		// length and order.
		activity.titleText.setText(activity.categoryNames[position]);
		activity.categoryId = activity.categoryIds[position];
		
		// 显示加载对话框
		activity.loadingDialog = new LoadingDialog(activity.getParent(), null);
		activity.loadingDialog.show();
		
		// GoodsListLoadTask dismisses this loading dialog when it finishes.
		activity.loadTask = new GoodsListLoadTask(activity);
		activity.loadTask.execute();
		
		activity.popupWindow.dismiss();
	}
}
