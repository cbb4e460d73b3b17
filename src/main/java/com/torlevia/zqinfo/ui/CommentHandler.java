/*
 * Applies the outcome of SendCommentTask on the UI thread for UserCommentGoodsActivity. what 255
 * shows a failure toast; 4095 adds the sent text as a new row without reloading from the server.
 */
package com.torlevia.zqinfo.ui;

import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.torlevia.zqinfo.content.MessageAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class CommentHandler extends Handler {
    final UserCommentGoodsActivity activity;

    CommentHandler(UserCommentGoodsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        switch(message.what)
        {
        case 255:
            Toast.makeText(activity, "发送失败", 0).show();
            break;
        case 4095:
            // The new row copies the shape the parser produces: a list holding one map whose
            // "list" and "status" entries are each lists of string maps.
            List<HashMap<String, List<HashMap<String, String>>>> localListB = new ArrayList<HashMap<String, List<HashMap<String, String>>>>();
            HashMap<String, List<HashMap<String, String>>> mapB = new HashMap<String, List<HashMap<String, String>>>();
            List<HashMap<String, String>> listC = new ArrayList<HashMap<String, String>>();
            HashMap<String, String> mapC = new HashMap<String, String>();
            mapC.put("msg_send_from", "0");
            mapC.put("msg_content", activity.commentText);
            mapC.put("msg_create_time", UserCommentGoodsActivity.getCurrentTime());
            listC.add(mapC);
            // When commentsB already has a page with status "1", the row is appended to its list.
            // If that first map was put there by LoadMessagesTask or LoadMoreTask, commentsC holds
            // the same map, so the row shows up in commentsC's list too.
            if ((activity.commentsB.size() > 0) && ("1".equals(((HashMap)((List)((HashMap)activity.commentsB.get(0)).get("status")).get(0)).get("status")))) {
                ((List)((HashMap)activity.commentsB.get(0)).get("list")).addAll(listC);
            } else {
                // Otherwise commentsB is rebuilt as a single page with status "1", so later status
                // checks on commentsB.get(0) pass.
                activity.commentsB.clear();
                List<HashMap<String, String>> listB = new ArrayList<HashMap<String, String>>();
                HashMap<String, String> mapA = new HashMap<String, String>();
                mapA.put("status", "1");
                listB.add(mapA);
                mapB.put("list", listC);
                mapB.put("status", listB);
                localListB.add(mapB);
                activity.commentsB.addAll(localListB);
            }
            // An adapter is created here only if the first load has not yet set one.
            if (activity.commentModel != null) {
                activity.commentModel.notifyDataSetChanged();
            } else {
                activity.commentModel = new MessageAdapter(activity, activity.commentsB, "message");
                activity.commentList.setAdapter(activity.commentModel);
            }
            activity.inputEdit.setText("");
            InputMethodManager localInputMethodManager = (InputMethodManager)activity.getSystemService("input_method");
            localInputMethodManager.hideSoftInputFromWindow(activity.inputEdit.getWindowToken(), 0);
            // Selecting the last index scrolls to the newly added row.
            activity.commentList.setSelection(activity.commentList.getCount() - 1);
            Toast.makeText(activity, "发送成功", 0).show();
            break;
        }
    }
}
