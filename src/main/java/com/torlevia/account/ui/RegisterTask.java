/*
 * Runs registerAccount in the background for both code requests and registrations.
 * isGettingVerifyCode, set by the caller before execute, decides how onPostExecute handles the
 * result.
 */
package com.torlevia.account.ui;

import android.os.AsyncTask;

import java.util.HashMap;
import java.util.List;

final class RegisterTask extends AsyncTask<Void, Void, Void> {

    final RegisterActivity activity;

    RegisterTask(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Void doInBackground(Void[] params) {
        activity.registerAccount();
        return null;
    }

    @Override
    protected final void onPostExecute(Void result) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }

        // For a code request, status 1 toasts a sent notice and calls sendSmsReceiverBroadcast,
        // any other status toasts the server's error text, and a null or empty resultList shows
        // nothing.
        if (activity.isGettingVerifyCode) {
            if ((activity.resultList != null) && (activity.resultList.size() > 0)
                    && ("1".equals(((HashMap) ((List) ((HashMap) activity.resultList.get(0)).get("status")).get(0)).get("status")))) {
                activity.errorMessage = "\u9a8c\u8bc1\u7801\u5df2\u53d1\u9001\uff0c\u8bf7\u6ce8\u610f\u67e5\u6536\uff01";
                RegisterActivity.messageHandler.sendEmptyMessage(1);
                activity.sendSmsReceiverBroadcast();
            } else if ((activity.resultList != null) && (activity.resultList.size() > 0)) {
                activity.errorMessage = (String) ((HashMap) ((List) ((HashMap) activity.resultList.get(0)).get("error")).get(0)).get("error");
                RegisterActivity.messageHandler.sendEmptyMessage(1);
            }
        } else {
            // A registration result is handled entirely by acceptOfferAndComplete.
            activity.acceptOfferAndComplete();
        }
        super.onPostExecute(result);
    }
}
