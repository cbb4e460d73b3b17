/*
 * Opens AttentionErnieActivity from LogoutActivity on click, with an explicit intent that carries
 * no extras.
 */
package com.torlevia.account.ui;

import android.content.Intent;
import android.view.View;

import com.torlevia.attention.ui.AttentionErnieActivity;

final class AttentionClickListener implements View.OnClickListener{
	
	private final LogoutActivity activity;

	AttentionClickListener(LogoutActivity activity){
		this.activity=activity;
	}

	@Override
	public final void onClick(View arg0) {
		Intent intent = new Intent();
		// setClass makes the intent explicit, so only that activity can receive it.
		intent.setClass(activity,AttentionErnieActivity.class);
		activity.startActivity(intent);
	}

}
