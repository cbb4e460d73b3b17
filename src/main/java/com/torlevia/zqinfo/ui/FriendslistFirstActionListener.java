/*
 * Starts sending with method 1; the second action listener passes 2 to the same sendMethod.
 */
package com.torlevia.zqinfo.ui;

import android.view.View;

final class FriendslistFirstActionListener implements View.OnClickListener {

    final FriendslistActivity activity;

    FriendslistFirstActionListener(FriendslistActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        activity.sendMethod(1);
    }

}
