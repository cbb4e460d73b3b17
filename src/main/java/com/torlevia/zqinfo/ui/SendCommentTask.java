/*
 * Posts the typed comment for the current supplier off the UI thread and reports the result to
 * activity.handler, where CommentHandler updates the screen. The reply is parsed here, and only
 * the message code is passed to the UI thread.
 */
package com.torlevia.zqinfo.ui;

import android.os.AsyncTask;

import com.torlevia.ZQKJActivity;
import com.torlevia.net.ApiClient;
import com.torlevia.zqinfo.parser.JsonResultParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class SendCommentTask extends AsyncTask {
    final UserCommentGoodsActivity activity;

    SendCommentTask(UserCommentGoodsActivity activity) {
        super();
        this.activity = activity;
    }

    private List sendContent(String paramString) {
        List localListA = new ArrayList();
        String str1 = ZQKJActivity.userSession;
        String str2 = ZQKJActivity.userId;
        String str3 = new String("");
        // Request fields are the content, session uid, user id, supplier id, company name and aid,
        // given as alternating names and values.
        String[] arrayOfString = { "act", "message_send", "content", paramString, "uid", str1, "user", str2, "spid", activity.suppliersId, "sp", activity.companyName, "aid", activity.aid };
        String str4 = new ApiClient().requestData(arrayOfString);
        JsonResultParser localJsonResultParser = new JsonResultParser();
        try {
            // A parse failure returns the empty list created above, which counts as a failed send.
            localListA = localJsonResultParser.parse(str4);
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        return localListA;
    }

    @Override
    protected final Object doInBackground(Object[] paramArrayOfObject)
    {
        activity.commentsD.clear();
        activity.commentsD = sendContent(activity.commentText);
        // An empty reply or a status other than "1" sends 255; status "1" sends 4095.
        if (activity.commentsD.size() > 0 && "1".equals(((HashMap)((List)((HashMap)activity.commentsD.get(0)).get("status")).get(0)).get("status")))
            activity.handler.sendEmptyMessage(4095);
        else
            activity.handler.sendEmptyMessage(255);
        return null;
    }

    @Override
    protected final void onPostExecute(Object paramObject) {
    }
}
