/*
 * Favourites tab. onCreate reads the login flag, sets up the list with click and scroll listeners,
 * and registers receivers for login changes and favourite updates. If the user is already logged
 * in, it shows a loading dialog and starts FavoriteFetchThread with the session id. Two handlers,
 * both created on the main thread, are kept for background work to post to. The "more" footer
 * pages at five rows a time on a two-thread executor. Both receivers are unregistered in
 * onDestroy.
 */
package com.torlevia.exchange.ui;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlevia.R;
import com.torlevia.ZQKJActivity;
import com.torlevia.custom.LoadingDialog;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExchangeTabActivity2 extends Activity {
	
	public static String sharedValue = "";
	List goodsList;
	List pageGoodsList;
	
	GoodsListAdapter adapter;
	ListView listView;
	
	ImageView emptyView;
	LinearLayout loadingView;
	
	Handler loadHandler;
	LoadingDialog loadingDialog;
	
	private LoginChangeReceiver loginReceiver = null;
	private FavoriteRefreshReceiver collectReceiver = null;
	/**
	 * Snapshot of ZQKJActivity.loggedIn taken at creation; later changes come through
	 * loginReceiver.
	 */
	private boolean isLoggedIn = false;
	private String cachedId = "";
	
	RelativeLayout footerView;
	TextView footerText;
	LinearLayout footerProgress;
	
	/**
	 * Paging starts at page 1 with 5 rows per page.
	 */
	int page = 1;
	int pageRows = 5;
	ExecutorService executor;
	private int threadCount = 2;
	boolean canLoadMore = true;
	String uid;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exchange_tab2);
		
		// 查看是否登录
		isLoggedIn = ZQKJActivity.loggedIn;

		// 获取收藏标志
		emptyView = (ImageView) findViewById(R.id.exchange_collect_iv);

		// 获取ListView
		loadingView = (LinearLayout) findViewById(R.id.exchange_collect_loading);
		listView = (ListView) findViewById(R.id.exchange_collect_listView);
		listView.setOnItemClickListener(new CollectItemClickListener(this));
		listView.setOnScrollListener(new ScrollLoadListener(this));

		// 登录变化广播接收器
		loginReceiver = new LoginChangeReceiver(this);
		IntentFilter loginIntent = new IntentFilter();
		// Same action that ExchangeTabActivity3 listens for, so one login broadcast reaches both
		// tabs.
		loginIntent.addAction("android.intent.action.login");
		registerReceiver(loginReceiver, loginIntent);

		// 收藏更新广播接收器
		collectReceiver = new FavoriteRefreshReceiver(this);
		IntentFilter collectIntent = new IntentFilter();
		collectIntent.addAction("android.intent.exchange.collect");
		registerReceiver(collectReceiver, collectIntent);
		
		// 新建消息处理器
		loadHandler = new SearchResultHandler(this);

		// 如果已登录，获取收藏
		if (isLoggedIn) {
			loadingDialog = new LoadingDialog(this.getParent(), null);
			loadingDialog.show();
			// uid is assigned before start(), and Thread.start makes this write visible to the new
			// thread.
			uid = ZQKJActivity.userSession;
			FavoriteFetchThread fetchThread = new FavoriteFetchThread(this);
			fetchThread.start();
		}
		// The footer is built whether or not the user is logged in.
		footerView = (RelativeLayout) LayoutInflater.from(this).inflate( R.layout.listview_more, null);
		footerText = (TextView) footerView.findViewById(R.id.more_tv);
		footerProgress = (LinearLayout) footerView.findViewById(R.id.loading);
		
	    executor = Executors.newFixedThreadPool(threadCount);
		
		footerView.setOnClickListener(new LoadMoreClickListener2(this));
		
        loadMoreHandler = new FavoriteMessageHandler(this);

	}
	
	Handler loadMoreHandler;
	
	@Override
	protected void onDestroy() {
		// Each receiver is unregistered only if it was created, and before super.onDestroy(); a
		// receiver left registered would keep this activity alive.
		if(loginReceiver!=null) {
			unregisterReceiver(loginReceiver);		
		}
		if(collectReceiver!=null){
			unregisterReceiver(collectReceiver);
		}
		super.onDestroy();
	}
}
