/*
 * Gives navigationDown a pressed look: on touch down its background takes the navigation item
 * colour, on release it turns transparent, and any other action leaves it unchanged. Returning
 * false leaves the event unconsumed, so the view's click handling still runs.
 */
package com.torlevia;

import android.view.MotionEvent;
import android.view.View;

final class HighlightTouchListener implements View.OnTouchListener{
	final ZQKJActivity activity;
	
	HighlightTouchListener(ZQKJActivity activity) {
		this.activity = activity;
	}
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                activity.navigationDown.setBackgroundColor(activity.getResources().getColor(R.color.zqkj_navigation_item_bg));
                break;
            }
            case MotionEvent.ACTION_UP: {
                activity.navigationDown.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
                break;
            }
        }
        return false;
    }
}
