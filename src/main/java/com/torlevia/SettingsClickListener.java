/*
 * Click handler that calls the static utilHelper's startUpdate with the main activity and false as
 * its second argument.
 */
package com.torlevia;

import android.view.View;

final class SettingsClickListener implements View.OnClickListener {
	final ZQKJActivity activity;

	SettingsClickListener(ZQKJActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		ZQKJActivity.utilHelper.startUpdate(this.activity, false);
	}
}
