/*
 * Launches the app whose package name is stored as the subtitle of the tapped row in the
 * activity's apps list.
 */
package com.torlevia.account.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class AppLaunchItemClickListener implements AdapterView.OnItemClickListener {

	private final AppsListActivity activity;
	
	AppLaunchItemClickListener(AppsListActivity activity) {
		this.activity=activity;
	}
	@Override
	public final void onItemClick(AdapterView<?> parent, View arg1,
			int position, long arg3) {
		// getLaunchIntentForPackage returns null when that package has no launchable entry, so
		// such taps do nothing.
		Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.apps.get(position).subtitle);
		if (intent == null) {
			return;
		}
		// NEW_TASK starts the other app in a task of its own.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
	}

}
