/*
 * Runs the activity's submitApply on a background thread and returns null. onPostExecute does
 * nothing beyond the superclass call, so the task itself reports no result.
 */
package com.torlevia.account.ui;

import android.os.AsyncTask;

final class AskPackageTask extends AsyncTask<Object, Object, Object> {

    private final AskForMypackageActivity activity;

    AskPackageTask(AskForMypackageActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object... params) {
        activity.submitApply();
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
    }
}
