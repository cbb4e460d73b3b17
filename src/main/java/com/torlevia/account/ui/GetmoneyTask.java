/*
 * Runs the activity's submitWithdraw on a background thread. onPostExecute only calls the
 * superclass, so no result is delivered through this task.
 */
package com.torlevia.account.ui;

import android.os.AsyncTask;

final class GetmoneyTask extends AsyncTask<Object, Object, Object> {

    private final AskforGetmoneyActivity activity;

    GetmoneyTask(AskforGetmoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object... params) {
        activity.submitWithdraw();
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
    }
}
