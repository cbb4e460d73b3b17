/*
 * Forwards any click on its view to RegisterActivity.actionClick, keeping the activity reference
 * to make that call.
 */
package com.torlevia.account.ui;

import android.view.View;

final class RegisterActionClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterActionClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.actionClick();
    }
}
