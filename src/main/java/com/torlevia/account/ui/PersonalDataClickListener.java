/*
 * Opens PersonaldataActivity from LogoutActivity on click, using an explicit intent with no
 * extras.
 */
package com.torlevia.account.ui;

import android.content.Intent;
import android.view.View;

/**
 * 跳转到个人资料界面
 * **/
final class PersonalDataClickListener implements View.OnClickListener {
	
	private final LogoutActivity activity;
	
	PersonalDataClickListener(LogoutActivity activity) {
		this.activity=activity;
	}

	@Override
	public final void onClick(View arg0) {
		Intent intent = new Intent();
		intent.setClass(activity, PersonaldataActivity.class);
		activity.startActivity(intent);
	}

}
