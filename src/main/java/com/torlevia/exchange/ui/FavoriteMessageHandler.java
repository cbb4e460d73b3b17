package com.torlevia.exchange.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.List;

/**
 * Handles the result of FavoriteLoadThread. Message 1 carries a page to append and message 0
 * means the page was empty.
 */
final class FavoriteMessageHandler extends Handler {
	
	final ExchangeTabActivity2 activity;
	
	FavoriteMessageHandler(ExchangeTabActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			activity.goodsList.addAll((List) msg.obj);
			activity.adapter.notifyDataSetChanged();
			activity.listView.postInvalidate();
			activity.footerProgress.setVisibility(View.GONE);
			activity.footerText.setVisibility(View.VISIBLE);
			// Paging is turned back on only after the new rows are shown. On 0 it stays off and
			// the footer is removed.
			activity.canLoadMore = true;
			break;
			
		case 0:
			activity.listView.removeFooterView(activity.footerView);
			break;
		}
	}

}
