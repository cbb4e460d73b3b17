/*
 * Click listener whose handler does nothing, so a click on its view has no effect.
 */
package com.torlevia.group.ui;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener{
	final GroupMainActivity activity;
	NoOpClickListener(GroupMainActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
	}
}
