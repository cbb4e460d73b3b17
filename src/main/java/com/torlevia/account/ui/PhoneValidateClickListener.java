/*
 * Sends the user to Phonevalidate only when activity.validateStatus is "0". Any other status shows
 * a toast saying the account is already verified by phone.
 */
package com.torlevia.account.ui;

import android.content.Intent;
import android.view.View;

import com.torlevia.util.ToastUtil;

final class PhoneValidateClickListener implements View.OnClickListener {

	private final LogoutActivity activity;
	
	PhoneValidateClickListener(LogoutActivity activity){
		this.activity=activity;
	}

	@Override
	public final void onClick(View arg0) {
		// validateStatus must not be null here, since equals is called on it.
		if(activity.validateStatus.equals("0"))
		{
			Intent intent = new Intent();
			intent.setClass(activity, Phonevalidate.class);
			activity.startActivity(intent);
		}
		else
		{
			
			ToastUtil.showToast(activity.getApplicationContext(), "你的账户已经通过手机验证啦").show();
		}

	}

}
