/*
 * Reads the release form into the activity's fields and validates them. If they pass, it posts the
 * new question to the server and reports the result to activity.releaseHandler by message code.
 * Codes sent here are 3 before the request, 2 on success, 4 on a server error, and 0 or 1 for a
 * rejected form. The request runs synchronously inside run and blocks the thread that calls it, so
 * the handler is what carries results back to the screen.
 */
package com.torlevia.attention.ui;

import android.os.Message;

import com.torlevia.ZQKJActivity;
import com.torlevia.net.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 出题界面，验证并提交题目数据任务类。
 * 
 */
final class SubmitQuestionTask implements Runnable {
    
    /**
     * 当前正在运行的Activity对象。
     */
    final AttentionReleaseActivity activity;
    
    /**
     * 创建一个新的{@link SubmitQuestionTask}对象。
     * @param activity 当前正在运行的Activity对象。
     */
    SubmitQuestionTask(AttentionReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        String submitUserSession = ZQKJActivity.userSession;
        String submitUserId = ZQKJActivity.userId;
        
        // selectedOption comes from ReleaseSpinnerListener. The int is turned into its decimal
        // text, so position 2 becomes "2".
        activity.questionType = activity.selectedOption + "";
        activity.questionTitle = activity.titleField.getText().toString();
        activity.optionA = activity.optionAField.getText().toString();
        activity.optionB = activity.optionBField.getText().toString();
        activity.optionC = activity.optionCField.getText().toString();
        activity.optionD = activity.optionDField.getText().toString();
        activity.reference = activity.referenceField.getText().toString();
        activity.link = activity.linkField.getText().toString();
        
        // 验证各字段是否符合规定
        if (!"".equals(activity.questionType) && 
                activity.questionTitle.length() > 0 && 
                activity.questionTitle.length() < 100 &&
                activity.optionA.length() > 0 && 
                activity.optionA.length() < 30 &&
                activity.optionB.length() > 0 && 
                activity.optionB.length() < 30 &&
                activity.optionC.length() > 0 && 
                activity.optionC.length() < 30 &&
                activity.optionD.length() > 0 && 
                activity.optionD.length() < 30 &&
                !"".equals(activity.answer)) {
            // Reached only when the form passes. The title must be 1 to 99 characters, each option
            // 1 to 29 characters, and answer must be non-empty, so a 100-character title fails.
            // Reference and link are not checked on this path.
            ApiClient apiClient = new ApiClient();
            
            // 提交数据
            String[] params = new String[]{
                    "act", "add_question",
                    "question_uid", submitUserSession, 
                    "question_user", submitUserId, 
                    "question_type", activity.questionType, 
                    "question_title", activity.questionTitle, 
                    "question_optionA", activity.optionA, 
                    "question_optionB", activity.optionB, 
                    "question_optionC", activity.optionC, 
                    "question_optionD", activity.optionD, 
                    "question_answer", activity.answer, 
                    "question_reference", activity.reference, 
                    "question_link", activity.link
            };
            
            // Message 3 is sent before the blocking request, so the handler hears of the
            // submission before any result arrives.
            Message htmlMsg = activity.releaseHandler.obtainMessage();
            htmlMsg.what = 3;
            activity.releaseHandler.sendMessage(htmlMsg);
            
            // 获得提交结果
            String result = apiClient.requestData(params);
            
            // 处理提交结果
            JSONObject json = null;
            try {
                // A reply that is not JSON, or that lacks status, is only logged, and no further
                // message is sent.
                json = new JSONObject(result);
                String resultStatus = json.getString("status");
                
                Message msg = activity.releaseHandler.obtainMessage();
                // Status "0" stores the server's error text in releaseTitle before sending 4, so
                // the handler can read it. A status other than "0" or "1" sends nothing.
                if ("0".equals(resultStatus)) {
                    json.getString("errortitlex");
                    activity.releaseTitle = json.getString("error");
                    msg.what = 4;
                    activity.releaseHandler.sendMessage(msg);
                } else if ("1".equals(resultStatus)) {
                    msg.what = 2;
                    activity.releaseHandler.sendMessage(msg);
                    
                    // On success the activity is finished right after message 2 is queued.
                    activity.finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // For a rejected form, a non-empty reference over 100 characters sends 1 and an empty
            // reference sends 0. A non-empty reference of up to 100 characters sends no message.
            // For example, an empty title with an empty reference sends 0.
            if (!"".equals(activity.reference)) {
                if (activity.reference.length() > 100) {
                    Message msg = activity.releaseHandler.obtainMessage();
                    msg.what = 1;
                    activity.releaseHandler.sendMessage(msg);
                }
            } else {
                Message msg = activity.releaseHandler.obtainMessage();
                msg.what = 0;
                activity.releaseHandler.sendMessage(msg);
            }
        }
    }

}
