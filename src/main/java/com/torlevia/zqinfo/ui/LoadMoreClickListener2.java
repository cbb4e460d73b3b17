/*
 * Requests the next page of ads when the footer is clicked.
 */
package com.torlevia.zqinfo.ui;

import android.view.View;

final class LoadMoreClickListener2 implements View.OnClickListener {
    final VirtualAdsListActivity activity;

    LoadMoreClickListener2(VirtualAdsListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View paramView)
    {
        // hasMore blocks clicks while a load is running. page is raised before the thread is
        // submitted because LoadMoreAdsThread reads it.
        if (activity.hasMore)
        {
            activity.page = (1 + activity.page);
            activity.threadPool.submit(new LoadMoreAdsThread(activity));
            activity.moreText.setVisibility(View.GONE);
            activity.moreLoadingLayout.setVisibility(View.VISIBLE);
            activity.hasMore = false;
        }
    }
}
