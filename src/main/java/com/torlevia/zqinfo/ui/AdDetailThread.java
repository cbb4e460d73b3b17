/*
 * Runs off the UI thread to fetch one ad's detail record, copy its fields into
 * ThrirdLayerActivity, then tell the activity's messageHandler what to show. Results are written
 * straight into activity fields such as resultList, adModel and bannerList, and each is set before
 * the message that follows it is sent. A failed status, an empty result or any exception while
 * walking the parsed structure ends in notifyNoData.
 */
package com.torlevia.zqinfo.ui;

import android.os.Message;

import com.torlevia.ZQKJActivity;
import com.torlevia.net.ApiClient;
import com.torlevia.zqinfo.parser.JsonResultParser;

import java.util.HashMap;
import java.util.List;

final class AdDetailThread extends Thread {
    final ThrirdLayerActivity activity;

    private AdDetailThread(ThrirdLayerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        // The session value is copied into userId before the request is built, so the uid
        // parameter matches the current session.
        activity.userId = ZQKJActivity.userSession;
        // Parameters go as alternating names and values: act, id, actid and uid.
        String[] arrayOfString = { "act", "ad_detail", "id", activity.adId, "actid", activity.adsId, "uid", activity.userId };
        String str = new ApiClient().requestData(arrayOfString);
        JsonResultParser localJsonResultParser = new JsonResultParser();
        try
        {
            activity.resultList = localJsonResultParser.parse(str);
            // The parsed reply nests each field as map, then list, then map. A reply shaped like
            // {"status":[{"status":"1"}], ...} passes this check; an empty result or any other
            // status stops here.
            if ((activity.resultList.size() <= 0) || (!("1".equals(((HashMap)((List)((HashMap)activity.resultList.get(0)).get("status")).get(0)).get("status"))))) {
                activity.notifyNoData();
                return;
            }
            activity.adModel = (String)((HashMap)((List)((HashMap)activity.resultList.get(0)).get("model")).get(0)).get("model");
            // The APK fields and the install check are read only for model "1".
            if ("1".equals(activity.adModel))
            {
                activity.apkSize = (String)((HashMap)((List)((HashMap)activity.resultList.get(0)).get("apksize")).get(0)).get("apksize");
                activity.apkUrl = (String)((HashMap)((List)((HashMap)activity.resultList.get(0)).get("apkurl")).get(0)).get("apkurl");
                activity.apkPackageName= (String)((HashMap)((List)((HashMap)activity.resultList.get(0)).get("apkname")).get(0)).get("apkname");
                // apkPackageName holds the "apkname" value. Message 27 is sent when that package is
                // installed, 17 otherwise.
                activity.appInstalled = activity.isAppInstalled(activity.apkPackageName);
                if (activity.appInstalled) {
                    Message msg = activity.messageHandler.obtainMessage(27);
                    activity.messageHandler.sendMessage(msg);
                } else {
                    Message msg = activity.messageHandler.obtainMessage(17);
                    activity.messageHandler.sendMessage(msg);
                }
            }
            // Without a login the banner data is loaded and message 1 is sent, and the score
            // checks below are skipped.
            if (!ZQKJActivity.loggedIn) {
                activity.parseAdDetail();
                // Each row of "list" adds its img to bannerList and its content to bannerTitles in
                // the same order, so index i of both lists describes one row. Entries are appended
                // to whatever the lists already hold.
                for (int i = 0; i < ((List)((HashMap)activity.resultList.get(0))
                        .get("list")).size(); ++i)
                    activity.bannerList.add((String)((HashMap)((List)((HashMap)activity.resultList.get(0)).get("list")).get(i)).get("img"));
                for (int j = 0; j < ((List)((HashMap)activity.resultList.get(0)).get("list")).size(); ++j)
                    activity.bannerTitles.add((String)((HashMap)((List)((HashMap)activity.resultList.get(0)).get("list")).get(j)).get("content"));
                Message msg = activity.messageHandler.obtainMessage(1);
                activity.messageHandler.sendMessage(msg);
                return;
            }
            activity.scoreStatus = (String)((HashMap)((List)((HashMap)activity.resultList.get(0)).get("score_status")).get(0)).get("score_status");
            if ("0".equals(activity.scoreStatus)) {
                Message msg = activity.messageHandler.obtainMessage(22);
                activity.messageHandler.sendMessage(msg);
            } else if ("2".equals(activity.scoreStatus)) {
                activity.messageHandler.sendEmptyMessage(25);
            } else if (("3".equals(activity.scoreStatus)) && ("0".equals(activity.adModel))) {
                activity.messageHandler.sendEmptyMessage(26);
            }
            // A logged-in user gets banner data and message 1 only when loadStage is "first".
            if ("first".equals(activity.loadStage)) {
                activity.parseAdDetail();
                for (int i = 0; i < ((List)((HashMap)activity.resultList.get(0))
                        .get("list")).size(); ++i)
                    activity.bannerList.add((String)((HashMap)((List)((HashMap)activity.resultList.get(0)).get("list")).get(i)).get("img"));
                for (int j = 0; j < ((List)((HashMap)activity.resultList.get(0)).get("list")).size(); ++j)
                    activity.bannerTitles.add((String)((HashMap)((List)((HashMap)activity.resultList.get(0)).get("list")).get(j)).get("content"));
                Message msg = activity.messageHandler.obtainMessage(1);
                activity.messageHandler.sendMessage(msg);
            }
        } catch (Exception localException) {
            activity.notifyNoData();
            localException.printStackTrace();
        }

    }

    /**
     * The byte argument is ignored; this constructor only delegates to the private one.
     */
    AdDetailThread(ThrirdLayerActivity activity, byte paramByte) {
        this(activity);
    }
}
