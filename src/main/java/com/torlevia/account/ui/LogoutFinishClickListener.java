/*
 * Closes the LogoutActivity it was built with when clicked.
 */
package com.torlevia.account.ui;

import android.view.View;

final class LogoutFinishClickListener implements View.OnClickListener{
	
	private final LogoutActivity activity;
	
	LogoutFinishClickListener(LogoutActivity activity){
		this.activity=activity;
	}

	@Override
	public final void onClick(View arg0) {
		activity.finish();
	}

}
