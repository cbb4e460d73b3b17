package com.torlevia.coupon.ui;

import com.torlevia.exchange.view.PageChangeListener;

/**
 * The listener that updates the title text of the activity when the page changes.
 */
final class TickerPageListener implements PageChangeListener {
    /**
     * The group coupon details activity.
     */
    final GroupCouponDetails details;
    
    /**
     * Constructs the object.
     * 
     * @param details The group coupon details activity.
     */
    TickerPageListener(GroupCouponDetails details) {
        super();
        this.details = details;
    }
    
    /**
     * Shows the text belonging to the current page.
     */
    @Override
    public final void onPageChanged(int position) {
        // The position is wrapped with modulo, so pages cycle through the texts. With 3 texts,
        // page 4 shows the text at index 1. textList must not be empty.
        details.titleSwitcher.setText("  " + (String) details.textList.get(position % details.textList.size()));
    }
}
