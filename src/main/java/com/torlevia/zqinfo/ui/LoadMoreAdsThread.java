/*
 * Runs on activity.threadPool after LoadMoreClickListener2 has raised activity.page, and hands the
 * outcome to AdsHandler as message 1 or 0.
 */
package com.torlevia.zqinfo.ui;

import android.os.Message;

import java.util.HashMap;
import java.util.List;

/**
 * Fetches the page in activity.page; its handler appends its "list" to the one in ads.get(0).
 */
final class LoadMoreAdsThread extends Thread {
    final VirtualAdsListActivity activity;

    LoadMoreAdsThread(VirtualAdsListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.loadVirtualAds();
        // No results, a status other than "1" or an empty list each undo the page increment and
        // send message 0. For example, a failed request for page 3 sets page back to 2.
        if (activity.results == null || activity.results.isEmpty()) {
            activity.page -= 1;
            activity.messageHandler.sendMessage(activity.messageHandler.obtainMessage(0));
            return;
        }
        // The fetched list object itself goes in the message and the handler appends it, so it is
        // not copied here.
        if ("1".equals(((HashMap) ((List) ((HashMap) activity.results
                .get(0)).get("status")).get(0)).get("status"))) {
            if (((List) ((HashMap) activity.results.get(0)).get("list"))
                    .size() > 0) {
                // Message 1 brings the rows, refreshes the list and allows the next load.
                Message localMessage1 = activity.messageHandler
                        .obtainMessage(1, ((HashMap) activity.results.get(0)).get("list"));
                activity.messageHandler.sendMessage(localMessage1);
            } else {
                activity.page -= 1;
                Message localMessage2 = activity.messageHandler
                        .obtainMessage(0);
                activity.messageHandler.sendMessage(localMessage2);
            }
        } else {
            activity.page -= 1;
            Message localMessage3 = activity.messageHandler.obtainMessage(0);
            activity.messageHandler.sendMessage(localMessage3);
        }
    }
}
