/*
 * Click listener that closes the package-request screen by calling finish on the activity passed
 * to its constructor.
 */
package com.torlevia.account.ui;

import android.view.View;

final class AskPackageBackListener implements View.OnClickListener {

    private final AskForMypackageActivity activity;

    AskPackageBackListener(AskForMypackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
