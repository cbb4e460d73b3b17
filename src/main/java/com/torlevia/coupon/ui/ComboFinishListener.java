package com.torlevia.coupon.ui;

import android.view.View;

/**
 * The click listener of the close button which closes the current GroupComboActivity.
 */
final class ComboFinishListener implements View.OnClickListener {
    /**
     * The group combo activity.
     */
    final GroupComboActivity activity;
    
    /**
     * Constructs the object.
     * 
     * @param activity The group combo activity.
     */
    ComboFinishListener(GroupComboActivity activity) {
        super();
        this.activity = activity;
    }
    
    /**
     * Closes the current activity.
     */
    public final void onClick(View view) {
        // Closes the combo list and goes back to the screen that opened it. Nothing is saved
        // first.
        activity.finish();
    }
}
