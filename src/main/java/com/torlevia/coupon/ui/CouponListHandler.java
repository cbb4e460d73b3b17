/*
 * Applies paging results to the coupon list screen on the UI thread. Code 0 shuts the footer off.
 * Code 1 expects msg.obj to be a Collection and appends it to the "list" of the first couponData
 * entry.
 */
package com.torlevia.coupon.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

final class CouponListHandler extends Handler {
	final CouponListActivity activity;
	CouponListHandler(CouponListActivity activity)
	{
		this.activity=activity;
	}
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// 0 means there are no more pages: the footer is disabled and its loading, text and bottom
		// views are hidden, while hasMore is left as it was.
		case 0:
			activity.footerView.setEnabled(false);
			activity.footerLoading.setVisibility(View.GONE);
			activity.footerText.setVisibility(View.GONE);
			activity.footerLoadingBottom.setVisibility(View.GONE);
			break;
		// 1 carries a page: its rows are added, the list refreshes, the footer text returns, and
		// hasMore allows the next load.
		case 1:
			((List) ((HashMap) activity.couponData.get(0)).get("list")).addAll((Collection) msg.obj);
			activity.couponAdapter.notifyDataSetChanged();
			activity.couponListView.postInvalidate();
			activity.footerLoading.setVisibility(View.GONE);
			activity.footerText.setVisibility(View.VISIBLE);
			activity.hasMore = true;
			break;
		}
	}
}
