/*
 * Opens ExchangeCollectionActivity from LogoutActivity, but only while the static
 * ZQKJActivity.loggedIn flag is set.
 */
package com.torlevia.account.ui;

import android.content.Intent;
import android.view.View;

import com.torlevia.ZQKJActivity;
import com.torlevia.exchange.ui.ExchangeCollectionActivity;

/** 跳转到收藏的界面 **/
final class ExchangeCollectionClickListener implements View.OnClickListener {
	
	private final LogoutActivity activity;
	
	ExchangeCollectionClickListener(LogoutActivity activity) {
		this.activity=activity;
	}

	@Override
	public final void onClick(View v1) {
		// When logged out, the click is ignored with no message. LogoutClickListener clears this
		// flag.
		if (ZQKJActivity.loggedIn) {
			/**跳转到我的收藏界面**/
			Intent intent = new Intent(activity,
					ExchangeCollectionActivity.class);
			activity.startActivity(intent);
		}

	}

}
