/*
 * Posts the typed suggestion in the background and reports the outcome through the activity's
 * handler. It sends 0xfff when the first result's status is 1, and 0xff otherwise, including for
 * an empty result. submitSuggestion sends add_suggestion with the content, uid and user fields and
 * returns the parsed list, or an empty list if parsing throws. onPostExecute does nothing, since
 * SuggestHandler does the UI work.
 */
package com.torlevia.account.ui;

import android.os.AsyncTask;

import com.torlevia.ZQKJActivity;
import com.torlevia.net.ApiClient;
import com.torlevia.zqinfo.parser.JsonResultParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class SuggestSubmitTask extends AsyncTask<Object, Object, Object> {
    final SuggestActivity activity;

    SuggestSubmitTask(SuggestActivity activity) {
        this.activity = activity;
    }

    private static List<HashMap<String, String>> submitSuggestion(final String message) {
        List<HashMap<String, String>> resultlist = new ArrayList<HashMap<String, String>>();
        String myuid = ZQKJActivity.userSession;
        String myuser = ZQKJActivity.userId;
        String id = "";
        String[] apidata = new String[]{"act", "add_suggestion", "content", message, "uid", myuid, "user", myuser};
        String apiresult = new ApiClient().requestData(apidata);
        JsonResultParser parser = new JsonResultParser();
        try {
            resultlist = parser.parse(apiresult);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultlist;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // cache is cleared and then replaced by the submit result, so the status check below reads
        // only this submission.
        activity.cache.clear();
        activity.cache = submitSuggestion(activity.messageText);
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }

        // isEmpty is checked first, so get(0) runs only on a non-empty result.
        if (!activity.cache.isEmpty() && "1".equals(((HashMap) ((List) ((HashMap) activity.cache.get(0)).get("status")).get(0)).get("status")))
            activity.handler.sendEmptyMessage(0xfff);
        else
            activity.handler.sendEmptyMessage(0xff);
        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
    }
}
