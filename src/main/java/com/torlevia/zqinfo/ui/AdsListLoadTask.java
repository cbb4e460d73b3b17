/*
 * Runs the activity's ad load off the UI thread, then back on the UI thread dismisses the loading
 * dialog, appends the loaded ads to pendingItems, and shows them. When the first entry reports
 * status "1", it binds a fresh AdsListAdapter over pendingItems. Otherwise, including when nothing
 * was loaded, it sends handler message 2. Load-more paging is set up only when that first entry's
 * "list" holds at least five items.
 */
package com.torlevia.zqinfo.ui;

import android.os.AsyncTask;
import android.os.Message;

import com.torlevia.zqinfo.content.AdsListAdapter;

import java.util.HashMap;
import java.util.List;

final class AdsListLoadTask extends AsyncTask<Object, Object, Object> {

    final AdsListActivity activity;

    AdsListLoadTask(AdsListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        // loadAds fills activity.ads. This returns null because onPostExecute reads the activity's
        // fields, not the task result.
        activity.loadAds();
        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        // This appends rather than replaces, so entry 0 checked below is whichever entry was
        // already first in pendingItems.
        activity.pendingItems.addAll(activity.ads);
        if (activity.pendingItems.size() > 0) {
            if ("1".equals(((HashMap) (((List) ((HashMap) activity.pendingItems
                    .get(0)).get("status")).get(0))).get("status"))) {
                if (((List) ((HashMap) activity.pendingItems.get(0))
                        .get("list")).size() >= 5) {
                    // The footer is added only while endReached is false, but initLoadMore runs
                    // either way once the five-item threshold is met.
                    if (!activity.endReached) {
                        activity.listView.addFooterView(activity.footerView);
                    }
                    activity.initLoadMore();
                }
                activity.adapter = new AdsListAdapter(activity
                        .getApplicationContext(), activity.father,
                        activity.pendingItems);
                activity.listView.setAdapter(activity.adapter);

            } else {
                Message msg = activity.handler.obtainMessage(2);
                activity.handler.sendMessage(msg);
            }
        } else {
            Message msg = activity.handler.obtainMessage(2);
            activity.handler.sendMessage(msg);
        }
    }

}
