/*
 * Opens AskforGetmoneyActivity only when the balance in LogoutActivity.moneyAmount is above zero.
 * UserInfoLoadTask fills that balance from user_money.
 */
package com.torlevia.account.ui;

import android.content.Intent;
import android.view.View;

import com.torlevia.util.ToastUtil;

/**跳转到提取现金界面**/
final class GetMoneyClickListener implements View.OnClickListener {
	
	private final LogoutActivity activity;
	
	GetMoneyClickListener(LogoutActivity activity){
		this.activity=activity;
	}

	@Override
	public final void onClick(View arg0) {
		// A value of "0" or "-1.5" shows the insufficient-funds toast. The string must parse as a
		// number, or parseDouble throws.
		if(Double.parseDouble(LogoutActivity.moneyAmount)>0)
		{
			Intent intent = new Intent(activity,AskforGetmoneyActivity.class);
			activity.startActivity(intent);
		}
		else
		{
			ToastUtil.showToast(activity.getApplicationContext(), "您的"
					+ "资金不足！").show();
		}
	}

}
