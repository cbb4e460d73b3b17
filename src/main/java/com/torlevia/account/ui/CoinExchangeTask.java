/*
 * Performs the exchange request in the background through the dialog's exchangeCoin, then reads
 * the first result's status and error on the UI thread.
 */
package com.torlevia.account.ui;

import android.os.AsyncTask;

import java.util.HashMap;
import java.util.List;

final class CoinExchangeTask extends AsyncTask<Void, Void, Void> {
    final ScoreToCoinDialog dialog;

    CoinExchangeTask(ScoreToCoinDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    protected final Void doInBackground(Void[] params) {
        dialog.exchangeCoin();
        return null;
    }

    @Override
    protected final void onPostExecute(Void result) {
        if (dialog.results.size() > 0) {
            // Results have the parser's nested shape: the first map holds a status list and an
            // error list, each with one map keyed by that same name.
            String status = (String) ((HashMap) ((List) ((HashMap) dialog.results.get(0)).get("status")).get(0)).get("status");
            dialog.pendingMessage = (String) ((HashMap) ((List) ((HashMap) dialog.results.get(0)).get("error")).get(0)).get("error");
            // Whenever results exist the error text is toasted; a status of 1 also posts message
            // 1, which closes the dialog.
            dialog.handler.sendEmptyMessage(0);
            if ("1".equals(status)) {
                try {
                    dialog.handler.sendEmptyMessage(1);
                } catch (Exception e) {
                }
            }
        }
        super.onPostExecute(result);
    }

}
