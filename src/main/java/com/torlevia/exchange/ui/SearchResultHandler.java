/*
 * Shows the result of the first favorites fetch on the UI thread. It dismisses the loading dialog,
 * chooses between the list and the empty view, and attaches a new adapter.
 */
package com.torlevia.exchange.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class SearchResultHandler extends Handler {
	
	final ExchangeTabActivity2 activity;
	
	SearchResultHandler(ExchangeTabActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		// loadingDialog is dereferenced without a null check, so it must exist before this message
		// arrives.
		if(activity.loadingDialog.isShowing()){
			activity.loadingDialog.dismiss();
		}
		if(activity.goodsList != null){
			activity.loadingView.setVisibility(View.GONE);
			if(activity.goodsList.size() > 0){
				// The load-more footer is added only when the first page has at least 5 items; for
				// example, 4 items get no footer.
				if(activity.goodsList.size() >= 5){
					activity.listView.addFooterView(activity.footerView);
				}
			}else {
				activity.loadingView.setVisibility(View.GONE);
				activity.emptyView.setVisibility(View.VISIBLE);
			}
		}else{
			activity.loadingView.setVisibility(View.GONE);
			activity.emptyView.setVisibility(View.VISIBLE);
		}
		// A fresh adapter is built and set whichever branch ran above, replacing any earlier one.
		activity.adapter = new GoodsListAdapter(activity, activity.goodsList, activity,activity.listView,"fromTabActivity2");
		activity.listView.setAdapter(activity.adapter);
	}

}
