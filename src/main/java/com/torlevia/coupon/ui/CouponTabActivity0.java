/*
 * Main coupon or group-buy list for a chosen city and category. onCreate reads the saved city from
 * the "zqkj_info" preferences. If no city name is stored it opens CityPicker with
 * locationCallback; otherwise it copies the name and ids into the static fields, shows a loading
 * dialog and starts CouponListLoadTask2. loadCoupons requests one page, set by pageNumber and
 * pageRows, of coupons (with category) or group deals (without category) and parses it into
 * couponData. refreshlist binds groupData through a new CouponListAdapter. The paging state,
 * handler, two-thread pool and footer views are left to the scroll, footer and message classes
 * that receive this activity.
 */
package com.torlevia.coupon.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlevia.R;
import com.torlevia.ZQKJActivity;
import com.torlevia.net.ApiClient;
import com.torlevia.coupon.adapter.CouponListAdapter;
import com.torlevia.custom.LoadingDialog;
import com.torlevia.util.CityPicker;
import com.torlevia.util.CitySelectListener;
import com.torlevia.zqinfo.parser.JsonResultParser;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CouponTabActivity0 extends Activity {
	
	//存储选择的位置信息，分别是城市名称、省ID、城市ID
	SharedPreferences prefs = null;
	/**
	 * These static fields are shared by every instance of this class. The default ids are sent as
	 * province and city until a saved or picked city replaces them.
	 */
	public static String cityName = ""; 
	public static String provinceId = "70000"; 
	public static String cityId = "70200"; 
	/**
	 * Holds the city name, province id and city id, in that order. onCreate checks only the name
	 * for null.
	 */
	public static String[] locationInfo; 
	
	TextView cityText;
	TextView classifyText;
	
	com.torlevia.custom.LoadingDialog loadingDialog;
	
	String pendingKeyword = "";
	private LinearLayout cityLayout;
	private LinearLayout classifyLayout;
	//分页时的当前页码和每页记录数
	int pageNumber = 1;
	int pageRows = 5;
	//是否有更多数据
	boolean hasMore = true;
	CouponListAdapter couponAdapter;
	//加载优惠数据的加载左面
	LinearLayout loadingLayout;
	ImageView noPictureView;
	ListView couponListView;
	CouponListLoadTask2 loadTask;
	
	RelativeLayout moreFooter;
	LinearLayout loadingFooter;
	TextView moreText;
	LinearLayout loadingBottom;
	
	List couponData = new ArrayList();
	private int threadCount =2;
	ExecutorService threadPool;
	Handler handler;
	boolean loading = false;
	List groupData = new ArrayList();
	
	/**
	 * categoryNames and categoryCodes are parallel arrays, so label i pairs with code i. Index 0,
	 * "全部", pairs with an empty code, the same value categoryCode starts with.
	 */
	String[] categoryNames = new String[]{"全部","美食","娱乐","生活","旅游","商品"};
	String[] categoryCodes = new String[]{"","1","2","3","4","5"};
	String categoryCode = "";
	PopupWindow classifyPopup;
	
	/**
	 * Created with this activity during construction.
	 */
	CitySelectListener locationCallback =  new CouponTabCitySelectListener(CouponTabActivity0.this);

	void refreshlist(){
		// Builds a new adapter over groupData on each call.
		couponAdapter = new CouponListAdapter(getApplicationContext(), groupData);
		couponListView.setAdapter(couponAdapter);
	}

	//弹出或关闭分类选择窗口
	void reLoad(){
		// Builds the category popup from group_classify: 200 pixels wide, fitted to its content,
		// with ClassifyListAdapter and CityFilterItemClickListener. It is anchored below the
		// category layout.
		View popupView = getLayoutInflater().inflate(R.layout.group_classify, null, false);
		ListView classifyList = (ListView) popupView.findViewById(R.id.group_classify_list);
		classifyList.setAdapter(new ClassifyListAdapter(this));
		classifyList.setOnItemClickListener(new CityFilterItemClickListener(this));
		classifyPopup = new PopupWindow(popupView, 200, ViewGroup.LayoutParams.WRAP_CONTENT);
		classifyPopup.setFocusable(true);
		classifyPopup.setOutsideTouchable(true);
		// A background drawable is set together with outside-touchable because on older platforms
		// PopupWindow needs one before outside touches or back can dismiss it.
		classifyPopup.setBackgroundDrawable(new BitmapDrawable());
		classifyPopup.update();
		classifyPopup.getContentView().setOnTouchListener(new ClassifyPopupTouchListener(this));
		if (classifyPopup.isShowing()){
			classifyPopup.dismiss();
		}else{
			classifyPopup.showAsDropDown(findViewById(R.id.couponTab0_lyt_classify), 0, 0);
		}
	}
	
	public final void loadCoupons(){
		String resultJsonData = "";
		if ("0".equals(ZQKJActivity.couponType)){
			ApiClient couponApi = new ApiClient();
			// The coupon request sends "cat". The group request below omits it, so the category
			// only filters coupons.
			resultJsonData = couponApi.requestData(new String[]{"act","get_coupon","province",provinceId,"city",cityId,"cat",categoryCode,"page",Integer.toString(pageNumber),"pagerows",Integer.toString(pageRows)});
		}else{
			ApiClient couponApi =new ApiClient();
			resultJsonData = couponApi.requestData(new String[]{"act","get_group","province",provinceId,"city",cityId,"page",Integer.toString(pageNumber),"pagerows",Integer.toString(pageRows)});
		}
		JsonResultParser couponResultParser = new JsonResultParser();
		try{
			// If parse throws, couponData stays as the cleared list and the stack trace is only
			// printed.
			if(couponData.size()>0){
				couponData.clear();
			}
			couponData = couponResultParser.parse(resultJsonData);
		}catch(Exception ex){
			ex.printStackTrace();
		}
		
	}
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.coupontab0);
		
		loadingLayout = findViewById(R.id.couponTab0loading);
		noPictureView = findViewById(R.id.couponTab0nopicture);
		noPictureView.setOnClickListener(new NoOpClickListener(this));
		
		
		cityLayout = findViewById(R.id.couponTab0_lyt_city);
		classifyLayout = findViewById(R.id.couponTab0_lyt_classify);
		cityText = 	findViewById(R.id.couponTab0_tv_city);
		classifyText = findViewById(R.id.couponTab0_tv_classify);
		
		//从存储中获取当前位置信息
		prefs = getSharedPreferences("zqkj_info", MODE_PRIVATE);
		locationInfo = new String[]{
		prefs.getString("cityName", null),
		prefs.getString("provinceId", null),
		prefs.getString("cityId", null)
		};
		
		// Only the stored name decides the branch. When a name is present, the two ids are used as
		// stored.
		if (locationInfo[0] == null){
			// Inside the tab host, getParent() is the hosting CouponTabActivity. The picker and
			// the loading dialog are given that activity rather than this embedded one.
			new CityPicker(getParent()).selectProvince(locationCallback);			
		}else{
			cityName = locationInfo[0];
			cityText.setText(locationInfo[0]);
			provinceId = locationInfo[1];
			cityId = locationInfo[2];
			noPictureView.setVisibility(View.GONE);
			loadingDialog = new LoadingDialog(getParent(),null);
			loadingDialog.show();
			
			// The task is started before couponListView, the footer views, threadPool and handler
			// are assigned further down in onCreate.
			loadTask = new CouponListLoadTask2(this);
			loadTask.execute();
		}
		
		cityLayout.setOnClickListener(new AnchorPopupClickListener(this));
		classifyLayout.setOnClickListener(new ReloadClickListener(this));
		
		couponListView = (ListView) findViewById(R.id.couponTab0ListView);
		//为”加载更多”添加滚动条监听
		couponListView.setOnScrollListener(new EndlessScrollListener(this));
		couponListView.setOnItemClickListener(new CouponListItemClickListener2(this));
		
		moreFooter = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.listview_more, null);
		moreText = (TextView) moreFooter.findViewById(R.id.more_tv);
		loadingFooter = (LinearLayout) moreFooter.findViewById(R.id.loading);
		loadingBottom = (LinearLayout) moreFooter.findViewById(R.id.loadingbottom);
		
		// At most two runnables submitted to this pool run at once.
		threadPool = Executors.newFixedThreadPool(threadCount);
		//为列表底添加点击构建动作
		moreFooter.setOnClickListener(new LoadMoreClickListener(this));
		
		handler = new CouponListMessageHandler(this);
	}

	
}
