/*
 * Runnable that reports an app log event through a new ApiClient. It sends act set_apk_log with
 * the device imei, channel factoryId and a type taken from the activity's logType.
 */
package com.torlevia;

import com.torlevia.net.ApiClient;

final class ReportApkLogTask implements Runnable {
    final ZQKJActivity activity;

    ReportApkLogTask(ZQKJActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ApiClient apiClient = new ApiClient();
        // Only "close" and "back" send a request; any other logType sends nothing, and a null
        // logType throws here.
        if (activity.logType.equals("close")) {
            apiClient.requestData(new String[] {
                    "act", "set_apk_log",
                    "phone_imei", ZQKJActivity.imei,
                    "channel", ZQKJActivity.factoryId,
                    "type", "close"
            });
        } else {
            if (activity.logType.equals("back")) {
                apiClient.requestData(new String[] {
                        "act", "set_apk_log",
                        "phone_imei", ZQKJActivity.imei,
                        "channel", ZQKJActivity.factoryId,
                        "type", "back"
                });
            }
        }
    }
}
