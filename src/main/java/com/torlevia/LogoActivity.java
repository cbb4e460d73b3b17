/*
 * Splash screen that shows the app version, picks the slider width from the screen width and
 * starts Baidu location updates while a fade-in plays, then posts a LogoRedirectTask for 3500 ms
 * later. A LogoLocationListener and a LogoFinishReceiver are bound to this activity.
 * isCityResolved records that saveCityInfo stored a city, isFinishPending asks saveCityInfo to
 * finish once it does, and isActive turns false in onDestroy. Static helpers add or remove the
 * launcher shortcut and clear cached ad files and the ad index table.
 */
package com.torlevia;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.BMapManager;
import com.torlevia.config.AppConfig;
import com.torlevia.util.CityPicker;
import com.torlevia.util.AppDbHelper;

import java.io.File;

public class LogoActivity extends Activity {
    public static boolean isFirstRun = false;
    public static String versionName = "";
    public static String shortcutName = "";
    public static String launcherPackage = "";
    // The last located position, as text; empty until a fix arrives.
    public static String latitude = "";
    public static String longitude = "";
    private RelativeLayout logoLayout;
    SharedPreferences prefs;
    SharedPreferences cityPrefs;
    String savedVersionCode;
    boolean isActive = true;
    private final String versionLabel = "17.5";
    LogoFinishReceiver shortcutReceiver = null;
    BMapManager mapManager = null;
    public LocationClient locationClient = null;
    public BDLocationListener locationListener = null;
    String apiKey = "YOUR_BAIDU_MAP_KEY";
    String cityName = "";
    boolean isCityResolved = false;
    boolean isFinishPending = false;
    private int retryCount = 0;
    private int pendingCount = 0;

    /**
     * Deletes a file, or a directory after its children depth-first, since delete only removes
     * empty directories; a path that is neither, such as a missing one, is left alone, and delete
     * results are ignored.
     */
    final void deleteRecursive(File file) {
        if (file.isFile()) {
            file.delete();
        } else if (file.isDirectory()) {
            File[] children = file.listFiles();
            // listFiles returns null when the directory can't be read; the directory delete is
            // still tried.
            if (children != null && children.length != 0) {
                for (int i = 0; i < children.length; i++) {
                    deleteRecursive(children[i]);
                }
            }
            file.delete();
        }
    }

    /**
     * Returns true only when the launcher favorites provider returns at least one row titled with
     * this app's label.
     */
    final boolean isShortcutInstalled() {
        boolean exists = false;

        String title = null;
        try {
            PackageManager pm = getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            title = pm.getApplicationLabel(ai).toString();
        } catch (Exception e) {
        }

        String uriStr;
        // API levels below 8 query the launcher.settings authority, later ones launcher2.settings.
        if (Build.VERSION.SDK_INT < 8) {
            uriStr = "content://com.android.launcher.settings/favorites?notify=true";
        } else {
            uriStr = "content://com.android.launcher2.settings/favorites?notify=true";
        }
        Uri CONTENT_URI = Uri.parse(uriStr);

        ContentResolver resolver = getContentResolver();

        Cursor cursor = resolver.query(CONTENT_URI, null, "title=?", new String[] { title }, null);
        if ((cursor != null) && (cursor.getCount() > 0)) {
            exists = true;
            cursor.close();
        }
        return exists;
    }

    // Asks the launcher to add a home screen shortcut to this activity
    static void addShortcut(LogoActivity activity) {
        Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        shortcut.putExtra("android.intent.extra.shortcut.NAME", activity.getString(R.string.app_name));
        shortcut.putExtra("android.intent.extra.shortcut.ICON_RESOURCE",
                Intent.ShortcutIconResource.fromContext(activity, R.drawable.mark));
        // duplicate set to false asks the launcher not to add a second shortcut with the same
        // name.
        shortcut.putExtra("duplicate", false);
        // The shortcut's target is a MAIN/LAUNCHER intent for this splash screen, so tapping it
        // starts the app at the splash.
        Intent launchIntent = new Intent("android.intent.action.MAIN");
        launchIntent.setFlags(2097152);
        launchIntent.addFlags(1048576);
        launchIntent.addCategory("android.intent.category.LAUNCHER");
        launchIntent.setClass(activity, LogoActivity.class);
        shortcut.putExtra("android.intent.extra.shortcut.INTENT", launchIntent);
        activity.sendBroadcast(shortcut);
    }

    // Asks the launcher to remove the home screen shortcut
    static void removeShortcut(LogoActivity activity) {
        Intent shortcut = new Intent("com.android.launcher.action.UNINSTALL_SHORTCUT");
        shortcut.putExtra("android.intent.extra.shortcut.NAME", activity.getString(R.string.app_name));
        // The launcher matches the shortcut to remove by this name and intent, so they follow the
        // ones used in addShortcut.
        shortcut.putExtra("android.intent.extra.shortcut.INTENT",
                new Intent("android.intent.action.MAIN").addCategory("android.intent.category.LAUNCHER")
                .setClass(activity, activity.getClass()));
        activity.sendBroadcast(shortcut);
    }

    // Deletes cached ad files and the city database, then clears the ad index table
    static void clearCache(LogoActivity activity) {
        try {
            // External ad folders are deleted only while external storage is mounted; the internal
            // cache folder and the city database are deleted either way.
            if (Environment.getExternalStorageState().equals("mounted")) {
                String root = Environment.getExternalStorageDirectory().getAbsolutePath();
                activity.deleteRecursive(new File(root + File.separator + "Fashion3g" + File.separator
                        + "AdsImages" + File.separator));
                activity.deleteRecursive(new File(root + File.separator + "Fashion3g" + File.separator
                        + "AdsVideo" + File.separator));
            }
            activity.deleteRecursive(new File(activity.getCacheDir() + File.separator + "Fashion3g" + File.separator
                    + "AdsImages" + File.separator));
            File cityDb = new File(activity.getCacheDir() + "/Fashion3g/city.db");
            if (cityDb.exists()) {
                activity.deleteRecursive(cityDb);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The database work has its own try block, so a failed file deletion doesn't stop the ad
        // index from being cleared.
        try {
            SQLiteDatabase db = new AppDbHelper(activity.getApplicationContext(), "zqkj.db")
                    .getWritableDatabase();
            db.execSQL("delete from adindex;");
            // Setting the adindex entry in sqlite_sequence to 0 makes the next AUTOINCREMENT id 1
            // again; with no entry the update changes nothing.
            db.execSQL("update sqlite_sequence set seq=0 where name='adindex';");
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only sets the flag; the finish happens when saveCityInfo next runs.
     */
    static void markFinishPending(LogoActivity activity) {
        activity.isFinishPending = true;
    }

    /**
     * Looks up province and city ids for cityName, strips the R.string.shi text from the name and
     * commits the name and both ids as strings to the zqkj_info preferences.
     */
    public final void saveCityInfo() {
        CityPicker cityPicker = new CityPicker(this);

        // The lookup runs before stripping, so it sees the full name; cityIds[0] is stored as
        // provinceId and cityIds[1] as cityId.
        int cityIds[] = cityPicker.findCityIds(this.cityName);

        String shiStr = getString(R.string.shi);
        // The cut is made at the last occurrence, even if text follows it: if that occurrence
        // starts at index 3, characters 0 to 2 remain, and a name without it is kept whole.
        int index = cityName.lastIndexOf(shiStr);
        if(index != -1){
        	cityName = cityName.substring(0, cityName.lastIndexOf(shiStr));
        }
        
        SharedPreferences zqkjInfo = getSharedPreferences("zqkj_info", Context.MODE_PRIVATE);
        zqkjInfo.edit()
                .putString("cityName", cityName)
                .putString("provinceId", String.valueOf(cityIds[0]))
                .putString("cityId", String.valueOf(cityIds[1]))
                .commit();
        
        // The flag is set and the preferences are committed before a pending finish is honoured,
        // so finishing never skips the save.
        this.isCityResolved = true;
        if(isFinishPending){
        	finish();
        }
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView, which this order keeps.
        requestWindowFeature(1);
        getWindow().setFlags(1024, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.logo);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Example: widths 480, 720 or 1280 give 260, 240 gives 240, and 320 or any other width,
        // such as 1080, gives 250.
        switch (metrics.widthPixels) {
        case 240:
            LeftSliderLayout.sliderWidth = 240.0F;
            break;
        case 480:
        case 720:
        case 1280:
            LeftSliderLayout.sliderWidth = 260.0F;
            break;
        case 320:
        default:
            LeftSliderLayout.sliderWidth = 250.0F;
            break;
        }
        
        this.logoLayout = ((RelativeLayout) findViewById(R.id.logo));
        TextView tv1 = (TextView) findViewById(R.id.logo_tv1);
        TextView tv2 = (TextView) findViewById(R.id.logo_tv2);
        // If the package lookup fails, AppConfig.versionName and the version label keep their
        // previous values.
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            AppConfig.versionName = packageInfo.versionName;
            tv1.setText("V" + AppConfig.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        tv2.setText(" © 示例软件. All rights reserved.");

        prefs = getSharedPreferences("zqkj_info", Context.MODE_PRIVATE);
        savedVersionCode = prefs.getString("saveVersionCode", "0");

        // The main screen broadcasts this action when it closes, which ends a splash still waiting
        // for its city.
        shortcutReceiver = new LogoFinishReceiver();
        shortcutReceiver.activity = this;
        registerReceiver(shortcutReceiver, new IntentFilter("android.intent.action.logo"));

        locationClient = new LocationClient(getApplicationContext());
        locationListener = new LogoLocationListener(this);
        locationClient.registerLocationListener(locationListener);
        locationClient.setAK(apiKey);
        
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setAddrType("all");
		option.setCoorType("bd09ll");
		// A fix is requested every 5000 ms with GPS on, full address data and caching disabled.
		option.setScanSpan(5000);
		option.disableCache(true);
		option.setPriority(2);
		locationClient.setLocOption(option);
		locationClient.start();

        // The fade runs from 0.6 to full opacity over 3000 ms and ends 500 ms before the redirect
        // task posted below fires at 3500 ms.
        AlphaAnimation animation = new AlphaAnimation(0.6f, 1.0f);
        animation.setDuration(3000L);
        try {
            this.logoLayout.startAnimation(animation);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        // A Handler created here binds to the main thread's looper, so the redirect task runs on
        // the UI thread.
        new Handler().postDelayed(new LogoRedirectTask(this), 3500L);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver registered in onCreate is released here; isActive then records that the
        // activity is gone.
        if (this.shortcutReceiver != null)
            unregisterReceiver(this.shortcutReceiver);
        this.isActive = false;
    }
}
