/*
 * A screen listing ads of type 2, one page at a time, fetched through ApiClient and parsed by
 * JsonResultParser. onCreate reads title and father from the intent extras, attaches the click,
 * item-click and scroll listeners, and inflates the footer. It then starts a two-thread pool,
 * shows a LoadingDialog and runs AdsListLoadTask before creating the handler. loadAds fetches the
 * page named by pageIndex and replaces ads with the parsed rows. The fields the helper classes use
 * are package-visible, and those classes are created with this activity.
 */
package com.torlevia.zqinfo.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlevia.R;
import com.torlevia.custom.LoadingDialog;
import com.torlevia.net.ApiClient;
import com.torlevia.zqinfo.content.AdsListAdapter;
import com.torlevia.zqinfo.parser.JsonResultParser;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AdsListActivity extends Activity
{

    Handler handler;
    String emptyText;
    List pendingItems;
    List ads;
    ListView listView;
    private String title;
    String father;
    String unusedText1;
    String unusedText2;
    String unusedText3;
    String unusedText4;
    String unusedText5;
    String unusedText6;
    String unusedText7;
    private LinearLayout loadingLayout;
    LinearLayout noPicLayout;
    private ImageButton accountButton;
    private ImageButton returnButton;
    private TextView titleView;
    AdsListAdapter adapter;
    RelativeLayout footerView;
    LinearLayout footerLoading;
    LinearLayout footerLoadingBottom;
    TextView footerText;
    /**
     * The page number, starting at 1, sent as the page parameter of each request.
     */
    int pageIndex;
    /**
     * Sent as pagerows. With pageIndex 3, the request carries page=3 and pagerows=5.
     */
    private int pageRows;
    boolean loadingEnabled;
    ExecutorService executor;
    private int poolSize;
    AdsListLoadTask loadTask;
    boolean endReached;
    LoadingDialog loadingDialog;

    public AdsListActivity()
    {
        emptyText = new String("");
        pendingItems = new ArrayList();
        ads = new ArrayList();
        listView = null;
        title = new String();
        father = new String();
        unusedText1 = new String();
        unusedText2 = new String();
        unusedText3 = new String();
        unusedText4 = new String();
        unusedText5 = new String();
        unusedText6 = new String();
        unusedText7 = new String("");
        titleView = null;
        pageIndex = 1;
        pageRows = 5;
        loadingEnabled = true;
        poolSize = 2;
        endReached = false;
    }

    /**
     * Called once the footer is on the list, so a later first-page load does not add it again.
     */
    final void initLoadMore()
    {
        endReached = true;
    }

    /**
     * Replaces ads with the page for the current pageIndex. If parsing throws, the error is only
     * printed and ads is left empty.
     */
    public final void loadAds()
    {
        String s = new String("");
        // The parameters are alternating key/value strings: act=get_ad_position, type=2,
        // page=pageIndex and pagerows=pageRows.
        String s1 = (new ApiClient()).requestData(new String[] {
            "act", "get_ad_position", "type", "2", "page", (new StringBuilder()).append(pageIndex).toString(), "pagerows", (new StringBuilder()).append(pageRows).toString()
        });
        JsonResultParser jsonresultparser = new JsonResultParser();
        try
        {
            // The list is cleared in place before ads is reassigned, so any holder of the previous
            // list object also sees it emptied.
            if (ads.size() > 0)
                ads.clear();
            ads = jsonresultparser.parse(s1);
            return;
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // Feature 1 is Window.FEATURE_NO_TITLE, and it has to be requested before setContentView.
        requestWindowFeature(1);
        setContentView(R.layout.adslistview);
        // getExtras returns null for an intent with no extras, so the launching intent must supply
        // the title and father strings.
        Bundle bundle1 = getIntent().getExtras();
        title = bundle1.getString("title");
        father = bundle1.getString("father");
        noPicLayout = (LinearLayout)findViewById(R.id.adslistview_nopic);
        loadingLayout = (LinearLayout)findViewById(R.id.adslistviewloading);
        noPicLayout.setOnClickListener(new com.torlevia.zqinfo.ui.AdsListCallListener(this));
        returnButton = (ImageButton)findViewById(R.id.adslistview_return);
        returnButton.setOnClickListener(new com.torlevia.zqinfo.ui.AdsListRefreshClickListener(this));
        accountButton = (ImageButton)findViewById(R.id.adslistview_myaccount);
        accountButton.setOnClickListener(new com.torlevia.zqinfo.ui.AdsListLoginClickListener(this));
        listView = (ListView)findViewById(R.id.adslistview_list);
        listView.setOnItemClickListener(new com.torlevia.zqinfo.ui.AdsItemClickListener(this));
        listView.setOnScrollListener(new com.torlevia.zqinfo.ui.InfiniteScrollListener(this));
        titleView = (TextView)findViewById(R.id.adslistview_titletv);
        // Inflated with no parent so it can be attached to the list as a footer. The text and two
        // loading views below are looked up inside it.
        footerView = (RelativeLayout)LayoutInflater.from(this).inflate(R.layout.listview_more, null);
        footerText = (TextView)footerView.findViewById(R.id.more_tv);
        footerLoading = (LinearLayout)footerView.findViewById(R.id.loading);
        footerLoadingBottom = (LinearLayout)footerView.findViewById(R.id.loadingbottom);
        executor = Executors.newFixedThreadPool(poolSize);
        footerView.setOnClickListener(new com.torlevia.zqinfo.ui.AdsListMoreClickListener(this));
        titleView.setText(title);
        // The parent activity is the dialog's context, so this screen has to run embedded in
        // another activity.
        loadingDialog = new LoadingDialog(getParent(), null);
        loadingDialog.show();
        loadTask = new AdsListLoadTask(this);
        loadTask.execute();
        handler = new com.torlevia.zqinfo.ui.AdsListHandler(this);
    }
}
