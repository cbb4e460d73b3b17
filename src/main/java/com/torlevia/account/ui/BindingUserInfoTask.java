/*
 * Calls bindAccount on a background thread. The QQ and Weibo uid listeners start it after storing
 * an id in LoginActivity.weiboUid, and nothing is returned or reported here.
 */
package com.torlevia.account.ui;

import android.os.AsyncTask;

final class BindingUserInfoTask extends AsyncTask<Object, Object, Object> {

    private final BindingAccountActivity activity;

    BindingUserInfoTask(BindingAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object... params) {
        activity.bindAccount();
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
    }
}
