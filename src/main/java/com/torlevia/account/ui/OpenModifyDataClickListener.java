/*
 * Opens ModifiedDataActivity from PersonaldataActivity with an explicit intent that carries the
 * extra "type" set to "personaldata".
 */
package com.torlevia.account.ui;

import android.content.Intent;
import android.view.View;

final class OpenModifyDataClickListener implements View.OnClickListener {
	final PersonaldataActivity activity;

	OpenModifyDataClickListener(PersonaldataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("type", "personaldata");
		intent.setClass(activity, ModifiedDataActivity.class);
		activity.startActivity(intent);
	}
}
