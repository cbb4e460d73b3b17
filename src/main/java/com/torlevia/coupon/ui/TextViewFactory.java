package com.torlevia.coupon.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

/**
 * The factory of the text views for the text switcher in the activity.
 */
final class TextViewFactory implements ViewSwitcher.ViewFactory {
    /**
     * The group coupon details activity.
     */
    final GroupCouponDetails details;
    
    /**
     * Constructs the object.
     * 
     * @param details The group coupon details activity.
     */
    TextViewFactory(GroupCouponDetails details) {
        super();
        this.details = details;
    }
    
    /**
     * Creates a new TextView.
     */
    public final View makeView() {
        // The switcher calls this once for each child view it holds, so all of them share the same
        // 13sp white text style.
        TextView textView = new TextView(details);
        textView.setTextSize(13);
        textView.setTextColor(Color.WHITE);
        return textView;
    }
}
