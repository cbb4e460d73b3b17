/*
 * Opens SuggestActivity from LogoutActivity on click, with no extras in the intent.
 */
package com.torlevia.account.ui;

import android.content.Intent;
import android.view.View;

final class SuggestClickListener implements View.OnClickListener{
	
	private final LogoutActivity activity;

	SuggestClickListener(LogoutActivity activity){
		this.activity=activity;
	}

	@Override
	public final void onClick(View arg0) {
		Intent intent = new Intent(activity,SuggestActivity.class);
		activity.startActivity(intent);
	}


}
