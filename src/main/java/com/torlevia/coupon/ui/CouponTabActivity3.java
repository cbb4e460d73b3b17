/*
 * Shows the user's used coupons or group orders in a paged list. onCreate wires the list, a "more"
 * footer row and a two-thread executor. If the user is already logged in, it starts
 * CouponTabLoadTask at once. Otherwise it registers LoginReceiver2 for
 * "android.intent.action.login" to start that task later. loadCoupons performs one request for the
 * current page and pageRows and puts the parsed result in orders. onDestroy unregisters the
 * receiver only when one was registered.
 */
package com.torlevia.coupon.ui;

import android.app.Activity;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlevia.R;
import com.torlevia.ZQKJActivity;
import com.torlevia.coupon.adapter.GroupListAdapter;
import com.torlevia.music.util.FlingGalleryView;
import com.torlevia.net.ApiClient;
import com.torlevia.util.AppDbHelper;
import com.torlevia.zqinfo.parser.JsonResultParser;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

//优惠券切换
public class CouponTabActivity3 extends Activity {

	static Boolean loaded = false;
	
	private CouponTabActivity3$LoginReceiver2 loginReceiver = null;
	
	TextView moreText;
	
	FlingGalleryView gallery;
	LinearLayout loadingBottom;
	/**
	 * Static, so the list is shared by every instance of this activity and outlives any one of
	 * them.
	 */
	public static List couponList = new ArrayList();
	
	ViewGroup[] tabViews = new ViewGroup[2];
	
	private String[] favoriteTabs = new String[] {
		"已收藏", "已使用"
	};
	private String[] useTabs = new String[] {
		"已收藏", "团购订单"
	};
	int tabIndex = 0;
	private List pending = new ArrayList();
	List orders = new ArrayList();
	
	private AppDbHelper session = null;
	private SQLiteDatabase database = null;
	private String uid = "";
	
	String responseText = "";
	
	String groupId = "";
	String keyword = "";
	String cityName = "";
	String filterText = "";
	
	public String favoriteAction = "com.torlevia.coupon.ui.favorite.brocast";

	LinearLayout loadingView;
	ImageView emptyView;
	ListView listView;
	GroupListAdapter adapter;
	
	private View.OnClickListener clickListener;
	{
		clickListener = new TabSwitchClickListener(this);
	}
	
	// 分页相关变量
	int page = 1;
	/**
	 * Sent as "pagerows" with "page", which starts at 1; each request asks for one page of this
	 * many rows.
	 */
	int pageRows = 5;
	boolean hasMore = true;
	
	// 线程池的线程数
	private int threadCount = 2;
	
	CouponTabLoadTask loadTask;
	ExecutorService executor;
	
	Handler handler;
	
	LinearLayout loadingMore;
	RelativeLayout moreView;
	

	/**
	 * Fetches one page and replaces orders with it rather than appending, so orders holds only the
	 * latest page.
	 */
	public final void loadCoupons() {
		
		String couponText = new String("");
		ApiClient apiClient = new ApiClient();

		uid = ZQKJActivity.userSession;
		
		// "0" selects the used-coupon list; any other value, including null, selects group orders.
		if("0".equals(ZQKJActivity.couponType)) {

			couponText = apiClient.requestData(new String[] {
					"act", "get_coupon_use_list", 
					"uid", uid,
					"page", ""+page,
					"pagerows",""+pageRows
					});
			
		} else {
			// 团购订单
			couponText = apiClient.requestData(new String[] {
					"act", "get_group_order", 
					"uid", uid,
					"page", ""+page,
					"pagerows",""+pageRows
					});
		}
		
		
		JsonResultParser jrp = new JsonResultParser();

		try {

			// Clearing before reassigning empties the old list object for anything still holding
			// it. If parsing then throws, orders stays as that cleared, empty list.
			if (orders.size() > 0) {

				orders.clear();
			}

			orders = jrp.parse(couponText);
			
		} catch (Exception e) {
			
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.coupon_listview);
		
		listView = (ListView) findViewById(R.id.coupon_listview);
		loadingView = (LinearLayout) findViewById(R.id.coupon_listviewloading);
		loadingView.setVisibility(View.VISIBLE);
		
		emptyView = (ImageView) findViewById(R.id.coupon_listviewnopicture);
		
		OnItemClickListener listenner = new UsedCouponItemClickListener(this);
		listView.setOnItemClickListener(listenner);
		
		// 添加更多（记载更多那一行）
		moreView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.listview_more, null);
		moreText = (TextView) moreView.findViewById(R.id.more_tv);
		loadingMore = (LinearLayout) moreView.findViewById(R.id.loading);
		loadingBottom = (LinearLayout) moreView.findViewById(R.id.loadingbottom);
		
		// Fixed at threadCount, 2, so at most two submitted jobs run at once and any others wait
		// in the queue.
		executor = Executors.newFixedThreadPool(threadCount);

		moreView.setOnClickListener(new NextPageClickListener(this));
		
		// 未登录时等待登录广播，已登录则直接加载
		if(!ZQKJActivity.loggedIn) {
			
			loginReceiver=new CouponTabActivity3$LoginReceiver2(this);
			IntentFilter filter=new IntentFilter();     
			filter.addAction("android.intent.action.login");//只有持有相同的action的接受者才能接收此广播
			this.registerReceiver(loginReceiver, filter); 
			
		} else {
			
			loadTask = new CouponTabLoadTask(this);
			loadTask.execute();		
		}
		
		handler = new PagingMessageHandler(this);
		

		
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();

		// loginReceiver is non-null only when onCreate registered it; unregistering a receiver
		// that was never registered throws IllegalArgumentException.
		if (loginReceiver != null) {

			this.unregisterReceiver(loginReceiver);
		}
	}
}
