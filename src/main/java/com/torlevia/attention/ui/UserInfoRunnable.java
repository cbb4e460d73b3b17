package com.torlevia.attention.ui;

import android.os.Message;

import com.torlevia.ZQKJActivity;
import com.torlevia.net.ApiClient;
import com.torlevia.zqinfo.parser.JsonResultParser;

import java.util.HashMap;
import java.util.List;

// Runnable class requests the user score
final class UserInfoRunnable implements Runnable {

    // Owning activity
    final AttentionQuoridorActivity activity;

    UserInfoRunnable(AttentionQuoridorActivity quoridorActivity) {
        activity = quoridorActivity;
    }

    // Request user info in a new thread to avoid blocking the main UI thread
    @Override
    public final void run() {
        new String("");
        // The session value is sent as the uid parameter.
        String session = ZQKJActivity.userSession;

        // Ask for user info from the server
        String result = (new ApiClient()).requestData(new String[]{"act", "get_user_info", "uid", session});

        // Parse result
        JsonResultParser parser = new JsonResultParser();
        try {
            // Store parsed user info
            activity.questionList = parser.parse(result);

            // Process result and send the score to the UI thread
            if ((activity.questionList.size() > 0) && "1".equals(((HashMap) ((List) ((HashMap) activity.questionList.get(0)).get("status")).get(0)).get("status"))) {
                activity.accountName = (String) ((HashMap) ((List) ((HashMap) activity.questionList.get(0)).get("user_score")).get(0)).get("user_score");

                // An empty score sends no message, so the old text stays.
                if (!"".equals(activity.accountName)) {// Send message to update user score text
                    final android.os.Message msg = activity.quoridorHandler.obtainMessage();
                    // What 0 matches the score case in QuoridorHandler.
                    msg.what = 0;
                    activity.quoridorHandler.sendMessage(msg);
                } // if(!"".equals(activity.accountName))

            }

        } catch (Exception e) { // Catch exception
            e.printStackTrace();
        } // try

    } // run

} // UserInfoRunnable class
