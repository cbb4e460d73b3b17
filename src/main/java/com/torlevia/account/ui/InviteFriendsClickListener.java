/*
 * Opens InviteFriendsActivity from LogoutActivity on click, with no extras in the intent.
 */
package com.torlevia.account.ui;

import android.content.Intent;
import android.view.View;

/**跳转到邀请好友界面**/
final class InviteFriendsClickListener implements View.OnClickListener {
	
	private final LogoutActivity activity;
	
	InviteFriendsClickListener(LogoutActivity activity){
		this.activity=activity;
	}

	@Override
	public final void onClick(View arg0) {
		Intent intent = new Intent(activity,InviteFriendsActivity.class);
		activity.startActivity(intent);
	}

}
