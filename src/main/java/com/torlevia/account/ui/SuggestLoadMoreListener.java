/*
 * Load-more callback that starts a new SuggestLoadMoreTask on each request. It passes itself, so
 * the task can reach the original SuggestListTask and its activity.
 */
package com.torlevia.account.ui;

import com.torlevia.zqinfo.view.OnLoadMoreListener;

final class SuggestLoadMoreListener implements OnLoadMoreListener {
    final SuggestListTask loadTask;

    SuggestLoadMoreListener(SuggestListTask loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public final void onLoadMore() {
        new SuggestLoadMoreTask(this).execute(null, null, null);
    }
}
