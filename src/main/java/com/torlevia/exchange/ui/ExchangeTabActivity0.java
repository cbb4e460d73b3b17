/*
 * Shows a paged list of exchangeable goods with a category filter popup. onCreate wires the list,
 * shows a loading dialog and starts GoodsListLoadTask for the first page, then builds the "more"
 * footer, a two-thread pool and GoodsListHandler. Paging state (pageIndex, pageSize, hasMore,
 * canLoad, loading, categoryId) lives in package fields that the listener, task and handler
 * classes can read and change. The static helpers are there for those classes to update the footer
 * and the list after a page arrives, and to open the category popup.
 */
package com.torlevia.exchange.ui;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlevia.R;
import com.torlevia.custom.LoadingDialog;
import com.torlevia.exchange.adapter.GoodsListAdapter;
import com.torlevia.exchange.view.ExchangeViewFlow;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExchangeTabActivity0 extends Activity {
	GoodsListAdapter adapter;
	ListView listView;
	List goodsList;
	
	RelativeLayout footerView;
	TextView moreText;
	LinearLayout loadingView;
	
	/**
	 * Paging starts at page 1 with 5 goods per page.
	 */
	int pageIndex = 1;
	int pageSize = 5;
	ExecutorService threadPool;
	private int threadCount = 2;
	boolean hasMore = true;
	/* 没有分页请求在进行时为 true */
	boolean canLoad = true;
	/**
	 * Parallel to categoryIds: the name at index i is the label for the id at index i, so both
	 * arrays must keep the same length (11) and the same order.
	 */
	String[] categoryNames = {"全部","饮料食品","休闲娱乐","数码电器","家居日用","服装首饰","美容保健","文化影音","母婴玩具","汽车用品","虚拟商品"};
	String[] categoryIds = {"","1","2","3","4","5","6","7","8","9","10"};
	/**
	 * Current filter; it starts equal to categoryIds[0].
	 */
	String categoryId = "";
	
	TextView titleText;
	private LinearLayout classifyLayout;
	LoadingDialog loadingDialog;
	
	GoodsListLoadTask loadTask;
	GoodsListHandler handler;
	List fetchedGoods,secondItems;
	
	PopupWindow popupWindow;
	
	private ExchangeViewFlow viewFlow;
	
	// 加载完成：刷新列表并恢复“更多”按钮
	static void onLoadMoreFinished(ExchangeTabActivity0 activity) {
		// Runs after a page has been added: setting hasMore back to true lets the next page be
		// requested, and the footer switches from the spinner back to the "more" text.
		activity.hasMore = true;
		activity.adapter.notifyDataSetChanged();
		activity.loadingView.setVisibility(View.GONE);
		activity.moreText.setVisibility(View.VISIBLE);
	}
	
	// 没有更多数据：隐藏“更多”按钮
	static void onNoMoreItems(ExchangeTabActivity0 activity) {
		// Hides the whole footer rather than only the text, so there is nothing left to tap once
		// hasMore is false.
		activity.hasMore = false;
		activity.footerView.setVisibility(View.GONE);
	}
	
	// 在分类按钮下方弹出分类选择窗口
	static void showClassifyPopup(ExchangeTabActivity0 activity) {
		View popupView = activity.getLayoutInflater().inflate(R.layout.group_classify, null, false);
		ListView classifyList = (ListView) popupView.findViewById(R.id.group_classify_list);
		classifyList.setAdapter(new CategoryAdapter(activity));
		classifyList.setOnItemClickListener(new CategoryItemClickListener(activity));
		// A fresh window is built on every call; width 250 and height 405 are in pixels, not dp.
		activity.popupWindow = new PopupWindow(popupView, 250, 405);
		activity.popupWindow.setFocusable(true);
		activity.popupWindow.setOutsideTouchable(true);
		// A background drawable is set so that, together with setOutsideTouchable, a touch outside
		// the popup dismisses it.
		activity.popupWindow.setBackgroundDrawable(new BitmapDrawable());
		activity.popupWindow.update();
		activity.popupWindow.getContentView().setOnTouchListener(new CategoryPopupTouchListener(activity));
		if (activity.popupWindow.isShowing()) {
			activity.popupWindow.dismiss();
		} else {
			activity.popupWindow.showAsDropDown(activity.findViewById(R.id.exchange_lyt_classify), 0, 0);
		}
	}
	
    @Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		viewFlow.onConfigurationChanged(newConfig);
	}
	
	boolean loading = false; // 记录是否正在加载
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exchange_tab0);
        
        DisplayMetrics dm = new DisplayMetrics();
  		getWindowManager().getDefaultDisplay().getMetrics(dm);
  		int screenWidth = dm.widthPixels;
        
        titleText = (TextView)findViewById(R.id.exchange_tv_classify);
        classifyLayout = (LinearLayout)findViewById(R.id.exchange_lyt_classify);
        classifyLayout.setOnClickListener(new ExchangeTabRetryClickListener(this));
        
        //获得ListView
        listView = (ListView) findViewById(R.id.exchangeTab0ListView);
        listView.setOnItemClickListener(new HotGoodsItemClickListener(this));
        listView.setOnScrollListener(new GoodsListScrollListener(this));
        
        // The dialog is built on getParent(), the activity that hosts this one, not on this
        // activity itself.
        loadingDialog = new LoadingDialog(this.getParent(), null);
        loadingDialog.show();
        
        goodsList = new ArrayList();
        
        //开启线程加载数据
        loadTask = new GoodsListLoadTask(this);
        // Any main-thread callback of this task runs only after onCreate returns, so footerView,
        // threadPool and handler, assigned below, already exist by then.
        loadTask.execute();
        
        footerView = (RelativeLayout) LayoutInflater.from(this).inflate( R.layout.listview_more, null);
		moreText = (TextView) footerView.findViewById(R.id.more_tv);
		loadingView = (LinearLayout) footerView.findViewById(R.id.loading);
		
	    // Fixed pool of threadCount (2) threads, created once per activity instance.
	    threadPool = Executors.newFixedThreadPool(threadCount);
		
		footerView.setOnClickListener(new LoadMoreClickListener(this));
		
        handler = new GoodsListHandler(this);
    }
}
