/*
 * Footer click for tab 4: when canLoadMore allows, it advances page, queues InfoTab4LoadMoreThread
 * on the executor, shows the loading layout and closes the gate until handler message 1 reopens
 * it.
 */
package com.torlevia.zqinfo.ui;

import android.view.View;

final class InfoTab4LoadMoreClickListener implements View.OnClickListener
{
    final InfoTabActivity4 activity;

    InfoTab4LoadMoreClickListener(InfoTabActivity4 infotabactivity4)
    {
        activity = infotabactivity4;
    }
/**加载更多*/
    public final void onClick(View view)
    {
        if(activity.canLoadMore)
        {
        	activity.page = activity.page + 1;
        	activity.executor.submit(new InfoTab4LoadMoreThread(activity));
            activity.moreText.setVisibility(8);
            activity.loadingLayout2.setVisibility(0);
            activity.canLoadMore = false;
        }
    }
}
