/*
 * Opens InfoTabActivity3 from LogoutActivity on click. Nothing is passed in the intent.
 */
package com.torlevia.account.ui;

import android.content.Intent;
import android.view.View;

import com.torlevia.zqinfo.ui.InfoTabActivity3;

final class InfoTabClickListener implements View.OnClickListener {
	
	private final LogoutActivity activity;
	
	InfoTabClickListener(LogoutActivity activity) {
		this.activity=activity;
	}

	@Override
	public final void onClick(View arg1) {
		Intent intent = new Intent(activity, InfoTabActivity3.class);
		activity.startActivity(intent);
	}

}
