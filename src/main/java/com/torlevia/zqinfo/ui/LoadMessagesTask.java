/*
 * Loads one page of the supplier's messages for UserCommentGoodsActivity and shows it. loadPage
 * makes the request and replaces commentsA. onPostExecute copies that into commentsB, the list the
 * adapter shows, and into commentsC, which LoadMoreTask merges earlier pages from. Both lists
 * receive the same map objects, so a change to a row map shows in both.
 */
package com.torlevia.zqinfo.ui;

import android.os.AsyncTask;

import com.torlevia.ZQKJActivity;
import com.torlevia.net.ApiClient;
import com.torlevia.zqinfo.content.MessageAdapter;
import com.torlevia.zqinfo.parser.JsonResultParser;

import java.util.HashMap;
import java.util.List;

final class LoadMessagesTask extends AsyncTask {
    final UserCommentGoodsActivity activity;
    LoadMessagesTask(UserCommentGoodsActivity activity){
        super();
        this.activity =activity;
    }
    final void loadPage(int paramInt)
    {
        String str1 = ZQKJActivity.userSession;
        String str2 = new String("");
        String str3 = new StringBuilder(String.valueOf(paramInt)).toString();
        // The page number is sent as decimal text. RefreshRunnable starts at page 0 and
        // LoadMoreTask counts up from there.
        String[] arrayOfString = { "act", "message_list", "uid", str1, "spid", activity.suppliersId, "page", str3 };
        String str4 = new ApiClient().requestData(arrayOfString);
        JsonResultParser localJsonResultParser = new JsonResultParser();
        try
        {
            // A parse failure leaves commentsA as it was.
            activity.commentsA = localJsonResultParser.parse(str4);
            return;
        }
        catch (Exception localException)
        {
            localException.printStackTrace();
        }
    }

    @Override
    protected final Object doInBackground(Object[] paramArrayOfObject)
    {
        loadPage(activity.pageB);
        return null;
    }

    @Override
    protected final void onPostExecute(Object paramObject)
    {
        activity.commentsB.addAll(activity.commentsA);
        activity.commentsC.addAll(activity.commentsA);
        activity.commentModel = new MessageAdapter(activity, activity.commentsB, "message");
        activity.commentList.setAdapter(activity.commentModel);
        // Load-more is set up only after a first page with status "1", and the list then jumps to
        // its last row.
        if ((activity.commentsB.size() > 0) && ("1".equals(((HashMap)((List)((HashMap)activity.commentsB.get(0)).get("status")).get(0)).get("status"))))
        {
            activity.commentList
                    .setSelection(activity.commentList.getCount() - 1);
            activity.commentList
                    .setOnLoadMoreListener(new LoadMoreListener(this));
        }
        // Closes the dialog that RefreshRunnable opened.
        if ((activity.progressDialog != null) && (activity.progressDialog.isShowing()))
            activity.progressDialog.dismiss();
    }
}
