/*
 * Runs a group-buying screen whose pages sit in a ViewFlipper, switched by four tab icons, with
 * city and category pickers, a keyword search panel and paged list loading. onCreate binds every
 * view and listener, then reads the saved city from the "zqkj_info" preferences. With no saved
 * city it opens a city picker. With a saved city it shows a loading dialog and starts the first
 * list load. Login state at creation decides whether favorites are read from the local database at
 * once or only after a login broadcast. Scrolling the group list to its end bumps newPageNo and
 * queues a fetch on a two-thread pool, and hasMore blocks further fetches until something sets it
 * again. listType, the page counters and the static city fields are shared with the helper
 * listener, task and receiver classes.
 */
package com.torlevia.group.ui;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import android.widget.ViewSwitcher;

import com.torlevia.R;
import com.torlevia.ZQKJActivity;
import com.torlevia.custom.LoadingDialog;
import com.torlevia.group.adapter.GroupListAdapter;
import com.torlevia.group.adapter.GroupUsedAdapter;
import com.torlevia.net.ApiClient;
import com.torlevia.util.AppDbHelper;
import com.torlevia.util.CityPicker;
import com.torlevia.util.CitySelectListener;
import com.torlevia.zqinfo.parser.JsonResultParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GroupMainActivity extends Activity implements
		AbsListView.OnScrollListener, ViewSwitcher.ViewFactory {

	/**
	 * Static, so other classes read the chosen city here; onCreate fills these from preferences
	 * when a city was saved.
	 */
	public static String cityName = "";// 城市名
	/**
	 * Until a city is known these single spaces are what loadNewGroups sends as the province and
	 * city parameters.
	 */
	public static String provinceId = " ";// 省ID
	public static String cityId = " ";// 城市ID
	/**
	 * Holds cityName, provinceId and cityId in that order as read from preferences; a null at
	 * index 0 means no city was saved yet.
	 */
	public static String[] locationInfo;// 本地保存的城市信息
	// Layout Elements
	private ViewFlipper viewFlipper = null;
	private LinearLayout searchLayout;
	private LinearLayout classifyLayout;

	// Labels
	private TextView titleView;// Title label
	TextView cityView;// City label
	TextView classifyView;// Classification label
	// Buttons
	private ImageButton backButton;// Back button
	private ImageButton myAccountButton;// My account button
	// Layouts for buttons
	private LinearLayout cityLayout;// City picker layout
	// Classification drop-down
	PopupWindow classifyPopup;
	// Tab
	private ImageView newTab;// 最新产品 tab
	private ImageView classifyTab;// 分类查看product tab
	private ImageView myOrderTab;// 我的订单 tab
	private ImageView myFavoriteTab;// 我的收藏 tab
	private ImageView searchIcon;
	private ImageView searchClearIcon;
	TextView searchKeyView;
	 /**
	  * Stays empty until a login is seen; loadFavorites selects groupFavorites rows whose userId
	  * equals this value.
	  */
	 String userId="";   
	 /**
	  * Set by the login receiver; onDestroy unregisters it only when it is non-null.
	  */
	 RefreshReceiver orderReceiver;
	 AddFavoritesReceiver favoriteReceiver;
	 /**
	  * Created only when the user was not logged in at onCreate; kept so onDestroy can unregister
	  * it.
	  */
	 private GroupMainActivity$LoginReceiver2 loginReceiver = null;
	EditText searchEdit;
	// Tabs
	private List tabImages = new ArrayList();
	/**
	 * Index of the ViewFlipper child on screen; showPage steps relative to it, so it must change
	 * only there or it drifts from the flipper.
	 */
	private int currentTab = 0;// Current tab index: 0/new,1/classify,2/myorder,3/myfavorite
	/**
	 * Tab numbers here are 1-based, unlike currentTab.
	 */
	private int previousTab = 1;
	private int selectedTab=1;
	// Tab Icon Arrays
	private int[] normalIcons = { R.drawable.bg_mian_nomal,R.drawable.bg_search_normal,
			R.drawable.bg_myorder_nomal, R.drawable.bg_myfavorite_nomal };
	private int[] pressedIcons = { R.drawable.bg_mian_press,R.drawable.bg_search_press,
			R.drawable.bg_myorder_press, R.drawable.bg_myfavorite_press };


	private TextView searchKey1;
	private TextView searchKey2;
	private TextView searchKey3;
	private TextView searchKey4;
	private TextView searchKey5;
	private TextView searchKey6;
	private TextView searchKey7;
	private TextView searchKey8;
	private TextView searchKey9;
	private TextView searchKey10;
	private TextView searchKey11;
	private TextView searchKey12;
	/**
	 * Built from fields that are still null, so every slot is null until onCreate looks each view
	 * up by id; its 12 slots line up with searchKeyIds and classifyNames.
	 */
	private TextView[] searchKeyViews = {searchKey1,searchKey2,searchKey3,searchKey4,searchKey5,searchKey6,
			searchKey7,searchKey8,searchKey9,searchKey10,searchKey11,searchKey12};
	private int[] searchKeyIds = {R.id.groupmain_search_key1,R.id.groupmain_search_key2,R.id.groupmain_search_key3,
			R.id.groupmain_search_key4,R.id.groupmain_search_key5,R.id.groupmain_search_key6,R.id.groupmain_search_key7,
			R.id.groupmain_search_key8,R.id.groupmain_search_key9,R.id.groupmain_search_key10,R.id.groupmain_search_key11,
			R.id.groupmain_search_key12};
	/**
	 * Labels for the 12 keyword views, by the same index as searchKeyViews.
	 */
	String[] classifyNames = { "电影", "美食", "KTV", "火锅", "川菜", "烤肉",
			"自助","牛排", "蛋糕", "酒店","美发","美容"};
	String[] orderCategoryNames = { "全部", "美食", "娱乐", "生活", "旅游",
			"商品" };
	/**
	 * Same index as orderCategoryNames: index 1, "美食", maps to cat "1", and index 0, "全部", maps to
	 * "", which the next field's comment reads as all categories.
	 */
	String[] classifyIds = {"","1","2","3","4","5"};
	String category = "";// 团购分类 ""=全部,1=美食，2=娱乐，3=生活，4=旅游，5=商品
	/**
	 * loadNewGroups replaces this with the page just parsed; refreshGroupList binds newGroupsCache
	 * instead.
	 */
	List newGroups = new ArrayList();// Latest products
	List newGroupsCache = new ArrayList();
	/**
	 * loadNewGroups fills this in classify mode; refreshGroupList binds classifyGroups instead.
	 */
	List classifyGroupsFetched = new ArrayList();
	List classifyGroups = new ArrayList();
	List orders = new ArrayList();
	List ordersCache = new ArrayList();
	List favorites = new ArrayList();
	List favoritesCache = new ArrayList();
	ListView newList;
	ListView secondaryList;
	GroupListAdapter groupAdapter;
	GroupUsedAdapter orderAdapter;
	ListView myOrderList;
	private ListView myFavoriteList;
	SharedPreferences prefs = null;// SharedPreferences
	// 团购列表当前页码
	int newPageNo = 1;
	// 我的订单数据page=1
	int orderPageNo = 1;
	// 每页返回的条数
	int pageSize = 5;
	// 翻页标记
	boolean hasMore = true;
	boolean loadingFlag = false;

	/**
	 * Size of both fixed thread pools created in onCreate.
	 */
	private int threadCount = 2;
	/**
	 * Either "new" or "classify"; it chooses which list loadNewGroups fills and refreshGroupList
	 * binds, and any other value makes both do nothing.
	 */
	String listType = new String("new");
	String unusedText="";
	Handler resultHandler;
	
	String searchTitle="";
	public String favoriteAction = "com.torlevia.coupon.ui.favorite.brocast";
	LoadListTask loadGroupTask;
	LoadSubListTask loadOrderTask;
	/**
	 * Runs the NewListCheckThread jobs queued by onScroll.
	 */
	ExecutorService threadPool;
	ExecutorService addMoreThreadPool;
	private LinearLayout addMoreLoadingView;
	RelativeLayout moreFooter;
	RelativeLayout addMoreFooter;
	TextView moreText;
	LinearLayout loadingView;// Loading indicator layout
	LinearLayout loadingBottomView;// Loading indicator layout bottom
	/**
	 * Created in onCreate before the login check, because loadFavorites opens its database.
	 */
	AppDbHelper dbHelper=null;
	private SQLiteDatabase database= null;
	LoadingDialog loadingDialog;
	ImageView noContentImage;
	ImageView myOrderNoContentImage;
	ImageView myFavoriteNoContentImage;
	// Orders load on the first visit to the orders tab; a "grouporder" broadcast sets it again.
	boolean flagQ = true;
	// Set while the load-more footer is on the group list.
	boolean flagR = false;
	/**
	 * Set only through markPendingRefresh.
	 */
	boolean pendingRefresh= false;
	private int unusedInt=0;
	/**
	 * Passed to the city picker when no city was saved.
	 */
	CitySelectListener locationCallback = new CityPickListener(this);
	View.OnKeyListener searchKeyListener = new SearchKeyListener(this);
	private View.OnClickListener tabClickListener = new SearchTagClickListener(this);
	 public View.OnClickListener mainClickListener = new GroupMainClickListener(this);

	/**
	 * Lets other classes raise pendingRefresh for the given activity.
	 */
	static void markPendingRefresh(GroupMainActivity activity) {
		activity.pendingRefresh = true;
	}
	
/**
 * Reads every groupFavorites row for userId into a map keyed id, image, spname, title, from, to,
 * market_price and price, with null columns stored as "". The rows are wrapped in one map under
 * "list". When no exception occurs, favorites ends with exactly one element, so two rows give
 * [{list:[row1,row2]}], which is then bound to the favorites list.
 */
final void loadFavorites() {
	favorites = new ArrayList();
	
	try {
		// A writable handle is opened on each call and closed after the try block.
		database = dbHelper.getWritableDatabase();
		//判断收藏是否存在
		Cursor cursor = database.query("groupFavorites", null,
				"userId=?", new String[] { String.valueOf(userId) }, null, null,
				null, null);
		//获取字段
		int groupId = cursor
				.getColumnIndex("groupId");
		int imageUrl= cursor
				.getColumnIndex("imageUrl");
		int title= cursor
				.getColumnIndex("title");
		int spname= cursor
				.getColumnIndex("spname");
		int timeFrom = cursor
				.getColumnIndex("timefrom");
		int timeTo=cursor
				.getColumnIndex("timeto");
		int marketPrice=cursor
				.getColumnIndex("market");
		int price=cursor
				.getColumnIndex("price");
		//如果特定数据的条数大于0
		if (cursor.getCount() > 0) {
			HashMap returnMap = new HashMap();
			List dataArrayList = new ArrayList();
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				HashMap map = new HashMap();
				map.put("id", cursor
						.getString(groupId) != null ? cursor
						.getString(groupId) : "");
				map.put("image", cursor.getString(imageUrl) != null ? cursor.getString(imageUrl) : "");
				map.put("spname", cursor
						.getString(spname) != null ? cursor
						.getString(spname) : "");
				map.put("title", cursor.getString(title) != null ? cursor
						.getString(title) : "");
				map.put("from",  cursor.getString(timeFrom) != null ? cursor
						.getString(timeFrom) : "");
				map.put("to",  cursor.getString(timeTo) != null ? cursor
						.getString(timeTo) : "");
				map.put("market_price",cursor.getString(marketPrice) != null ? cursor
						.getString(marketPrice) : "");
				map.put("price", cursor.getString(price) != null ? cursor.getString(price)
						: "");
				
				dataArrayList.add(map);
				cursor.moveToNext();
			}
			returnMap.put("list", dataArrayList);
			favorites.add(returnMap);
		}
		cursor.close();
		// With no rows, a single entry holding an empty "list" is still added, so the adapter gets
		// the same shape, and the no-content image is shown.
		if(favorites.size()<=0){
			HashMap request = new HashMap();
			List dataList = new ArrayList();
			request.put("list", dataList);
			favorites.add(request);
			this.myFavoriteNoContentImage.setVisibility(View.VISIBLE);
		}
		// Reuses the groupAdapter field that refreshGroupList also sets for the group list, so
		// after this call it refers to the favorites adapter.
		groupAdapter = new GroupListAdapter(this.getApplicationContext(),
				favorites);
		myFavoriteList.setAdapter(groupAdapter);
		
	} catch (Exception e) {
		e.printStackTrace();
	}
	database.close();
	
}

/**
 * Listens for the "android.intent.action.login" action; the reference is kept for onDestroy.
 */
final void registerLoginReceiver() {
	loginReceiver = new GroupMainActivity$LoginReceiver2(this);
	IntentFilter filter = new IntentFilter();
	filter.addAction("android.intent.action.login");
	registerReceiver(loginReceiver, filter);
}

	// Shows the category drop-down below the classify bar
	static void showClassifyDialog(GroupMainActivity activity) {
		// A new popup is built on each call from the group_classify layout, with a
		// ClassifyListAdapter and item-click handler.
		View view = activity.getLayoutInflater().inflate(R.layout.group_classify, null, false);
		ListView classifyList = (ListView) view.findViewById(R.id.group_classify_list);
		classifyList.setAdapter(new ClassifyListAdapter(activity));
		classifyList.setOnItemClickListener(new ClassifyItemClickListener(activity));
		// Fixed width of 200 pixels; height follows the content.
		activity.classifyPopup = new PopupWindow(view, 200, ViewGroup.LayoutParams.WRAP_CONTENT);
		activity.classifyPopup.setFocusable(true);
		activity.classifyPopup.setOutsideTouchable(true);
		// A background drawable is needed for a PopupWindow to close on outside touches.
		activity.classifyPopup.setBackgroundDrawable(new BitmapDrawable());
		activity.classifyPopup.update();
		activity.classifyPopup.getContentView().setOnTouchListener(new PopupTouchListener(activity));
		if (activity.classifyPopup.isShowing()) {
			activity.classifyPopup.dismiss();
		} else {
			// Anchored just below the classify bar, with no offset.
			activity.classifyPopup.showAsDropDown(activity.findViewById(R.id.groupmain_lyt_classify), 0, 0);
		}
	}

	// Rebinds the group list to the cached data of the current list type
	static void refreshGroupList(GroupMainActivity activity) {
		// The "new" branch leaves hasMore as it is; the classify branch sets it to true so
		// onScroll may fetch the next page again.
		if ("new".equals(activity.listType)) {
			activity.groupAdapter = new GroupListAdapter(activity.getApplicationContext(), activity.newGroupsCache);
			activity.newList.setAdapter(activity.groupAdapter);
		} else if ("classify".equals(activity.listType)) {
			activity.hasMore = true;
			activity.groupAdapter = new GroupListAdapter(activity.getApplicationContext(), activity.classifyGroups);
			activity.newList.setAdapter(activity.groupAdapter);
		}
	}

	/**
	 * Calls requestData and parses the reply inline; both branches send the same parameters and
	 * differ only in which list receives the result. For example, page 2 in classify mode sends
	 * act=get_group, the province, city and cat values, page=2 and pagerows=5.
	 */
	public final void loadNewGroups() {
		String act = new String("");
		ApiClient apiClient = new ApiClient();
		JsonResultParser jsonParser = new JsonResultParser();
		if (("new").equals(listType)) {
			String urlData=apiClient.requestData(new String[] { "act","get_group","province", provinceId, "city", cityId
					,"cat",category, "page", newPageNo + "", "pagerows", pageSize + "" });
			try {
				// Clearing first means a parse exception leaves the list empty instead of keeping
				// the old page.
				if (newGroups.size() > 0) {
					newGroups.clear();
				}
				newGroups = jsonParser.parse(urlData);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (("classify").equals(listType)) {

			String urlData=apiClient.requestData(new String[] { "act", "get_group","province", provinceId, "city", cityId
					,"cat",category, "page", newPageNo + "", "pagerows", pageSize + "" });
			try {
				if (classifyGroupsFetched.size() > 0) {
					classifyGroupsFetched.clear();
				}
				classifyGroupsFetched = jsonParser.parse(urlData);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}
	/**
	 * Steps one child at a time until currentTab reaches target; from 0 to 2 it calls showNext
	 * twice. It assumes the flipper's shown child still matches currentTab.
	 */
	protected final void showPage(int target) {
		while (currentTab != target) {
			if (currentTab > target) {
				viewFlipper.showPrevious();
				currentTab--;
			} else {
				viewFlipper.showNext();
				currentTab++;
			}
		}
	}

	/**
	 * clickId is 1-based: the icon at index i gets its pressed image when clickId-1 equals i, so
	 * selectTab(3) presses the my-order icon. A value outside 1..4 leaves every icon normal. It
	 * returns the tab selected before this call.
	 */
	protected final int selectTab(int clickId) {
		previousTab = selectedTab;
		selectedTab=clickId;
		for (int i = 0; i < 4; i++) {
			ImageView iv = (ImageView) tabImages.get(i);
			iv.setImageResource(clickId -1 == i ? pressedIcons[i]
					: normalIcons[i]);
		}
		return previousTab;
	}

	public final void loadOrders() {
		// Uses the global session, not the userId field, as the uid parameter.
		String userId = ZQKJActivity.userSession;
		String act = new String("");
		ApiClient apiClient = new ApiClient();
		JsonResultParser jsonParser = new JsonResultParser();
		String urlData=apiClient.requestData(new String[] { "act", "get_group_order", "uid", userId,
				"page", orderPageNo + "", "pagerows", pageSize + "" });
		try {
			if (orders.size() > 0) {
				orders.clear();
			}
			// As in loadNewGroups, a failed parse leaves orders empty after the clear.
			orders = jsonParser.parse(urlData);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	@Override
	public View makeView() {
		// Returning null means no view is supplied for a ViewSwitcher.
		return null;
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature has to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.groupmain);

		viewFlipper = (ViewFlipper) findViewById(R.id.groupmain_vf);
		Animation animationin=AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
		Animation animationout=AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
		// The flipper fades pages in and out when showPage steps it.
		viewFlipper.setInAnimation(animationin);
		viewFlipper.setOutAnimation(animationout);
		
		titleView = (TextView) findViewById(R.id.groupmain_tv_title);
		titleView.setOnClickListener(new ValidationClickListener(this));
		cityView = (TextView) findViewById(R.id.groupmain_tv_city);
		classifyView = (TextView) findViewById(R.id.groupmain_tv_classify);

		backButton = (ImageButton) findViewById(R.id.groupmain_ib_return);
		backButton.setOnClickListener(this.mainClickListener);

		myAccountButton = (ImageButton) findViewById(R.id.groupmain_ib_myaccount);
		myAccountButton.setOnClickListener(this.mainClickListener);

		cityLayout = (LinearLayout) findViewById(R.id.groupmain_lyt_city);
		cityLayout.setOnClickListener(this.mainClickListener);
		classifyLayout = (LinearLayout) findViewById(R.id.groupmain_lyt_classify);
		classifyLayout.setOnClickListener(mainClickListener);
		this.searchLayout=(LinearLayout) findViewById(R.id.groupmain_lyt_search);
		searchLayout.setOnClickListener(mainClickListener);

		noContentImage = (ImageView) findViewById(R.id.groupmain_img_nocontent);
		noContentImage.setOnClickListener(new NoOpClickListener(this));
		myOrderNoContentImage = (ImageView) findViewById(R.id.groupmain_myorderimg_nocontent);
		myFavoriteNoContentImage = (ImageView) findViewById(R.id.groupmain_myfavoriteimg_nocontent);

		// Add 团购 icon to tab array
		newTab = (ImageView) findViewById(R.id.groupmain_iv_new);
		newTab.setOnClickListener(mainClickListener);
		tabImages.add(newTab);

		// Add 分类查看 icon to tab array
		classifyTab = (ImageView) findViewById(R.id.groupmain_iv_classify);
		classifyTab.setOnClickListener(this.mainClickListener);
		tabImages.add(classifyTab);

		// Add 我的订单 icon to tab array
		myOrderTab = (ImageView) findViewById(R.id.groupmain_iv_myorder);
		myOrderTab.setOnClickListener(mainClickListener);
		tabImages.add(myOrderTab);

		// Add 我的收藏 icon to tab array
		myFavoriteTab = (ImageView) findViewById(R.id.groupmain_iv_myfavorite);
		myFavoriteTab.setOnClickListener(mainClickListener);
		tabImages.add(myFavoriteTab);
		

		searchIcon = (ImageView) findViewById(R.id.groupmain_search_ivsearch);
		searchClearIcon = (ImageView) findViewById(R.id.groupmain_search_ivclear);
		searchClearIcon.setOnClickListener(mainClickListener);
		searchKeyView = (TextView) findViewById(R.id.groupmain_search_key);
		searchKeyView.setOnClickListener(mainClickListener);

		searchEdit = (EditText) findViewById(R.id.groupmain_search_et);
		searchEdit.setOnKeyListener(searchKeyListener);
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
		
		newList = (ListView) findViewById(R.id.groupmain_list_new);// 最新
		
		myOrderList = (ListView) findViewById(R.id.groupmain_list_myorder);// 我的订单
		myFavoriteList = (ListView) findViewById(R.id.groupmain_list_myfavorite);// 我的收藏
		newList.setOnScrollListener(this);
		newList.setOnItemClickListener(new GroupItemClickListener(this));
		
		myOrderList.setOnScrollListener(new MainScrollListener(this));
		myOrderList.setOnItemClickListener(new OrderItemClickListener(this));
		myFavoriteList.setOnItemClickListener(new GroupItemClickListener2(this));
		
		
		for (int i = 0; i < searchKeyViews.length; i++) {
			// Bind the search keyword views
			searchKeyViews[i] = (TextView) findViewById(searchKeyIds[i]);
			// From here on, each keyword view's id is its index, 0 to 11, not its layout id.
			searchKeyViews[i].setId(i);
			searchKeyViews[i].setOnClickListener(tabClickListener);
			searchKeyViews[i].setText(classifyNames[i]);
		}
		
		// The footer and its loading views are inflated here but not attached to any list in this
		// method.
		this.moreFooter = (RelativeLayout) LayoutInflater.from(this).inflate(
				R.layout.listview_more, null);
		this.moreText = (TextView) moreFooter.findViewById(R.id.more_tv);
		this.loadingView = (LinearLayout) moreFooter
				.findViewById(R.id.loading);
		this.loadingBottomView = (LinearLayout) moreFooter
				.findViewById(R.id.loadingbottom);
		// Initialize thread pool

		threadPool = Executors.newFixedThreadPool(this.threadCount);
		moreFooter.setOnClickListener(new MainLoadMoreClickListener(this));

		this.addMoreFooter = (RelativeLayout) LayoutInflater.from(this)
				.inflate(R.layout.listview_addmore, null);

		this.addMoreLoadingView = (LinearLayout) moreFooter
				.findViewById(R.id.listview_addmore_loading);
		addMoreThreadPool = Executors.newFixedThreadPool(this.threadCount);
		
		this.prefs = this.getSharedPreferences("zqkj_info",
				Context.MODE_PRIVATE);
		// Index order is cityName, provinceId, cityId; missing keys give null.
		locationInfo = new String[] {
				this.prefs.getString("cityName", null),
				this.prefs.getString("provinceId", null),
				this.prefs.getString("cityId", null) };

		// With no saved city, only the picker opens and no list load starts here.
		if (locationInfo[0] == null) {
			CityPicker cityPicker = new CityPicker(this);
			cityPicker.selectProvince(locationCallback);
		} else {
			cityName = locationInfo[0];
			cityView.setText(locationInfo[0]);
			provinceId = locationInfo[1];
			cityId = locationInfo[2];

			// Show loading dialog
			this.loadingDialog = new LoadingDialog(this, null);
			loadingDialog.show();

			// 开线程加载网络数据
			listType = "new";
			loadGroupTask = new LoadListTask(this);
			loadGroupTask.execute();
		}
		// Must exist before the login branch below, which may call loadFavorites.
		this.dbHelper = new AppDbHelper(getApplicationContext(),
				"zqkj.db");

		//判断是否登陆
		if (!ZQKJActivity.loggedIn) {
			registerLoginReceiver();
		} else {
			userId = ZQKJActivity.userSession;
			loadFavorites();
			favoriteReceiver = new AddFavoritesReceiver(this);
			registerReceiver(favoriteReceiver,
					new IntentFilter(favoriteAction));

		}
		// Created last, after the first list task has already been started.
		this.resultHandler = new GroupMainHandler(this);
	}

	

	@Override
	protected void onDestroy() {
		// Each receiver is unregistered only if it was created, since unregistering one that was
		// never registered throws.
		super.onDestroy();
		// Unregister favorites receiver
		if (favoriteReceiver != null) {
			unregisterReceiver(favoriteReceiver);
		}

		// Unregister order receiver
		if (orderReceiver != null) {
			unregisterReceiver(orderReceiver);
		}

		// Unregister login receiver
		if (loginReceiver != null) {
			unregisterReceiver(loginReceiver);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// The end is reached when the last visible row is the last row, for example first 3,
		// visible 2 and total 5; a total of 0 skips empty lists.
		if ((firstVisibleItem + visibleItemCount == totalItemCount)
				&& totalItemCount != 0) {
			if (("new").equals(listType) || ("classify").equals(listType )) {
				if (hasMore) {
					// hasMore is cleared before the job is queued, so later scroll events at the
					// end don't queue more pages until something sets it true again.
					newPageNo++;
					moreText.setVisibility(View.GONE);
					loadingView.setVisibility(View.VISIBLE);
					hasMore = false;
					threadPool.submit(new NewListCheckThread(this));

				}
			} 
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

}
