/*
 * Waits for the login broadcast and, once the shared login flag is set, copies the session into
 * the owning favourites screen, opens its database helper, shows a loading dialog and reloads the
 * favourites.
 */
package com.torlevia.zqinfo.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torlevia.ZQKJActivity;
import com.torlevia.custom.LoadingDialog;
import com.torlevia.util.AppDbHelper;

public class InfoTabActivity2$LoginReceiver2 extends BroadcastReceiver {
	final InfoTabActivity2 owner;

	public InfoTabActivity2$LoginReceiver2(InfoTabActivity2 activity) {
		owner = activity;
	}

	public void onReceive(Context context, Intent intent) {
		// Broadcasts that arrive while logged out are ignored.
		if (ZQKJActivity.loggedIn) {
			owner.userId = ZQKJActivity.userSession;

			owner.dbHelper = new AppDbHelper(owner.getApplicationContext(),
					"zqkj.db");

			owner.loadingDialog = new LoadingDialog(owner.getParent(), null);
			owner.loadingDialog.show();
			owner.loadFavorites();
		}
	}
}
