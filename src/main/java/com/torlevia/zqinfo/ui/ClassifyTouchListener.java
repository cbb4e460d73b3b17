/*
 * Tracks touches on a carousel page in the adapter's touching flag. Move and up events are
 * forwarded to the view flow, so dragging across the ad images scrolls the carousel.
 */
package com.torlevia.zqinfo.ui;

import android.view.MotionEvent;
import android.view.View;

final class ClassifyTouchListener implements View.OnTouchListener {

	final ClassifyAdapter adapter;

	ClassifyTouchListener(ClassifyAdapter adapter) {
		this.adapter = adapter;
	}

	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			adapter.touching = true;
			break;
		case MotionEvent.ACTION_MOVE:
			adapter.touching = true;
			adapter.activity.viewFlow.onTouchEvent(event);
			break;
		case MotionEvent.ACTION_UP:
			adapter.touching = false;
			event.getEventTime();
			event.getDownTime();
			adapter.activity.viewFlow.onTouchEvent(event);
			break;
		}
		// Returning true consumes every event, so the rest of the gesture keeps arriving here.
		// Down events update the flag but are not forwarded to the flow.
		return true;
	}

}
