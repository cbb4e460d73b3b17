/*
 * Toggles the navigation popup from the dropdown button. When the popup is closed, it swaps in the
 * item for the selected tab, gives navigationDown that tab index as its id, shows the popup under
 * navigationBg and turns the arrow. When the popup is open, dismissPopup closes it.
 */
package com.torlevia;

import android.view.View;
import android.view.animation.RotateAnimation;

final class DropdownClickListener implements View.OnClickListener {
    final ZQKJActivity activity;

    DropdownClickListener(ZQKJActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (!activity.navigationPopup.isShowing()) {
            ZQKJActivity.swapNavigationItem(activity, activity.selectedTab);
            activity.navigationDown.setId(activity.selectedTab);
            activity.navigationPopup.showAsDropDown(activity.navigationBg);
            // Turns 0 to 180 degrees about the view's centre over 200 ms; fillAfter keeps the
            // arrow upside down once the animation ends.
            RotateAnimation animation = new RotateAnimation(0, 180, RotateAnimation.RELATIVE_TO_SELF, 0.5F,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5F);
            animation.setDuration(200);
            animation.setFillAfter(true);
            activity.navigationDown.startAnimation(animation);
        } else {
            activity.dismissPopup();
        }
    }
}
