/*
 * Sends a minus_score request for the current user, with cost and type chosen by action.
 * "usePackage" sends cost 100 with type 1, and "checkreference" sends cost 5 with type 0. Any
 * other action sends an empty cost with type 0. The log flag is always "1", and the reply is
 * ignored.
 */
package com.torlevia.attention.ui;

import com.torlevia.ZQKJActivity;
import com.torlevia.net.ApiClient;

final class ScoreDeductRunnable implements Runnable {
   private final String action;
   final AttentionAnswerActivity activity;
   ScoreDeductRunnable(AttentionAnswerActivity activity, String action) {
      this.activity = activity;
      this.action = action;
   }

   public final void run() {
      String uid = ZQKJActivity.userSession;
      String username = ZQKJActivity.userId;
      String logTag = "1";
      String cost = "";
      String type = "0";
      if("usePackage".equals(this.action)) {
         type = "1";
         cost = "100";
      } else if("checkreference".equals(this.action)) {
         type = "0";
         cost = "5";
      }

      ApiClient client = new ApiClient();
      client.requestData(new String[]{"act", "minus_score", "log", logTag, "uid", uid, "username", username, "cost", cost, "type", type});
   }
}
