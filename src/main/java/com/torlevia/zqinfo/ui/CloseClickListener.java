/*
 * Closes VirtualAdsListActivity by calling finish when the view it is attached to is clicked.
 */
package com.torlevia.zqinfo.ui;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    final VirtualAdsListActivity activity;

    CloseClickListener(VirtualAdsListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View paramView)
    {
        activity.finish();
    }
}
