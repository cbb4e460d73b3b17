/*
 * A screen for choosing ad categories by province and city, backed by the city.db SQLite file in
 * the cache directory and by ad groups fetched from the server. onCreate registers
 * CityChangeReceiver and starts ClassifyLoadTask. It gives one click listener to the province,
 * shows, sure, account and back views, and copies city.db with CityDbCopier if it is missing.
 * Last, it sizes the tab cursor. The province and category dialogs fill name arrays from city.db
 * queries before showing them, while showCityDialog shows the cityNames filled by loadCities.
 * loadAdGroups fetches ads for the located province and city, and getAdMaps turns the first
 * group's image URLs into drawables.
 */
package com.torlevia.zqinfo.ui;

import android.app.Activity;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlevia.R;
import com.torlevia.ZQKJActivity;
import com.torlevia.net.ApiClient;
import com.torlevia.util.HttpHelper;
import com.torlevia.zqinfo.content.CityDbCopier;
import com.torlevia.zqinfo.content.GoodsData;
import com.torlevia.zqinfo.content.LocalCityData;
import com.torlevia.zqinfo.parser.JsonResultParser;
import com.torlevia.zqinfo.view.ClassifyViewFlow;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ClassifyActivity extends Activity
{

    /**
     * Tab indexes used as positions in the offset array of refreshCircles. Both start at 1, and
     * CityChangeReceiver resets them to 1.
     */
    int previousTab;
    int currentTab;
    private Button sureButton;
    TextView provinceView;
    TextView showsView;
    ImageView cursorView;
    /**
     * The screen width in pixels, set in initCursor. The cursor moves half of it between tabs.
     */
    int cursorWidth;
    String categoryNames[];
    int unusedIndex1;
    int unusedIndex2;
    int unusedIndex3;
    int unusedIndex4;
    int unusedIndex5;
    List drawables;
    private ImageButton accountButton;
    private ImageButton backButton;
    /**
     * Has 15 slots filled from query rows in showCategoryDialog. Slots past the row count stay
     * null.
     */
    String subCategoryNames[];
    List provinces;
    private LocalCityData currentProvince;
    List cities;
    LocalCityData currentCity;
    List categories;
    GoodsData currentCategory;
    String selectedProvince;
    String selectedCity;
    /**
     * The parent id used by the category query in showCategoryDialog.
     */
    int pid;
    private String provinceNames[];
    /**
     * This class never allocates it. It must have room for every row before loadCities writes into
     * it by row index.
     */
    String cityNames[];
    /**
     * The path CityDbCopier writes to, and every query in this class opens it.
     * openOrCreateDatabase makes an empty database when the file is missing, so onCreate copies
     * the file first.
     */
    File cityDbFile;
    private ClassifyActivity$CityChangeReceiver cityChangeReceiver;
    /**
     * Maps parsed by JsonResultParser. getAdMaps reads the list key of the first map, whose
     * entries hold id and image.
     */
    List adGroups;
    String adImageDir;
    String unusedText1;
    String unusedText2;
    LinearLayout childLayout;
    ClassifyViewFlow viewFlow;
    ClassifyAdViewHolder classifyAdapter;
    // Last banner position bound by ClassifyAdapter; its parity tells which four ads a slot shows.
    int currentIndex;
    private View.OnClickListener clickListener;
    View.OnClickListener secondaryClickListener;
    private List cursorOffsets;

    public ClassifyActivity()
    {
        previousTab = 1;
        currentTab = 1;
        cursorWidth = 0;
        subCategoryNames = new String[15];
        provinces = new ArrayList();
        currentProvince = null;
        cities = new ArrayList();
        currentCity = null;
        categories = new ArrayList();
        currentCategory = null;
        selectedProvince = "";
        selectedCity = "";
        cityDbFile = new File((new StringBuilder()).append(ZQKJActivity.appContext.getCacheDir()).append("/Fashion3g/city.db").toString());
        cityChangeReceiver = null;
        adGroups = new ArrayList();
        // Relative path, resolved under external storage or the cache dir in getAdMaps.
        adImageDir = "/Fashion3g/AdsImages/AdsImagesC";
        unusedText1 = new String();
        unusedText2 = new String();
        clickListener = new ClassifyClickListener2(this);
        secondaryClickListener = new ClassifyAdClickListener(this);
    }

    /**
     * Refills subCategoryNames from zq_advertisement_cate rows whose pid equals the field pid. It
     * then shows the names in a dialog handled by ClassifyTitleDialogListener.
     */
    void showCategoryDialog()
    {
        if (subCategoryNames[1] != "")
        {
            SQLiteDatabase sqlitedatabase = SQLiteDatabase.openOrCreateDatabase(cityDbFile, null);
            Cursor cursor = sqlitedatabase.query("zq_advertisement_cate", null, "pid=?", new String[] {
                String.valueOf(pid)
            }, null, null, null);
            // Rows fill slots 0, 1, 2 and so on in query order. With 3 rows, slots 3 to 14 keep
            // their earlier names or null.
            for (int i = 0; cursor.moveToNext(); i++)
            {
                String s = cursor.getString(cursor.getColumnIndex("name"));
                subCategoryNames[i] = s;
            }

            cursor.close();
            sqlitedatabase.close();
        }
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle("\u9009\u62e9\u5206\u7c7b");
        builder.setItems(subCategoryNames, new com.torlevia.zqinfo.ui.ClassifyTitleDialogListener(this));
        builder.create().show();
    }

    // Slides the tab cursor from the previously selected tab to the given one
    void refreshCircles(int tab)
    {
        Animation animation = null;
        // The old currentTab becomes previousTab first, so the slide starts where the cursor last
        // stopped.
        previousTab = currentTab;
        currentTab = tab;
        // Only two positions exist here: offsets[0] is 0 and offsets[1] is half the width, so tab
        // must be 0 or 1. On a 720-pixel screen, moving from tab 0 to tab 1 slides the cursor from
        // 0 to 360 pixels.
        int offsets[] = new int[2];
        offsets[1] = cursorWidth / 2;
        // When tab equals the current tab, the method returns without animating, but both indexes
        // have already been updated.
        if (tab > previousTab)
            animation = new TranslateAnimation(offsets[previousTab], offsets[tab], 0.0F, 0.0F);
        else
        if (tab < previousTab)
            animation = new TranslateAnimation(offsets[previousTab], offsets[tab], 0.0F, 0.0F);
        else
        if (tab == previousTab)
            return;
        // Keeps the cursor at its end position after the 250 ms slide instead of jumping back.
        animation.setFillAfter(true);
        animation.setDuration(250L);
        cursorView.startAnimation(animation);
    }

    /**
     * Counts the zq_group_city rows under a province.
     */
    int getCityCount(int provinceId)
    {
        SQLiteDatabase sqlitedatabase = SQLiteDatabase.openOrCreateDatabase(cityDbFile, null);
        // The int id is written into the SQL text in quotes, so province 5 gives WHERE pid='5'.
        Cursor cursor = sqlitedatabase.rawQuery((new StringBuilder()).append("SELECT * FROM zq_group_city WHERE pid='").append(provinceId).append("'").toString(), null);
        int count = cursor.getCount();
        cursor.close();
        sqlitedatabase.close();
        return count;
    }

    /**
     * Appends one LocalCityData per city row to cities and writes each name into cityNames at the
     * row index. cities is not cleared, so a second call adds after the earlier entries, while
     * cityNames starts again at slot 0.
     */
    void loadCities(int provinceId)
    {
        // After the loop it holds the fields of the last row read. If the province has no rows, it
        // stays a fresh object.
        currentCity = new LocalCityData();
        SQLiteDatabase sqlitedatabase = SQLiteDatabase.openOrCreateDatabase(cityDbFile, null);
        Cursor cursor = sqlitedatabase.query("zq_group_city", null, "pid=?", new String[] {
            String.valueOf(provinceId)
        }, null, null, null);
        for (int i = 0; cursor.moveToNext(); i++)
        {
            String s = cursor.getString(cursor.getColumnIndex("name"));
            int j = cursor.getInt(cursor.getColumnIndex("pid"));
            int k = cursor.getInt(cursor.getColumnIndex("id"));
            currentCity.setId(k);
            currentCity.setPid(j);
            currentCity.setName(s);
            cities.add(new LocalCityData(k, s, j));
            cityNames[i] = s;
        }

        cursor.close();
        sqlitedatabase.close();
    }

    /**
     * Maps the clicked top-level position to a parent id by adding 1, so position 0 queries pid 1.
     * categories is cleared and categoryNames is sized to the row count, so the two match row for
     * row.
     */
    void showFirstLayerDialog(int position)
    {
        if (categories.size() != 0)
            categories.clear();
        currentCategory = new GoodsData();
        SQLiteDatabase sqlitedatabase = SQLiteDatabase.openOrCreateDatabase(cityDbFile, null);
        Cursor cursor = sqlitedatabase.query("zq_advertisement_cate", null, "pid=?", new String[] {
            String.valueOf(position + 1)
        }, null, null, null);
        categoryNames = new String[cursor.getCount()];
        for (int i = 0; cursor.moveToNext(); i++)
        {
            String s = cursor.getString(cursor.getColumnIndex("name"));
            int j = cursor.getInt(cursor.getColumnIndex("pid"));
            int k = cursor.getInt(cursor.getColumnIndex("id"));
            int l = cursor.getInt(cursor.getColumnIndex("status"));
            currentCategory.setGoodsId(k);
            currentCategory.setPid(j);
            currentCategory.setStatus(l);
            currentCategory.setName(s);
            categories.add(new GoodsData(s, j, k, l));
            categoryNames[i] = s;
        }

        cursor.close();
        sqlitedatabase.close();
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle("\u5207\u6362\u5206\u7c7b");
        builder.setItems(categoryNames, new com.torlevia.zqinfo.ui.ClassifyChildDialogListener(this));
        builder.create().show();
    }

    // Loads the ad images of the first group, downloading missing ones up to three times before using the default image
    void getAdMaps()
    {
        // Each call starts a new list, so images from an earlier call are replaced rather than
        // added to.
        drawables = new ArrayList();
        List fileNames = new ArrayList();
        int retries = 0;
        // Assumes adGroups holds at least one group with a list key. An i-- inside the loop makes
        // the next pass retry the same entry.
        for (int i = 0; i < ((List)((HashMap)adGroups.get(0)).get("list")).size(); i++)
        {
            String url = "";
            String fileName = "";
            // Entries with no id are skipped and add no drawable, so drawables can end up shorter
            // than the list.
            if (((HashMap)((List)((HashMap)adGroups.get(0)).get("list")).get(i)).get("id") == null)
                continue;
            if (((HashMap)((List)((HashMap)adGroups.get(0)).get("list")).get(i)).get("image") != null)
            {
                url = (String)((HashMap)((List)((HashMap)adGroups.get(0)).get("list")).get(i)).get("image");
                // The local file name is the URL's last path segment: .../ads/a1.jpg gives a1.jpg.
                fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
                fileNames.add(fileName);
            }
            String path;
            // Looks on external storage when it is mounted, otherwise in the cache directory. A
            // downloaded file is only found if HttpHelper.downloadFile places adImageDir under the
            // same root.
            if (Environment.getExternalStorageState().equals("mounted"))
                path = (new StringBuilder()).append(Environment.getExternalStorageDirectory()).append(adImageDir).append(File.separator).append(fileName).toString();
            else
                path = (new StringBuilder()).append(ZQKJActivity.appContext.getCacheDir()).append(adImageDir).append(File.separator).append(fileName).toString();
            File file = new File(path);
            // An entry with no image keeps fileName empty and is skipped.
            if (url == null || fileName.equals(""))
                continue;
            if (file.exists())
            {
                // A null drawable means the file could not be decoded. It is deleted and i--
                // revisits the entry, which then goes to download; the retries so far still count.
                Drawable drawable = Drawable.createFromPath(path);
                if (drawable != null)
                {
                    drawables.add(drawable);
                    retries = 0;
                } else
                {
                    try
                    {
                        file.delete();
                        i--;
                    }
                    catch (Exception exception)
                    {
                        exception.printStackTrace();
                    }
                }
                continue;
            }
            try
            {
                // Trace for a file that never appears: three passes each download and step back,
                // with retries going to 1, 2 and 3. The fourth pass adds the default image and
                // sets retries back to 0 for the next entry.
                if (retries < 3)
                {
                    (new HttpHelper()).downloadFile(url, adImageDir, fileName);
                    i--;
                    retries++;
                } else
                {
                    drawables.add(getResources().getDrawable(R.drawable.ads_default_medium));
                    retries = 0;
                }
            }
            catch (Exception exception1)
            {
                exception1.printStackTrace();
                i++;
            }
        }
    }

    /**
     * Queries provinces only while the provinces list is empty, taking rows with pid 0 into
     * provinces and provinceNames. Later calls reuse both and only show the dialog again.
     */
    public final void loadProvinces()
    {
        if (provinces.size() == 0)
        {
            // Holds up to 34 names. Slots past the row count stay null.
            provinceNames = new String[34];
            currentProvince = new LocalCityData();
            SQLiteDatabase sqlitedatabase = SQLiteDatabase.openOrCreateDatabase(cityDbFile, null);
            Cursor cursor = sqlitedatabase.query("zq_group_city", null, "pid=?", new String[] {
                String.valueOf(0)
            }, null, null, null);
            for (int i = 0; cursor.moveToNext(); i++)
            {
                String s = cursor.getString(cursor.getColumnIndex("name"));
                int j = cursor.getInt(cursor.getColumnIndex("pid"));
                int k = cursor.getInt(cursor.getColumnIndex("id"));
                currentProvince.setName(s);
                currentProvince.setId(j);
                currentProvince.setId(k);
                provinces.add(new LocalCityData(k, s, j));
                provinceNames[i] = s;
            }

            cursor.close();
            sqlitedatabase.close();
        }
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle("\u9009\u62E9\u7701\u5E02");
        builder.setItems(provinceNames, new com.torlevia.zqinfo.ui.ClassifyProvinceDialogListener(this));
        builder.create().show();
    }

    /**
     * Runs no query of its own, so loadCities must have filled cityNames before this is called.
     */
    public final void showCityDialog()
    {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle("\u9009\u62E9\u57CE\u5E02");
        builder.setItems(cityNames, new com.torlevia.zqinfo.ui.ClassifyCityDialogListener(this));
        builder.create().show();
    }

    /**
     * Requests ad positions of type 2 for the province and city in InfoTabActivity0.locationInfo
     * slots 1 and 2.
     */
    public final void loadAdGroups()
    {
        String s = new String("");
        String s1 = (new ApiClient()).requestData(new String[] {
            "act", "get_ad_position", "type", "2", "province", InfoTabActivity0.locationInfo[1], "city", InfoTabActivity0.locationInfo[2]
        });
        JsonResultParser jsonresultparser = new JsonResultParser();
        try
        {
            // adGroups is replaced only when parsing succeeds. On an exception it keeps its
            // earlier contents.
            adGroups = jsonresultparser.parse(s1);
            return;
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        requestWindowFeature(1);
        setContentView(R.layout.classify);
        // The receiver is registered before the first load starts, and onDestroy unregisters it
        // when this field is set.
        cityChangeReceiver = new ClassifyActivity$CityChangeReceiver(this);
        IntentFilter intentfilter = new IntentFilter();
        intentfilter.addAction("android.intent.classify.city");
        registerReceiver(cityChangeReceiver, intentfilter);
        (new com.torlevia.zqinfo.ui.ClassifyLoadTask(this)).execute(new Integer[0]);
        sureButton = (Button)findViewById(R.id.ad_sure);
        provinceView = (TextView)findViewById(R.id.ad_province);
        showsView = (TextView)findViewById(R.id.ad_shows);
        backButton = (ImageButton)findViewById(R.id.ads_classify_back);
        accountButton = (ImageButton)findViewById(R.id.ads_classify_ib_account);
        childLayout = (LinearLayout)findViewById(R.id.ads_classify_child_ryt);
        provinceView.setOnClickListener(clickListener);
        showsView.setOnClickListener(clickListener);
        sureButton.setOnClickListener(clickListener);
        accountButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        viewFlow = (ClassifyViewFlow)findViewById(R.id.ads_classify_viewflow);
        viewFlow.setPageChangeListener(new com.torlevia.zqinfo.ui.ClassifyPageChangeListener(this));
        // The copy runs synchronously on the calling thread and must finish before any dialog
        // method queries city.db.
        if (!cityDbFile.exists())
        {
            CityDbCopier citydbcopier = new CityDbCopier(this);
            citydbcopier.copyCityDb();
        }
        initCursor();
    }

    @Override
    protected void onDestroy()
    {
        // Clearing drawables drops this list's references to the loaded ad images.
        super.onDestroy();
        if (drawables != null)
            drawables.clear();
        if (cityChangeReceiver != null)
            unregisterReceiver(cityChangeReceiver);
    }

    /**
     * Must run after setContentView so the cursor view can be found. The cursor's minimum width is
     * set to half the screen, the same step that refreshCircles uses.
     */
    private void initCursor()
    {
        cursorView = (ImageView)findViewById(R.id.ads_classify_cursor);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        cursorWidth = displaymetrics.widthPixels;
        int i = cursorWidth / 2;
        cursorOffsets = new ArrayList();
        // On a 720-pixel screen, i is 360. Steps j = 0 to 3 add -360, 0, 360 and 720 to
        // cursorOffsets, and the loop exits at j = 4.
        int j = 0;
        do
        {
            if (j > 3)
            {
                cursorView.setMinimumWidth(i);
                return;
            }
            List list = cursorOffsets;
            Integer integer;
            int k;
            if (j == 0)
                k = -i;
            else
                k = (j - 1) * i;
            integer = Integer.valueOf(k);
            list.add(integer);
            j++;
        } while (true);
    }
}
