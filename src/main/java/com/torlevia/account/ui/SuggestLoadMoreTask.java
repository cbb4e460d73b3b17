/*
 * Fetches the next page when the list asks for more and places it before what is already shown.
 * doInBackground advances pageNumber, reloads suggestions through the shared loadPage and records
 * the new page's item count in pageStart. onPostExecute replaces displayed with the new page and
 * appends the items previously shown, taken from pending. It then makes pending match and selects
 * the boundary row.
 */
package com.torlevia.account.ui;

import android.os.AsyncTask;

import com.torlevia.zqinfo.content.MessageAdapter;

import java.util.HashMap;
import java.util.List;

final class SuggestLoadMoreTask extends AsyncTask<Object, Object, Object> {
    final SuggestLoadMoreListener listener;

    SuggestLoadMoreTask(SuggestLoadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        SuggestActivity activity = listener.loadTask.activity;
        // The page number is advanced before loading; for example, after page 1 the request asks
        // for page 2.
        ++activity.pageNumber;
        activity.suggestions.clear();
        listener.loadTask.loadPage(activity.pageNumber);
        if ((activity.suggestions.size() > 0)
                && ("1".equals(((HashMap) ((List) ((HashMap) activity.suggestions.get(0)).get("status")).get(0)).get("status")))) {
            // pageStart is the new page's item count, for example 5 for a full page. The later
            // setSelection(pageStart - 1) then selects position 4, the last new item, just before
            // the older ones.
            activity.pageStart = ((List) ((HashMap) activity
                    .suggestions.get(0)).get("list"))
                    .size();
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        if ((listener.loadTask.activity.suggestions.size() > 0)
                && ("1".equals(((HashMap) ((List) ((HashMap) listener.loadTask.activity.suggestions.get(0)).get("status")).get(0))
                .get("status")))) {
            listener.loadTask.activity.displayed.clear();
            listener.loadTask.activity.displayed.addAll(listener.loadTask.activity.suggestions);
            // The new page's list gains the earlier items at its end, so newly loaded items appear
            // above what was already on screen.
            List<HashMap<String, String>> biggerlist = (List<HashMap<String, String>>) ((HashMap) listener.loadTask
                    .activity.displayed.get(0)).get("list");
            List<HashMap<String, String>> smallerlist = (List<HashMap<String, String>>) ((HashMap) listener.loadTask
                    .activity.pending.get(0)).get("list");
            biggerlist.addAll(smallerlist);
            // pending is rebuilt from the merged displayed list, so the next load appends
            // everything shown so far.
            listener.loadTask.activity.pending.clear();
            listener.loadTask.activity.pending.addAll(listener.loadTask.activity.displayed);
            (listener.loadTask.activity.userInfo).notifyDataSetChanged();
            listener.loadTask.activity.listView
                    .setSelection(listener.loadTask.activity.pageStart - 1);
        } else {
            // When no status-1 page comes back, displayed is left unchanged and a fresh adapter is
            // bound over it.
            listener.loadTask.activity.userInfo = new MessageAdapter(listener.loadTask.activity, listener.loadTask.activity.displayed, "suggestion");
            listener.loadTask.activity.listView.bindAdapter(listener.loadTask.activity.userInfo);
        }
        // onLoadMoreComplete runs on both branches and ends this load in the list view.
        listener.loadTask.activity.listView.onLoadMoreComplete();
    }
}
