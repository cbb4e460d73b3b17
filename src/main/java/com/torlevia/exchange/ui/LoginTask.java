/*
 * Logs the user in from the exchange tab's account form. doInBackground reads the account and
 * password fields, posts a user_login request with them and the device IMEI, and parses the reply
 * into the static LoginActivity.userInfoList. onPostExecute then reads the status from that list.
 * It either records the session and broadcasts a login, or reports the error through the
 * activity's handler.
 */
package com.torlevia.exchange.ui;

import android.content.Intent;
import android.os.AsyncTask;

import com.torlevia.ZQKJActivity;
import com.torlevia.account.ui.LoginActivity;
import com.torlevia.account.ui.LogoutActivity;
import com.torlevia.net.ApiClient;
import com.torlevia.zqinfo.parser.JsonResultParser;

import java.util.HashMap;
import java.util.List;

final class LoginTask extends AsyncTask {
   final ExchangeTabActivity3 activity;

   /**
    * The byte argument is ignored; this constructor only delegates to the private one.
    */
   LoginTask(ExchangeTabActivity3 activity, byte marker) {
      this(activity);
   }

   private LoginTask(ExchangeTabActivity3 activity) {
      this.activity = activity;
   }

   protected final Object doInBackground(Object[] params) {
      this.activity.lastAccount = this.activity.accountEdit.getText().toString();
      this.activity.lastPassword = this.activity.passwordEdit.getText().toString();
      String imei = ZQKJActivity.imei;
      // Set before the request is sent, so it holds the typed account whether or not the login
      // succeeds.
      ExchangeTabActivity3.loginAccount = this.activity.lastAccount;
      new String("");
      String response = (new ApiClient()).requestData(new String[]{"act", "user_login", "user_name", this.activity.lastAccount, "user_pwd", this.activity.lastPassword, "imei", imei});
      JsonResultParser parser = new JsonResultParser();

      // A parse failure is only printed and leaves userInfoList as it was before this call.
      try {
         LoginActivity.userInfoList = parser.parse(response);
      } catch (Exception e) {
         e.printStackTrace();
      }

      return null;
   }

   protected final void onPostExecute(Object result) {
      super.onPostExecute(result);
      if(this.activity.loadingDialog.isShowing()) {
         this.activity.loadingDialog.dismiss();
      }

      if(LoginActivity.userInfoList != null && LoginActivity.userInfoList.size() > 0) {
         // Each value sits in a nested shape: the first map's entry for a key is a list whose
         // first map holds that same key, e.g. userInfoList[0]["status"][0]["status"].
         String status = (String)((HashMap)((List)((HashMap)LoginActivity.userInfoList.get(0)).get("status")).get(0)).get("status");
         if("1".equals(status)) {
            // The session comes first, as saveLoginInfo stores it.
            ZQKJActivity.userSession = (String)((HashMap)((List)((HashMap)LoginActivity.userInfoList.get(0)).get("user_id")).get(0)).get("user_id");
            if(ExchangeTabActivity3.isRememberChecked(this.activity)) {
               ExchangeTabActivity3.saveLoginInfo(this.activity, true);
            }

            ZQKJActivity.loggedIn = true;
            // userId gets the typed account and userInfo the password. userPhone and userAddress
            // below take the user_check and user_chance_count values.
            ZQKJActivity.userId = this.activity.lastAccount;
            ZQKJActivity.userInfo = this.activity.lastPassword;
            ZQKJActivity.userPhone = (String)((HashMap)((List)((HashMap)LoginActivity.userInfoList.get(0)).get("user_check")).get(0)).get("user_check");
            ZQKJActivity.userAddress = (String)((HashMap)((List)((HashMap)LoginActivity.userInfoList.get(0)).get("user_chance_count")).get(0)).get("user_chance_count");
            Intent intent = new Intent();
            // loginKey comes from the isFlag extra of the intent that opened this activity. It
            // chooses the pageflag added to the broadcast; for LogoutActivity it instead sends an
            // earlier broadcast and opens the logout screen.
            this.activity.loginKey = this.activity.getIntent().getStringExtra("isFlag");
            if(this.activity.loginKey != null) {
               if(this.activity.loginKey.equals("LogoutActivity")) {
                  intent.putExtra("login", this.activity.lastAccount);
                  intent.setAction("android.intent.action.login");
                  this.activity.sendBroadcast(intent);
                  intent = new Intent();
                  intent.setClass(this.activity, LogoutActivity.class);
                  this.activity.startActivity(intent);
               } else if(this.activity.loginKey.equals("ZQInfoActivity")) {
                  intent.putExtra("pageflag", "ZQInfoActivity");
               } else if(this.activity.loginKey.equals("ExchangeTabActivity")) {
                  intent.putExtra("pageflag", "ExchangeTabActivity");
               } else if(this.activity.loginKey.equals("ZhangWoTuanActivity")) {
                  intent.putExtra("pageflag", "ZhangWoTuanActivity");
               } else if(this.activity.loginKey.equals("CouponsActivity")) {
                  intent.putExtra("pageflag", "3");
               }
            }

            // Sent on every successful login, so a LogoutActivity caller gets two login
            // broadcasts. The second goes out on the intent whose class was set to LogoutActivity.
            intent.putExtra("login", this.activity.lastAccount);
            intent.setAction("android.intent.action.login");
            this.activity.sendBroadcast(intent);
         } else if("0".equals(status)) {
            if(ExchangeTabActivity3.isRememberChecked(this.activity)) {
               ExchangeTabActivity3.saveLoginInfo(this.activity, false);
            }

            this.activity.pendingValue = (String)((HashMap)((List)((HashMap)LoginActivity.userInfoList.get(0)).get("error")).get(0)).get("error");
            this.activity.handler.sendEmptyMessage(255);
         }
      } else {
         // A null or empty result list signals message 4095.
         this.activity.handler.sendEmptyMessage(4095);
      }

   }
}
