/*
 * Shows the goods of one category as a paged list. onCreate reads the "cateid" and "verdict"
 * extras, shows a loading dialog and starts ClassifyListInitThread, whose results arrive through
 * dataHandler. Item clicks, scrolling and the footer's load-more click go to listener classes that
 * receive this activity, so they work on its package-private fields. Later pages are meant for a
 * two-thread pool that reports back through moreHandler.
 */
package com.torlevia.exchange.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlevia.R;
import com.torlevia.custom.LoadingDialog;
import com.torlevia.exchange.adapter.GoodsListAdapter;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 兑换更多的分类商品列表
 */
public class ExchangeClassifyListActivity extends Activity {

	private ImageButton returnButton;

	String cateId;

	LoadingDialog loadingDialog;
	Handler dataHandler;

	ListView listView;
	List goodsList;
	GoodsListAdapter classifyAdapter;
	RelativeLayout moreView;
	LinearLayout loadingView;
	TextView moreText;

	ImageView couponImage;

	private final String searchUrl = "http://www.mallapi.example/index.php?m=GoodsApi&a=search";
	String searchKeyword;

	/**
	 * Paging starts at page 1 with five items per page, and hasMore starts as true.
	 */
	int pageIndex = 1;
	int pageSize = 5;
	boolean hasMore = true;
	String verdict = "";

	// 在线程池中处理相关任务
	private int poolSize = 2;
	ExecutorService threadPool;
	List pendingItems;
	Handler moreHandler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.exchangeclassify);

		Intent intent = getIntent();
		cateId = intent.getStringExtra("cateid");
		verdict = intent.getStringExtra("verdict");

		loadingDialog = new LoadingDialog(this, null);
		loadingDialog.show();

		returnButton = (ImageButton) findViewById(R.id.exchangeclassify_return);
		returnButton.setOnClickListener(new CloseOnClickListener(this));

		couponImage = (ImageView) findViewById(R.id.coupons_iv1);

		listView = (ListView) findViewById(R.id.exchange_classifyListView);
		listView.setOnItemClickListener(new ClassifyItemClickListener(this));
		listView.setOnScrollListener(new ClassifyListScrollListener(this));
		dataHandler = new ClassifyListResultHandler(this);

		// The thread runs alongside the rest of onCreate. moreView, threadPool and moreHandler are
		// assigned only after it has started.
		ClassifyListInitThread my = new ClassifyListInitThread(this, (byte) 0);
		my.start();

		moreView = (RelativeLayout) LayoutInflater.from(this).inflate(
				R.layout.listview_more, null);
		moreText = (TextView) moreView.findViewById(R.id.more_tv);
		loadingView = (LinearLayout) moreView.findViewById(R.id.loading);

		// A fixed pool of poolSize (2) threads: at most two tasks run at once, and further
		// submissions wait in its queue.
		threadPool = Executors.newFixedThreadPool(poolSize);

		// This only wires the footer's click; nothing here adds moreView to listView.
		moreView.setOnClickListener(new ClassifyLoadMoreListener(this));
		moreHandler = new ClassifyListLoadHandler(this);

	}

}
