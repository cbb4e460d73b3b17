/*
 * Opens RechargeZhangbiActivity from LogoutActivity on click. No account data is passed in the
 * intent.
 */
package com.torlevia.account.ui;

import android.content.Intent;
import android.view.View;

import com.torlevia.alipay.RechargeZhangbiActivity;

final class RechargeClickListener implements View.OnClickListener{
	
	private final LogoutActivity activity;
	
	RechargeClickListener(LogoutActivity activity){
		this.activity=activity;
	}

	@Override
	public final void onClick(View v1) {
		/**跳转到掌币充值界面**/
		Intent intent = new Intent(activity, RechargeZhangbiActivity.class);
		activity.startActivity(intent);
	}

}
