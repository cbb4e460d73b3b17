/*
 * Shows one page-by-page list of ad positions whose source depends on the "father" extra:
 * "classify" asks for type 3 filtered by stored province, city and category, "search" asks for
 * type 8 matching the title, and "appdownload" asks for type 2. onCreate reads the extras, shows a
 * loading dialog, builds the "more" footer, thread pool and handler, then starts a
 * SecondLayerLoadTask. loadAds performs the request and keeps the parsed list in results, and
 * showMoreFooter only marks loadedAll.
 */
package com.torlevia.zqinfo.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlevia.R;
import com.torlevia.exchange.data.ImageLoader;
import com.torlevia.net.ApiClient;
import com.torlevia.zqinfo.parser.JsonResultParser;
import com.torlevia.zqinfo.content.AdsListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SecondLayerListActivity extends Activity {

	ExecutorService threadPool;

	String keyword = new String("");

	List<HashMap<String, Object>> itemList = new ArrayList();

	List<HashMap<String, Object>> results = new ArrayList();

	ListView resultList = null;

	private String title = new String();
	private String importantAdsId = new String();

	String father = new String();
	String groupName = new String();
	String childName = new String();
	String province = new String();
	String city = new String();
	String extraText = new String();
	String extraText2 = new String("");
	String emptyValue = new String();

	private ImageButton returnButton;

	private ImageButton accountButton;

	private TextView titleView = null;

	int page = 1;
	private int pageRows = 5;
	boolean hasMore = true;
	private int threadCount = 2;
	/**
	 * Set to true by showMoreFooter; nothing in this class sets it back to false.
	 */
	boolean loadedAll = false;

	public Handler messageHandler;

	RelativeLayout moreFooter;
	LinearLayout moreLoadingLayout;
	LinearLayout moreBottomLayout;
	TextView moreText;

	LinearLayout noPicLayout;
	private LinearLayout loadingLayout;

	SecondLayerLoadTask adTask;
	com.torlevia.custom.LoadingDialog progressDialog;
	ImageLoader dataLoader;

	AdsListAdapter adsModel;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.secondlayerlist);
		noPicLayout = (LinearLayout) findViewById(R.id.ads_secondlayerlist_nopic);
		loadingLayout = (LinearLayout) findViewById(R.id.ads_secondlayerlistloading);
		returnButton = (ImageButton) findViewById(R.id.ads_secondlayerlist_return);
		returnButton.setOnClickListener(new BackClickListener(this));

		accountButton = (ImageButton) findViewById(R.id.ads_secondlayerlist_myaccount);
		accountButton.setOnClickListener(new LoginLogoutClickListener(this));

		resultList = (ListView) findViewById(R.id.secondlayerlistview);
		resultList.setOnItemClickListener(new SecondLayerItemClickListener(this));

		resultList.setOnScrollListener(new SecondLayerScrollListener(this));

		titleView = (TextView) findViewById(2131232279);
		// The starting intent must carry extras with a "father" string, since both are
		// dereferenced without a null check.
		Bundle bundle = this.getIntent().getExtras();
		father = bundle.getString("father");
		title = bundle.getString("title");
		// The condition is true only for "appdownload": that value gets the main-screen return
		// background and a visible account button, while every other value, including "classify"
		// and "search", hides the account button.
		if (!father.equals("classify") && father.equals("appdownload")) {
			returnButton
					.setBackgroundResource(R.drawable.returnmain_bg_style);
			accountButton.setVisibility(View.VISIBLE);
		} else {

			accountButton.setVisibility(View.GONE);
		}

		// groupName feeds the "classify" request, but that request takes province and city from
		// InfoTabActivity0.locationInfo entries 1 and 2, not from the extras read here.
		groupName = bundle.getString("groupName");
		childName = bundle.getString("childName");
		province = bundle.getString("province");
		city = bundle.getString("city");
		importantAdsId = bundle.getString("importantAdsId");

		titleView.setText(title);

		// Shown before the load task is started at the end of onCreate.
		progressDialog = new com.torlevia.custom.LoadingDialog(this, null);
		progressDialog.show();

		dataLoader = new ImageLoader(this, 1);

		LayoutInflater inflater = LayoutInflater.from(this);
		// 引进footview布局文件
		moreFooter = (RelativeLayout) inflater.inflate(R.layout.listview_more,
				null);
		moreText = (TextView) moreFooter.findViewById(R.id.more_tv);
		moreLoadingLayout = (LinearLayout) moreFooter
				.findViewById(R.id.loading);
		moreBottomLayout = (LinearLayout) moreFooter
				.findViewById(R.id.loadingbottom);

		threadPool = Executors.newFixedThreadPool(threadCount);
		moreFooter.setOnClickListener(new SecondLayerLoadMoreClickListener(this));
		messageHandler = new SecondLayerHandler(this);
		// The load starts once the footer and the handler it uses from its worker thread exist.
		adTask = new SecondLayerLoadTask(this);
		adTask.execute();
	}

	public final void loadAds() {

		// A father value other than the three handled leaves xml unchanged from its initial value
		// and passes that to the parser.
		String xml = new String("");
		ApiClient apiClient = new ApiClient();
		if (father.equals("classify")) {
			// For "classify" the request sends type "3", the location pair, cat from groupName,
			// and the page, for example page "1" with pagerows "5".
			xml = apiClient.requestData(new String[] { "act",
					"get_ad_position", "type", "3", "province",
					InfoTabActivity0.locationInfo[1], "city",
					InfoTabActivity0.locationInfo[2], "cat", groupName, "page",
					page + "", "pagerows", pageRows + "" });
		} else if (father.equals("search")) {
			xml = apiClient.requestData(new String[] { "act",
					"get_ad_position", "type", "8", "title", title, "page",
					page + "", "pagerows", pageRows + "" });
		} else if (father.equals("appdownload")) {
			xml = apiClient.requestData(new String[] { "act",
					"get_ad_position", "type", "2", "page", page + "",
					"pagerows", pageRows + "" });
		}
		JsonResultParser myParse = new JsonResultParser();
		try {
			// results is cleared first, so a failed parse leaves it empty and only prints the
			// exception; a successful parse replaces the field with the parser's new list.
			if(this.results.size()>0)
				this.results.clear();
			this.results = myParse.parse(xml);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Despite its name this only sets loadedAll and changes no view.
	 */
	static void showMoreFooter(SecondLayerListActivity activity) {
		activity.loadedAll = true;
	}

}
