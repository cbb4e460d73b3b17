/*
 * Starts sending with method 2, the counterpart of the first action listener's method 1.
 */
package com.torlevia.zqinfo.ui;

import android.view.View;

final class FriendslistSecondActionListener implements View.OnClickListener {

    final FriendslistActivity activity;

    FriendslistSecondActionListener(FriendslistActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        activity.sendMethod(2);
    }

}
