/*
 * Closes the friends list screen when its back control is clicked.
 */
package com.torlevia.zqinfo.ui;

import android.view.View;

final class FriendslistBackListener implements View.OnClickListener {

    final FriendslistActivity activity;

    FriendslistBackListener(FriendslistActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        activity.finish();
    }

}
