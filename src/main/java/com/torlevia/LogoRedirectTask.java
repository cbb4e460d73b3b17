/*
 * Runnable that routes LogoActivity onward, and does nothing once the activity is no longer
 * active. If the saved version is below 17.5, it first re-adds the shortcut, stores "17.5" and
 * clears the cache. A launch counter in the "bv" preferences then sends the first launch to the
 * guide and later launches to ZQKJActivity.
 */
package com.torlevia;

import android.content.Context;
import android.content.Intent;

final class LogoRedirectTask implements Runnable {
    final LogoActivity activity;

    LogoRedirectTask(LogoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Intent intent;

        if (activity.isActive) {
            // The versions are compared as numbers, so "9.0" counts as older than "17.5", which a
            // string comparison would not. A missing or non-numeric saved value makes parseDouble
            // throw.
            boolean isUpdate = Double.parseDouble(activity.savedVersionCode) < Double
                    .parseDouble("17.5");
            if (isUpdate) {
                if (!activity.isShortcutInstalled()) {
                    LogoActivity.addShortcut(activity);
                } else {
                    LogoActivity.removeShortcut(activity);
                    LogoActivity.addShortcut(activity);
                }
                activity.prefs = activity.getSharedPreferences("zqkj_info", Context.MODE_PRIVATE);
                activity.prefs.edit().putString("saveVersionCode", "17.5").commit();
                LogoActivity.clearCache(activity);
            }
            activity.cityPrefs = activity.getSharedPreferences("bv", Context.MODE_PRIVATE);
            LogoActivity.versionName = activity.cityPrefs.getString("counts", "0");
            // Only a stored "0", which is also the default when the key is absent, counts as a
            // first launch. Writing "1" back means the guide is shown once, and from=logo makes
            // guideActivity's buttons continue to ZQKJActivity.
            if ("0".equals(LogoActivity.versionName)) {
                String now = new StringBuilder(String.valueOf(Integer.parseInt(LogoActivity.versionName) + 1)).toString();
                activity.cityPrefs.edit().putString("counts", now).commit();
                intent = new Intent(activity, guideActivity.class);
                intent.putExtra("from", "logo");
                activity.startActivity(intent);
            } else {
                intent = new Intent(activity, ZQKJActivity.class);
                activity.startActivity(intent);
            }
            // The activity finishes here only if isCityResolved is already set; otherwise it stays
            // open with the pending mark set.
            LogoActivity.markFinishPending(activity);
            if (activity.isCityResolved) {
                activity.finish();
            }
        }
    }
}
