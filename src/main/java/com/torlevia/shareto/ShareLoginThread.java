/*
 * Background thread that sends a third-party login to the app server and hands the returned status
 * to the activity. It copies the uid and screen name left in LoginActivity by the listener chain
 * and builds a key/value request for Sina or QQ. It then parses the JSON reply and reports an
 * empty result as message 3.
 */
package com.torlevia.shareto;

import com.torlevia.account.ui.LoginActivity;
import com.torlevia.config.AppConfig;
import com.torlevia.net.ApiClient;
import com.torlevia.zqinfo.parser.JsonResultParser;

import java.util.HashMap;
import java.util.List;

final class ShareLoginThread extends Thread {

    final SharetoQqOrSinaActivity shareToQQOrSinaActivity;

    ShareLoginThread(SharetoQqOrSinaActivity shareToQQOrSinaActivity2) {
        shareToQQOrSinaActivity = shareToQQOrSinaActivity2;
    }

    @Override
    public void run() {

        String str = new String("");
        ApiClient paramsList = new ApiClient();
        // These static values are copied into the activity's fields before the request is built,
        // so the listener chain must set them first.
        this.shareToQQOrSinaActivity.openUid = LoginActivity.weiboUid;
        this.shareToQQOrSinaActivity.loginName = LoginActivity.userPhone;
        if ("Sina".equals(this.shareToQQOrSinaActivity.source)) {
            // The array alternates key and value. The Sina branch also stores the profile and
            // image URLs in spareText and spareText2 while building it.
            str = paramsList.requestData(new String[]{"act", "user_login_sina", "id", this.shareToQQOrSinaActivity.openUid, "screen_name", this.shareToQQOrSinaActivity.loginName, "profile_url", this.shareToQQOrSinaActivity.spareText = LoginActivity.getChance, "profile_image_url", this.shareToQQOrSinaActivity.spareText2 = LoginActivity.sinaAuthInfo, "imei", this.shareToQQOrSinaActivity.imei, "channel_sn", AppConfig.channelCode});
        } else if ("QQ".equals(this.shareToQQOrSinaActivity.source)) {
            // If source is neither "Sina" nor "QQ", str stays "" and that is what gets parsed.
            str = paramsList.requestData(new String[]{"act", "user_login_qq", "id", this.shareToQQOrSinaActivity.openUid, "screen_name", this.shareToQQOrSinaActivity.loginName, "imei", this.shareToQQOrSinaActivity.imei, "channel_sn", AppConfig.channelCode});
        }
        JsonResultParser parser = new JsonResultParser();
        try {
            this.shareToQQOrSinaActivity.userDataList = parser.parse(str);
            // A null or empty parse result posts login failure 3 and ends the thread.
            if (this.shareToQQOrSinaActivity.userDataList == null || this.shareToQQOrSinaActivity.userDataList.size() <= 0) {
                this.shareToQQOrSinaActivity.handler.sendEmptyMessage(3);
                return;
            }

            // Expects the first element to map "status" to a list whose first map holds the
            // "status" string. handleLoginResult runs on this background thread. A missing entry
            // or a wrong type lands in the catch and is only printed, with no message posted.
            this.shareToQQOrSinaActivity.handleLoginResult((String) ((HashMap) ((List) ((HashMap) this.shareToQQOrSinaActivity.userDataList.get(0)).get("status")).get(0)).get("status"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
