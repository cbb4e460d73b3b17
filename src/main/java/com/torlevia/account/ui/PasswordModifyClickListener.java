/*
 * Opens ModifiedDataActivity in one of two password modes, chosen from
 * LoginActivity.passwordSetFlag.
 */
package com.torlevia.account.ui;

import android.content.Intent;
import android.view.View;

/**跳转到修改或设置密码页面**/
final class PasswordModifyClickListener implements View.OnClickListener {

	private final LogoutActivity activity;
	
	PasswordModifyClickListener(LogoutActivity activity){
		this.activity=activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity, ModifiedDataActivity.class);
		// A flag of "1" gives setpassword, which asks for no old password. Any other value, null
		// included, gives modifypassword. These type strings match the activity.type checks in
		// SubmitClickListener and ModifiedDataHandler.
		if("1".equals(LoginActivity.passwordSetFlag))
		{
			intent.putExtra("type", "setpassword");
		}
		else
		{
			intent.putExtra("type", "modifypassword");
		}
		activity.startActivity(intent);
	}

}
