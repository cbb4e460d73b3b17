/*
 * Fetches the next page of ads on a worker thread and reports back only through the activity's
 * handler. It sends message 1 with the first entry's "list" when the status is "1" and that list
 * is non-empty, and message 0 otherwise.
 */
package com.torlevia.zqinfo.ui;

import android.os.Message;

import java.util.HashMap;
import java.util.List;

final class AdsListRefreshThread extends Thread {

    final AdsListActivity activity;

    AdsListRefreshThread(AdsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.loadAds();
        if (activity.ads.size() > 0 && "1".equals((((HashMap) (((List) ((HashMap) activity.ads
                .get(0)).get("status")).get(0)))).get("status"))) {
            // Message 1 carries the new entries; its handler appends them to the first entry's
            // "list" in pendingItems and refreshes.
            if (((List) ((HashMap) this.activity.ads.get(0)).get("list"))
                    .size() > 0) {
                Message msg = activity.handler.obtainMessage(1, ((HashMap) this.activity.ads
                        .get(0)).get("list"));
                activity.handler.sendMessage(msg);
            } else {
                // Nothing new came back, so this undoes the increment made by the load-more click,
                // and the next attempt asks for the same page again.
                activity.pageIndex--;
                Message msg1 = activity.handler.obtainMessage(0);
                activity.handler.sendMessage(msg1);
            }
        } else {
            // The same rollback applies when the load returned no entries or a status other than
            // "1".
            activity.pageIndex--;
            Message msg1 = activity.handler.obtainMessage(0);
            activity.handler.sendMessage(msg1);
        }
    }

}
