/*
 * Footer click for the record list: if loadingEnabled, it moves to the next page, queues
 * RecordListLoadMoreThread, swaps the more text for the loading layout and closes the gate until
 * message 1 reopens it.
 */
package com.torlevia.zqinfo.ui;

import android.view.View;

final class RecordListLoadMoreClickListener implements View.OnClickListener
{
    final RecordListActivity activity;

    RecordListLoadMoreClickListener(RecordListActivity recordlistactivity)
    {
        activity = recordlistactivity;
    }
/**加载更多*/
    public final void onClick(View view)
    {
        if(activity.loadingEnabled)
        {
            activity.page = activity.page + 1;
            activity.executor.submit(new RecordListLoadMoreThread(activity));
            activity.moreText.setVisibility(8);
            activity.loadingLayout.setVisibility(0);
            activity.loadingEnabled = false;
        }
    }
}
