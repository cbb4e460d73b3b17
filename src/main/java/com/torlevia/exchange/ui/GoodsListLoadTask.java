/*
 * Loads the first page for the current category in the background and replaces goodsList with the
 * parsed result. On the UI thread it then installs a new adapter and dismisses the loading dialog
 * if it is still showing.
 */
package com.torlevia.exchange.ui;

import android.os.AsyncTask;

import com.torlevia.exchange.adapter.GoodsListAdapter;
import com.torlevia.exchange.data.GoodsJsonParser;
import com.torlevia.net.ApiClient;

// 线程任务
final class GoodsListLoadTask extends AsyncTask {
	final ExchangeTabActivity0 activity;
	
	GoodsListLoadTask(ExchangeTabActivity0 a) {
		activity = a;
	}
	
	@Override
	protected final Object doInBackground(Object params[]) {
		ApiClient client = new ApiClient();
		
		try {
			// The request is a flat key/value array: act, cate, page and pagerows, with the
			// numbers turned into strings.
			String[] strs = {"act", "get_goods", "cate", activity.categoryId, "page", (new StringBuilder()).append(activity.pageIndex).toString(), "pagerows", (new StringBuilder()).append(activity.pageSize).toString()};
			// On any exception the stack trace is printed and goodsList keeps its prior value.
			activity.goodsList = GoodsJsonParser.parseGoods(client.requestData(strs));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}
	
	@Override
	protected final void onPostExecute(Object res) {
		super.onPostExecute(res);
		// 显示内容
		if (activity.goodsList != null) {
			// A full page means more may exist. With pageSize 10, ten results add the footer and
			// set hasMore, while seven results add neither.
			if (activity.goodsList.size() >= activity.pageSize) {
				activity.listView.addFooterView(activity.footerView);
				activity.hasMore = true;
			}
			activity.adapter = new GoodsListAdapter(activity.goodsList, activity);
			activity.listView.setAdapter(activity.adapter);
		}
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
	}
}
