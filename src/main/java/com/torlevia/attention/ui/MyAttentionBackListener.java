/*
 * Click handler for a back control that finishes MyAttentionActivity, returning to the previous
 * screen.
 */
package com.torlevia.attention.ui;

import android.view.View;

final class MyAttentionBackListener implements View.OnClickListener{
	final MyAttentionActivity activity;
	MyAttentionBackListener(final MyAttentionActivity activity){
		this.activity = activity;
	}
	public final void onClick(View v) {
		activity.finish();
	}
}
