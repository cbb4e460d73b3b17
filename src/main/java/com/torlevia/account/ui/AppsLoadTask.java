/*
 * Runs the activity's loadApps off the UI thread, then calls showList on the UI thread after
 * loading returns, so the list is only shown once loading has finished.
 */
package com.torlevia.account.ui;

import android.os.AsyncTask;

final class AppsLoadTask extends AsyncTask<Void, Void, Void> {
    final AppsListActivity activity;

    AppsLoadTask(AppsListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Void doInBackground(Void[] params) {
        activity.loadApps();
        return null;
    }

    @Override
    protected final void onPostExecute(Void result) {
        super.onPostExecute(result);
        activity.showList();
    }
}
