/*
 * Runs a search screen. onCreate binds fifteen category labels from the parallel categoryIds and
 * categoryNames arrays, wires the input box, clear, search and return controls to listener objects
 * that are each constructed with this activity, and prepares a "more" footer, a two-thread pool,
 * an image loader and a message handler. loadAds requests ad positions of type 8 matching
 * searchTitle for the current page and keeps the parsed result in adsList. startSearchTask starts
 * a SearchTask for the activity, and showLoadResult hides the loading view and posts message 3
 * when the first search result reports status "1".
 */
package com.torlevia.zqinfo.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlevia.R;
import com.torlevia.exchange.data.ImageLoader;
import com.torlevia.net.ApiClient;
import com.torlevia.zqinfo.parser.JsonResultParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SearchActivity extends Activity {

	boolean loading = false;

	EditText searchInput;

	String keyword = new String("");
	// Text of the shortcut or keyword that opens a result list.
	String searchText = "";

	/**
	 * Holds the parsed response of loadAds; each element maps a key to a list of string maps, the
	 * same shape showLoadResult reads from searchResults.
	 */
	List<HashMap<String, List<HashMap<String, String>>>> adsList = new ArrayList();

	List<HashMap<String, List<HashMap<String, String>>>> searchResults = new ArrayList();
	List cachedItems = new ArrayList();

	ListView resultList = null;

	AdsListAdapter2 adapter;
	
	ImageView noPictureView;

	String groupName = new String();
	String childName = new String();
	String province = new String();
	String city = new String();
	String importantAdsId = new String();
	String searchTitle = new String();
	String searchKey = new String();
	String extra = new String();

	private ImageButton returnButton;

	private ImageButton adsButton;

	private TextView titleView = null;

	private Button searchButton;

	EditText searchEdit;
	TextView searchKeyView;

	private TextView categoryLabel1 = null;
	private TextView categoryLabel2 = null;
	private TextView categoryLabel3 = null;
	private TextView categoryLabel4 = null;
	private TextView categoryLabel5 = null;
	private TextView categoryLabel6 = null;
	private TextView categoryLabel7 = null;
	private TextView categoryLabel8 = null;
	private TextView categoryLabel9 = null;
	private TextView categoryLabel10 = null;
	private TextView categoryLabel11 = null;
	private TextView categoryLabel12 = null;
	private TextView categoryLabel13 = null;
	private TextView categoryLabel14 = null;
	private TextView categoryLabel15 = null;

	private TextView appKeyView;

	private ImageView clearButton;

	/**
	 * Starts as fifteen null entries, because the categoryLabel fields are still null when the
	 * array is built; onCreate fills each slot by looking up the matching id in categoryIds.
	 */
	private TextView[] categoryLabels = new TextView[] { categoryLabel1,
			categoryLabel2, categoryLabel3, categoryLabel4, categoryLabel5,
			categoryLabel6, categoryLabel7, categoryLabel8, categoryLabel9,
			categoryLabel10, categoryLabel11, categoryLabel12,
			categoryLabel13, categoryLabel14, categoryLabel15 };

	private int[] categoryIds = new int[] { R.id.info_search_key1,
			R.id.info_search_key2, R.id.info_search_key3, R.id.info_search_key4,
			R.id.info_search_key5, R.id.info_search_key6, R.id.info_search_key7,
			R.id.info_search_key8, R.id.info_search_key9,
			R.id.info_search_key10, R.id.info_search_key11,
			R.id.info_search_key12, R.id.info_search_key13,
			R.id.info_search_key14, R.id.info_search_key15 };

	/**
	 * Indexed in step with categoryIds, since onCreate reads both with the same i, so each must be
	 * at least as long as categoryLabels; categoryCodes follows the same order, for example code
	 * "6" sits beside 数码电器 at index 5.
	 */
	String[] categoryNames = new String[] { "爱车服务", "服装首饰", "家居日用", "文化教育",
			"美容保健", "数码电器", "饮食娱乐", "旅游度假", "母婴玩具", "虚拟商品", "商务服务", "工业机械",
			"能源材料", "住宅楼盘", "生活服务" };

	String[] categoryCodes = new String[] { "1", "2", "3", "4", "5", "6", "7",
			"8", "9", "10", "11", "12", "13", "14", "15" };

	String emptyText = "";

	/**
	 * page and pageRows go into each request as strings, so the first request asks for page "1"
	 * with pagerows "5".
	 */
	int page = 1;
	private int pageRows = 5;
	boolean hasMore = true;
	private int threadCount = 2;
	Handler messageHandler;

	RelativeLayout moreFooter;
	LinearLayout moreLoadingLayout;
	LinearLayout moreBottomLayout;
	TextView moreText;

	SearchTask adTask;
	ExecutorService threadPool;
	ImageLoader dataLoader;

	LinearLayout loadingLayout;

	View.OnKeyListener keyListener = new SearchKeyListener(this);

	private View.OnClickListener clickListener = new ClassifyClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.search);
		// Each label is found by its layout id and then given its index (0 to 14) as its id, so
		// after this loop a label's getId() returns its position in categoryNames, for example 5
		// for 数码电器, not its layout id.
		for (int i = 0; i < categoryLabels.length; i++) {
			categoryLabels[i] = (TextView) findViewById(categoryIds[i]);
			categoryLabels[i].setId(i);
			categoryLabels[i].setOnClickListener(clickListener);
			categoryLabels[i].setText(categoryNames[i]);
		}

		appKeyView = (TextView) findViewById(R.id.info_search_keyapp);

		appKeyView.setOnClickListener(new AppDownloadClickListener(this));

		clearButton = (ImageView) findViewById(R.id.info_search_ivclear);
		clearButton.setOnClickListener(new ClearClickListener(this));
		searchKeyView = (TextView) findViewById(R.id.info_search_key);
		searchKeyView.setOnClickListener(new SearchClickListener(this));

		searchInput = (EditText) findViewById(R.id.info_search_et);
		searchInput.setOnKeyListener(keyListener);
		searchInput.addTextChangedListener(new SearchTextWatcher(this));

		adsButton = (ImageButton) findViewById(R.id.ads_searchlist_vads);
		adsButton.setOnClickListener(new VirtualAdsSearchClickListener(this));
		returnButton = (ImageButton) findViewById(R.id.searchlyt_return);

		returnButton.setOnClickListener(new FinishClickListener(this));

		resultList = (ListView) findViewById(R.id.secondlayerlistview);
		resultList.setOnItemClickListener(new SearchItemClickListener(this));
		
		searchEdit = (EditText) findViewById(R.id.search_edit);
		searchButton = (Button) findViewById(R.id.search_but);
		searchButton.setOnClickListener(new SearchButtonClickListener(this));
		titleView = (TextView) findViewById(2131232279);
		loadingLayout = (LinearLayout) findViewById(R.id.searchloading);
		noPictureView = (ImageView) findViewById(R.id.searchnopicture);
		// The footer is inflated without a parent, so it is not on screen until some code adds it.
		LayoutInflater inflater = LayoutInflater.from(this);
		// 引进footview布局文件
		moreFooter = (RelativeLayout) inflater.inflate(R.layout.listview_more,
				null);
		moreText = (TextView) moreFooter.findViewById(R.id.more_tv);
		moreLoadingLayout = (LinearLayout) moreFooter
				.findViewById(R.id.loading);
		moreBottomLayout = (LinearLayout) moreFooter
				.findViewById(R.id.loadingbottom);

		// Pool size comes from threadCount, so two tasks can run on it at once.
		threadPool = Executors.newFixedThreadPool(threadCount);
		moreFooter.setOnClickListener(new LoadMoreClickListener(this));

		dataLoader = new ImageLoader(this, 3);
		messageHandler = new SearchHandler(this);
	}

	public final void loadAds() {
		ApiClient apiClient = new ApiClient();
		// 搜索请求
		String xml = apiClient.requestData(new String[] { "act",
				"get_ad_position", "type", "8", "title", searchTitle,
				"page", page + "", "pagerows", pageRows + "" });

		JsonResultParser myParse = new JsonResultParser();
		try {
			// The list is cleared before parsing, so if parse throws, the exception is only
			// printed and adsList is left empty instead of holding the previous page.
			if (this.adsList.size() > 0)
				this.adsList.clear();
			// On success the field points to the parser's new list instead of refilling the
			// cleared one, so anything still holding the old list object sees it empty.
			this.adsList = myParse.parse(xml);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Hides the loading view and notifies the handler when the first result reports status "1"
	static void showLoadResult(SearchActivity activity) {
		// The loading view is hidden whatever the outcome, even when there are no results.
		activity.loadingLayout.setVisibility(View.GONE);
		// Reads searchResults[0]["status"][0]["status"]; message 3 goes out only when the list is
		// non-empty and that value equals "1", and a first result without a "status" key throws a
		// NullPointerException here.
		if (activity.searchResults.size() > 0
				&& "1".equals(((HashMap) ((List) ((HashMap) activity.searchResults
						.get(0)).get("status")).get(0)).get("status"))) {
			Message message = activity.messageHandler.obtainMessage(3);
			activity.messageHandler.sendMessage(message);
		}
	}

	static void startSearchTask(SearchActivity activity) {
		if (activity.getParent() != null) {
			activity.getParent();
		}
		// A new SearchTask is made on every call and stored in adTask, replacing any earlier
		// reference; the activity fills both constructor arguments.
		activity.adTask = new SearchTask(activity, activity);
		activity.adTask.execute();
	}

}
