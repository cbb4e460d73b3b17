/*
 * Checks the SMS verify code through the receiver in the background. When the first result's
 * status is 1 it posts message 0 to the receiver's handler; any other status, or a null or empty
 * result, does nothing.
 */
package com.torlevia.account.ui;

import android.os.AsyncTask;

import java.util.HashMap;
import java.util.List;

final class SmsCheckTask extends AsyncTask<Void, Void, Void> {

    final SmsRecevier receiver;

    SmsCheckTask(SmsRecevier receiver) {
        this.receiver = receiver;
    }

    @Override
    protected final Void doInBackground(Void[] params) {
        receiver.checkSmsVerifyCode();
        return null;
    }

    @Override
    protected final void onPostExecute(Void result) {
        if ((receiver.results != null) && (receiver.results.size() > 0)) {
            String smsStatus = (String) ((HashMap) ((List) ((HashMap) receiver.results.get(0)).get("status")).get(0)).get("status");
            if (smsStatus.equals("1")) {
                receiver.handler.sendEmptyMessage(0);
            }
        }
        super.onPostExecute(result);
    }
}
