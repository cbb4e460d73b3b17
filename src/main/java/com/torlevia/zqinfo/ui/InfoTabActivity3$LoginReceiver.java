/*
 * Reacts to the login broadcast for the merchant tab. When logged out it empties the owner's
 * pages; when logged in and the selected tab index is 3 it shows a loading dialog and starts a
 * fresh load; otherwise it does nothing.
 */
package com.torlevia.zqinfo.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torlevia.ZQKJActivity;
import com.torlevia.custom.LoadingDialog;

public class InfoTabActivity3$LoginReceiver extends BroadcastReceiver {
	final InfoTabActivity3 owner;

	public InfoTabActivity3$LoginReceiver(InfoTabActivity3 activity) {
		owner = activity;
	}

	public void onReceive(Context context, Intent intent) {
		if (!ZQKJActivity.loggedIn) {
			owner.pages.clear();
			return;
		}
		if (ZQInfoActivity.selectedTab == 3) {
			owner.loadingDialog = new LoadingDialog(owner.context, null);
			owner.loadingDialog.show();
			(new InfoTab3LoadTask(owner)).execute();
		}
	}
}
