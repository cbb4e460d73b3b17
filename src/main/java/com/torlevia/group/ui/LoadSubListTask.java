/*
 * Loads orders off the main thread with loadOrders, then on the main thread sets up the order
 * list. A successful response with a "list" sets loadingFlag; a failed one shows the no-content
 * image and turns a missing "list" into an empty one. The result is copied into ordersCache, and a
 * new GroupUsedAdapter over that cache is set on myOrderList.
 */
package com.torlevia.group.ui;

import android.os.AsyncTask;
import android.view.View;

import com.torlevia.group.adapter.GroupUsedAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class LoadSubListTask extends AsyncTask<Object, Object, Object> {

	final GroupMainActivity activity;

	LoadSubListTask(GroupMainActivity paramGroupMainActivity) {
		this.activity = paramGroupMainActivity;
	}

	protected final Object doInBackground(Object[] paramArrayOfObject) {
		this.activity.loadOrders();
		return null;
	}

	protected final void onPostExecute(Object paramObject) {
		super.onPostExecute(paramObject);
		if (this.activity.orders.size() > 0) {
			// Success means the first entry of the "status" list has status "1"; loadingFlag is
			// set only when such a response also carries a "list".
			if ("1".equals(((HashMap) ((List) ((HashMap) this.activity.orders.get(0)).get("status")).get(0)).get("status"))) {
				if (((HashMap) this.activity.orders.get(0)).get("list") != null) {
					this.activity.loadingFlag = true;
					// Only a full page (size >= pageSize) adds the load-more footer and marks
					// pendingRefresh.
					if (((List) ((HashMap) this.activity.orders.get(0)).get("list")).size() >= this.activity.pageSize) {
						this.activity.myOrderList.addFooterView(this.activity.addMoreFooter);
						GroupMainActivity.markPendingRefresh(this.activity);
					}
				}
			} else {
				this.activity.myOrderNoContentImage.setVisibility(View.VISIBLE);
				// Replacing a null "list" with an empty one means ordersCache gets a first map
				// whose "list" is empty rather than null.
				if (((HashMap) this.activity.orders.get(0)).get("list") == null) {
					this.activity.orders.clear();
					HashMap localHashMap = new HashMap();
					ArrayList localArrayList = new ArrayList();
					localHashMap.put("list", localArrayList);
					this.activity.orders.add(localHashMap);
				}
			}
			if (this.activity.ordersCache.size() > 0)
				this.activity.ordersCache.clear();
			this.activity.ordersCache.addAll(this.activity.orders);
			// A fresh adapter is built on every completion, so the list shows ordersCache exactly
			// as just refilled.
			this.activity.orderAdapter = new GroupUsedAdapter(this.activity.getApplicationContext(),
					this.activity.ordersCache);
			this.activity.myOrderList.setAdapter(this.activity.orderAdapter);
		} else {
			this.activity.myOrderNoContentImage.setVisibility(View.VISIBLE);
		}
	}

}
