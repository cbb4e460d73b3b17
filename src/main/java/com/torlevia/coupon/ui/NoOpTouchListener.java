package com.torlevia.coupon.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * The touch listener for a view which doesn't consume any touching events. 
 */
final class NoOpTouchListener implements View.OnTouchListener {
    /**
     * The group coupon details activity.
     */
    final GroupCouponDetails details;
    
    /**
     * Constructs the object.
     * 
     * @param details The group coupon details activity.
     */
    NoOpTouchListener(GroupCouponDetails details) {
        super();
        this.details = details;
    }
    
    /**
     * The method to respond to any touching events.
     */
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning false leaves every event unconsumed, so the view and its parents handle it as
        // if no listener were set.
        return false;
    }
}
