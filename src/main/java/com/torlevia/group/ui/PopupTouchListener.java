/*
 * Closes the classify popup on any touch of the view it is attached to. It returns true, so the
 * touch is consumed and goes no further.
 */
package com.torlevia.group.ui;

import android.view.MotionEvent;
import android.view.View;

final class PopupTouchListener implements View.OnTouchListener {
	
	final GroupMainActivity activity;
	
	PopupTouchListener(GroupMainActivity activity2){
		activity = activity2;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		activity.classifyPopup.dismiss();
		return true;
	}
}
