/*
 * Opens MypackageActivity from LogoutActivity on click, with no extras in the intent.
 */
package com.torlevia.account.ui;

import android.content.Intent;
import android.view.View;

final class MyPackageClickListener implements View.OnClickListener{
	private final LogoutActivity activity;
	
	MyPackageClickListener(LogoutActivity activity) {
		this.activity=activity;
	}
	@Override
	public final void onClick(View arg0) {
		
		Intent intent = new Intent(activity,MypackageActivity.class);
		activity.startActivity(intent);
	}

}
