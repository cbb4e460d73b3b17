/*
 * Click handler that starts HelpActivity through an explicit intent, with the main activity as
 * both the intent's context and the starter.
 */
package com.torlevia;

import android.content.Intent;
import android.view.View;

import com.torlevia.help.HelpActivity;

final class HelpClickListener implements View.OnClickListener {
	final ZQKJActivity activity;

	HelpClickListener(ZQKJActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent helpActivity = new Intent();
		helpActivity.setClass(this.activity, HelpActivity.class);
		activity.startActivity(helpActivity);
	}
}
