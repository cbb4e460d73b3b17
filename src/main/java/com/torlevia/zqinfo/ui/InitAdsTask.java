/*
 * Performs the first load of VirtualAdsListActivity's ads off the UI thread, then installs
 * AdsListAdapter3 and hides the loading layout. doInBackground fills activity.ads from
 * activity.results after loadVirtualAds. onPostExecute builds the adapter only once that data is
 * in place, so the adapter's first getCount already sees it.
 */
package com.torlevia.zqinfo.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Message;
import android.view.View;

import java.util.HashMap;
import java.util.List;

final class InitAdsTask extends AsyncTask {
    private Context context;
    final VirtualAdsListActivity activity;

    InitAdsTask(VirtualAdsListActivity activity,  Context context) {
        super();
        this.activity=activity;
        this.context = context;
    }

    @Override
    protected final Object doInBackground(Object[] paramArrayOfObject) {
        activity.loadVirtualAds();
        activity.ads.addAll(activity.results);
        // An empty ads list sends nothing here, and the adapter then reports zero rows.
        if (activity.ads.size() > 0) {
            if ("1".equals(((HashMap) ((List) ((HashMap) activity.ads
                    .get(0)).get("status")).get(0)).get("status"))) {
                int i = ((List) ((HashMap) activity.ads.get(0))
                        .get("list")).size();
                // The footer is added only when the first page has at least 5 entries, on the UI
                // thread in onProgressUpdate. That runs before onPostExecute sets the adapter, the
                // order older ListView versions require for footers.
                if (i >= 5)
                    publishProgress();
            } else {
                // A status other than "1" sends handler message 2, which shows the no-content
                // view.
                Message localMessage = activity.messageHandler
                        .obtainMessage(2);
                activity.messageHandler.sendMessage(localMessage);
            }
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Object paramObject) {
        try {
            // The activity is both the owner and the Context used to inflate rows.
            this.activity.listTask = new AdsListAdapter3(activity,
                    this.activity);
            activity.resultList.setAdapter(activity.listTask);
            activity.loadingLayout.setVisibility(View.GONE);
        } catch (Exception localException) {
            localException.fillInStackTrace();
        }
        super.onPostExecute(paramObject);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected final void onProgressUpdate(Object[] paramArrayOfObject) {
        super.onProgressUpdate(paramArrayOfObject);
        activity.resultList.addFooterView(activity.moreFooter);
    }
}
