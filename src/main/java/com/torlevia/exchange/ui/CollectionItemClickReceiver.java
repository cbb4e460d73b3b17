/*
 * Lets the collection screen react to item clicks broadcast from elsewhere, acting only through
 * the activity's fields and its static showOrderDetail.
 */
package com.torlevia.exchange.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * Reacts only to "com.torlevia.collection.itemclick". It swaps the detail panel for the record list,
 * then hands the item id on.
 */
final class CollectionItemClickReceiver extends BroadcastReceiver {
	final ExchangeCollectionActivity activity;

	private CollectionItemClickReceiver(ExchangeCollectionActivity activity) {
		this.activity = activity;
	}

	/**
	 * The byte argument is never read; it only gives other classes a non-private constructor that
	 * delegates to the private one.
	 */
	CollectionItemClickReceiver(ExchangeCollectionActivity activity, byte marker) {
		this(activity);
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("com.torlevia.collection.itemclick")) {
			// A broadcast without an "id" extra yields item 0.
			int itemId = intent.getIntExtra("id", 0);
			// Scrolls the record view back to the top before the panels swap, so the newly shown
			// list starts at its first row.
			this.activity.recordScroll.scrollTo(0, 0);
			this.activity.detailLayout.startAnimation(this.activity.hideAnimation);
			this.activity.detailLayout.setVisibility(View.GONE);
			this.activity.recordLayout.startAnimation(this.activity.showAnimation);
			this.activity.recordLayout.setVisibility(View.VISIBLE);
			ExchangeCollectionActivity.showOrderDetail(this.activity, itemId);
		}
	}
}
