/*
 * Loads the first page of suggestions in the background and binds it to the list on the UI thread.
 * loadPage sends a suggestion_list request for five rows per page, adding the user's uid only when
 * suggestionType is mysuggestion, and stores the parsed result in suggestions. onPostExecute
 * copies that result into both displayed and pending and builds a new MessageAdapter over
 * displayed. It installs a load-more listener only when the first page has status 1.
 * SuggestLoadMoreTask reuses loadPage through this task.
 */
package com.torlevia.account.ui;

import android.os.AsyncTask;

import com.torlevia.ZQKJActivity;
import com.torlevia.net.ApiClient;
import com.torlevia.util.ToastUtil;
import com.torlevia.zqinfo.content.MessageAdapter;
import com.torlevia.zqinfo.parser.JsonResultParser;

import java.util.HashMap;
import java.util.List;

final class SuggestListTask extends AsyncTask<Object, Object, Object> {
    final SuggestActivity activity;

    SuggestListTask(SuggestActivity activity) {
        this.activity = activity;
    }

    final void loadPage(int page) {
        String myuid = ZQKJActivity.userSession;
        String apiresult = "";
        ApiClient apiclient = new ApiClient();
        if ("mysuggestion".equals(activity.suggestionType)) {
            // The page number is sent as text; for example, page 2 becomes "2" beside pagerows
            // "5".
            String[] apidata = {"act", "suggestion_list", "uid", myuid, "page", (new StringBuilder(String.valueOf(page))).toString(), "pagerows", "5"};
            apiresult = apiclient.requestData(apidata);
        } else {
            String[] apidata = {"act", "suggestion_list", "page", (new StringBuilder(String.valueOf(page))).toString(), "pagerows", "5"};
            apiresult = apiclient.requestData(apidata);
        }
        JsonResultParser parser = new JsonResultParser();
        try {
            // If the parser throws, suggestions stays empty, because it was cleared or already
            // empty just before.
            if (activity.suggestions.size() > 0) {
                activity.suggestions.clear();
            }
            activity.suggestions = parser.parse(apiresult);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected final Object doInBackground(Object[] params) {
        loadPage(activity.pageNumber);
        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        activity.displayed.addAll(activity.suggestions);
        // pending keeps the page already shown, so SuggestLoadMoreTask can later append those
        // items after a newer page.
        activity.pending.addAll(activity.suggestions);
        activity.userInfo = new MessageAdapter(activity, activity.displayed, "suggestion");
        activity.listView.bindAdapter(activity.userInfo);
        if ((activity.displayed.size() > 0)
                && ("1".equals(((HashMap) ((List) ((HashMap) activity.displayed.get(0)).get("status")).get(0)).get("status")))) {
            activity.listView.setSelection(activity.listView.getCount() - 1);
            // Paging is enabled only for a status-1 first page; otherwise a toast is shown
            // instead.
            activity.listView.setOnLoadMoreListener(new SuggestLoadMoreListener(this));
        } else {
            ToastUtil.showToast(activity.getApplicationContext(), "\u6ca1\u6709\u53cd\u9988\u4fe1\u606f").show();
        }
        // The progress dialog is dismissed after binding, whether or not data came back.
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }
}
