/*
 * Runs requestVerify in the background for both recovery steps. On the main thread it then
 * dismisses the loading dialog and toasts the reply read from activity.results. isVerifyStep
 * chooses the branch: when requesting a code, the error text is always shown. When resetting, a
 * status of "1" shows a success message and closes the screen, and any other status shows the
 * error text.
 */
package com.torlevia.account.ui;

import android.os.AsyncTask;

import java.util.HashMap;
import java.util.List;

import com.torlevia.util.ToastUtil;

final class ResetPasswordTask extends AsyncTask<Void, Void, Void> {

    private final ForgetpasswordActivity activity;

    ResetPasswordTask(ForgetpasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        activity.requestVerify();
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // Only the submit path creates a dialog, so this can be null after a first send-code
        // request.
        if(activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        // A failed first request leaves results empty, and there is nothing to show.
        if (activity.results.isEmpty()) {
            super.onPostExecute(result);
            return;
        }
        if(!activity.isVerifyStep) {
            // results.get(0) maps keys to lists; the first map in its "status" list holds the
            // status string. Any value but "1", including null, falls to the error branch.
            if ("1".equals(((HashMap<String, String>) ((List<HashMap<String, String>>) ((HashMap<String, List<?>>) activity.results.get(0)).get("status")).get(0)).get("status"))) {
                activity.tempPassword = "您已成功找回密码";
                activity.finish();
            } else {
                // The message comes from the first map in the "error" list, under the key "error".
                activity.tempPassword = ((HashMap<String, String>) ((List<HashMap<String, String>>) ((HashMap<String, List<?>>) activity.results.get(0)).get("error")).get(0)).get("error");
            }
        } else {
            // In verify mode the "error" entry is shown whatever the status is.
            activity.tempPassword =  ((HashMap<String, String>) ((List<HashMap<String, String>>) ((HashMap<String, List<?>>) activity.results.get(0)).get("error")).get(0)).get("error");
        }
        // tempPassword holds message text here, not a password.
        ToastUtil.showToast(activity.getApplicationContext(), activity.tempPassword).show();
        super.onPostExecute(result);
    }
}
