/*
 * Starts a new LoadMoreTask for each load-more request; the task reaches the activity through this
 * listener's loadTask.
 */
package com.torlevia.zqinfo.ui;

import com.torlevia.zqinfo.view.OnLoadMoreListener;

final class LoadMoreListener implements OnLoadMoreListener {
    final LoadMessagesTask loadTask;
    LoadMoreListener(LoadMessagesTask task) {
        loadTask =task;
    }

    @Override
    public final void onLoadMore()
    {
        new LoadMoreTask(this).execute(null, null, null);
    }
}
