/*
 * Handles a click on the load-more footer. Only while loadingEnabled is true, it advances
 * pageIndex and submits an AdsListRefreshThread to the executor. It then hides the footer text (8
 * is View.GONE), shows the loading view (0 is View.VISIBLE), and clears loadingEnabled so repeated
 * clicks start no second load.
 */
package com.torlevia.zqinfo.ui;

import android.view.View;

final class AdsListMoreClickListener implements View.OnClickListener {

    final AdsListActivity activity;

    AdsListMoreClickListener(AdsListActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        if (activity.loadingEnabled) {
            activity.pageIndex++;
            activity.executor.submit(new AdsListRefreshThread(
                    activity));
            activity.footerText.setVisibility(8);
            activity.footerLoading.setVisibility(0);
            activity.loadingEnabled = false;
        }
    }

}
