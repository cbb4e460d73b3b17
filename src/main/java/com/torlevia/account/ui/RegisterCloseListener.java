/*
 * Click listener that finishes RegisterActivity, closing the registration screen whenever its view
 * is clicked.
 */
package com.torlevia.account.ui;

import android.view.View;

final class RegisterCloseListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterCloseListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
