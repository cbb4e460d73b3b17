/*
 * Fetches the next page of messages and puts its rows ahead of those already shown, then reports
 * the load as complete to the list. doInBackground raises pageB and loads into commentsA;
 * onPostExecute rebuilds commentsB and commentsC from that page.
 */
package com.torlevia.zqinfo.ui;

import android.os.AsyncTask;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

final class LoadMoreTask extends AsyncTask {
    final LoadMoreListener loadMoreListener;

    LoadMoreTask(LoadMoreListener loadMoreListener) {
        super();
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    protected final Object doInBackground(Object[] paramArrayOfObject)
    {
        loadMoreListener.loadTask.activity.pageB = (1 + loadMoreListener.loadTask.activity.pageB);
        loadMoreListener.loadTask.activity.commentsA.clear();
        loadMoreListener.loadTask.loadPage(loadMoreListener.loadTask.activity.pageB);
        // pageA keeps the new page's row count so that onPostExecute can position the list after
        // the merge.
        if ((loadMoreListener.loadTask.activity.commentsA.size() > 0) && ("1".equals(((HashMap)((List)((HashMap)loadMoreListener.loadTask.activity.commentsA.get(0)).get("status")).get(0)).get("status"))))
            loadMoreListener.loadTask.activity.pageA = ((List)((HashMap)loadMoreListener.loadTask.activity.commentsA.get(0)).get("list")).size();
        return null;
    }

    @Override
    protected final void onPostExecute(Object paramObject)
    {
        if ((loadMoreListener.loadTask.activity.commentsA.size() > 0) && ("1".equals(((HashMap)((List)((HashMap)loadMoreListener.loadTask.activity.commentsA.get(0)).get("status")).get(0)).get("status"))))
        {
            // The new page's map becomes the first element of commentsB, and the rows already
            // shown, kept in commentsC, are appended to its list, so the new rows come first.
            // commentsC then takes the merged result for the next merge.
            loadMoreListener.loadTask.activity.commentsB.clear();
            loadMoreListener.loadTask.activity.commentsB
                    .addAll(loadMoreListener.loadTask.activity.commentsA);
            ((List)((HashMap)loadMoreListener.loadTask.activity.commentsB.get(0)).get("list"))
                    .addAll((Collection)((HashMap)loadMoreListener.loadTask.activity.commentsC
                            .get(0)).get("list"));
            loadMoreListener.loadTask.activity.commentsC.clear();
            loadMoreListener.loadTask.activity.commentsC
                    .addAll(loadMoreListener.loadTask.activity.commentsB);
            loadMoreListener.loadTask.activity.commentModel.notifyDataSetChanged();
            // With 10 new rows ahead of 20 old ones, index 9 is selected, which is the last new
            // row, just above what was shown before.
            loadMoreListener.loadTask.activity.commentList
                    .setSelection(loadMoreListener.loadTask.activity.pageA - 1);
        }
        // Runs whether or not the page had rows.
        loadMoreListener.loadTask.activity.commentList.onLoadComplete();
    }
}
