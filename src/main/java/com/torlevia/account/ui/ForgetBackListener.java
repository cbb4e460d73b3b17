/*
 * Back button of the password-recovery screen; finishing the activity is its only action.
 */
package com.torlevia.account.ui;

import android.view.View;

final class ForgetBackListener implements View.OnClickListener {

    private final ForgetpasswordActivity activity;

    ForgetBackListener(ForgetpasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
