/*
 * Restarts the collection screen's data load after a login broadcast, but only when
 * ZQKJActivity.loggedIn is set. It shows a loading dialog, copies the session into userId, starts
 * an OrderLogLoader thread, then builds the footer and attaches its click listener.
 */
package com.torlevia.exchange.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torlevia.ZQKJActivity;
import com.torlevia.custom.LoadingDialog;

final class CollectionLoginReceiver extends BroadcastReceiver {
	final ExchangeCollectionActivity activity;

	private CollectionLoginReceiver(ExchangeCollectionActivity activity) {
		this.activity = activity;
	}

	/**
	 * The byte argument is not read; it only exposes the private constructor to the package.
	 */
	CollectionLoginReceiver(ExchangeCollectionActivity activity, byte marker) {
		this(activity);
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		intent.getExtras().getString("login");
		// While the shared login flag is false, the broadcast is ignored.
		if (ZQKJActivity.loggedIn) {
			// Built on the parent when this activity is hosted inside the tab activity, else on itself.
			this.activity.loadingDialog = new LoadingDialog(this.activity.getParent() != null ? this.activity.getParent() : this.activity, null);
			this.activity.loadingDialog.show();
			// This must happen before the loader starts, because OrderLogLoader sends userId as
			// its "uid" request parameter.
			this.activity.userId = ZQKJActivity.userSession;
			new OrderLogLoader(this.activity).start();
			this.activity.initFooter();
			this.activity.setFooterClickListener();
		}
	}
}
