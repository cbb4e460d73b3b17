/*
 * Opens AskForMypackageActivity from LogoutActivity when the bound view is clicked, passing
 * nothing along in the intent.
 */
package com.torlevia.account.ui;

import android.content.Intent;
import android.view.View;

final class AskForPackageClickListener implements View.OnClickListener {

	private final LogoutActivity activity;
	
	AskForPackageClickListener(LogoutActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public final void onClick(View arg0) {
		Intent intent = new Intent(activity,AskForMypackageActivity.class);
		activity.startActivity(intent);
	}

}
