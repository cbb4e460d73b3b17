/*
 * Click listener that finishes its SharetoQqOrSinaActivity, whichever view was clicked.
 */
package com.torlevia.shareto;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
    final SharetoQqOrSinaActivity activity;

    FinishClickListener(SharetoQqOrSinaActivity shareToQQOrSinaActivity) {
        this.activity = shareToQQOrSinaActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
