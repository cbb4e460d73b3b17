/*
 * Drives the video home screen, a gallery of three swipeable tabs: a hot list, a category grid and
 * a panel with upload, favorite and comment buttons. onCreate wires the views and listeners,
 * registers the login receiver and starts LoadVideoListTask, which calls loadHotPage on a worker
 * and fills hotList. Later pages go through executor from the footer listener, and
 * VideoMainHandler receives the numbered messages these workers send. page, pageResult, hotList
 * and canLoadMore are shared between those workers and the UI thread.
 */
package com.torlevia.video.ui;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlevia.R;
import com.torlevia.custom.LoadingDialog;
import com.torlevia.music.util.FlingGalleryView;
import com.torlevia.net.ApiClient;
import com.torlevia.video.adapter.ClassifyAdapter;
import com.torlevia.video.adapter.VideoListAdapter;
import com.torlevia.zqinfo.parser.JsonResultParser;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VideoMainActivity extends Activity {
	
	FlingGalleryView gallery;
	/**
	 * Holds the tab headers in the gallery's screen order (0 hot, 1 categories, 2 the button
	 * panel); selectedTab indexes this array.
	 */
	ViewGroup[] tabViews = new ViewGroup[3];
	private ViewGroup contentView;
	private ViewGroup hotView;
	private ViewGroup classifyView;
	private ViewGroup myVideoView;
	GridView classifyGrid;
	private TextView searchText;
	private LinearLayout uploadButton;
	private LinearLayout favoriteButton;
	private LinearLayout commentsButton;
	private ImageButton returnButton;
	private ImageButton accountButton;
	ListView hotListView;
	ListView listView; 
	LinearLayout hotLoading;
	ImageView hotNoPicture;
	LinearLayout categoryLoading;
	public Handler handler;
	LoadingDialog loadingDialog;
	private LoginReceiver loginReceiver;
	ExecutorService executor;
	private LoadVideoListTask loadTask;
	/**
	 * Read by LoginReceiver: a login moves the view to tab 2 only when this value is 2.
	 */
	int tabStatus = 0;
	int selectedTab = 0;
	private String[] tabNames = { "热点视频", "分类", "我的视频" };
	
	/**
	 * Page number sent to the server, starting at 1. LoadMoreClickListener raises it before a
	 * fetch, and LoadMoreThread lowers it again when the fetch brings nothing.
	 */
	int page = 1;
	/**
	 * Rows per request; a first page at least this long makes LoadVideoListTask add the footer.
	 */
	int pageRows = 5;
	/**
	 * Gate for the footer; it is cleared as soon as a load starts, so one tap queues one fetch.
	 */
	boolean canLoadMore = true;
	RelativeLayout footerView;
	TextView footerText;
	LinearLayout  footerLoading;
	LinearLayout footerLoadingBottom;
	/**
	 * Size of executor's fixed pool, so at most two load-more fetches run at the same time.
	 */
	private int threadCount = 2;
	
	int loadType = 1; // 1,热点视频 ;2,视频分类
	boolean classifyLoaded = false;
	
	/**
	 * Holds the latest parsed page and is replaced on each loadHotPage call; the first-load task
	 * copies it into hotList.
	 */
	public List pageResult = new ArrayList();
	public List hotList = new ArrayList();
	/**
	 * classifyList collects the results of all categories, while classifyResult holds only the
	 * most recent one.
	 */
	public List classifyList = new ArrayList();
	public List classifyResult = new ArrayList();
	
	VideoListAdapter videoAdapter;
	ClassifyAdapter itemAdapter;
	ImageAdapter adapter;
	int[] classifyIcons={R.drawable.videoclassify0, R.drawable.videoclassify1,
	                      R.drawable.videoclassify2, R.drawable.videoclassify3,
	                      R.drawable.videoclassify4, R.drawable.videoclassify5,
	                      R.drawable.videoclassify6, R.drawable.videoclassify7};
	String typeFrom;
	String videoId;
	
	private View.OnClickListener tabClickListener = new VideoMainTabListener(this);
	private View.OnClickListener buttonClickListener = new VideoMainActionListener(this); 
	
	public VideoMainActivity() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.video_main);
		
		returnButton = (ImageButton) findViewById(R.id.video_main_return);
		returnButton.setOnClickListener(buttonClickListener);
		
		accountButton = (ImageButton) findViewById(R.id.video_main_account);
		accountButton.setOnClickListener(buttonClickListener);
		
		contentView = (ViewGroup)findViewById(R.id.video_main_content);
		tabViews[0] = (ViewGroup) findViewById(R.id.video_main_hot);
		tabViews[1] = (ViewGroup) findViewById(R.id.video_main_classify);
		tabViews[2] = (ViewGroup) findViewById(R.id.video_main_myvideo);
		
		hotView = (ViewGroup)findViewById(R.id.fgv_video_main_hot);
		classifyView = (ViewGroup)findViewById(R.id.fgv_video_main_classify);
		myVideoView = (ViewGroup)findViewById(R.id.fgv_video_main_myvideo);
		
		// The gallery is found under contentView, and setCurrentScreen(selectedTab) starts it on
		// tab 0.
		gallery = (FlingGalleryView)contentView.findViewById(R.id.fgv_video_main);
		gallery.setCurrentScreen(selectedTab);
		
		searchText = (TextView)hotView.findViewById(R.id.video_main_hot_list_searchtx);
		searchText.setOnClickListener(buttonClickListener);
		
		hotLoading = (LinearLayout)hotView.findViewById(R.id.video_main_hot_list_loading);
		hotNoPicture = (ImageView)hotView.findViewById(R.id.video_main_hot_list_nopicture);
		
		hotListView = (ListView)hotView.findViewById(R.id.video_main_hot_listview);
		hotListView.setOnItemClickListener(new HotItemClickListener(this));
		
		classifyGrid = (GridView)classifyView.findViewById(R.id.video_main_classify_gridview);
		classifyGrid.setOnItemClickListener(new ClassifyItemClickListener(this));
		categoryLoading = (LinearLayout)classifyView.findViewById(R.id.video_main_classify_loading);
		listView = (ListView)classifyView.findViewById(R.id.video_main_classify_listview);
		classifyView.findViewById(R.id.video_main_classify_txview).setOnClickListener(buttonClickListener);
		
		uploadButton = (LinearLayout)myVideoView.findViewById(R.id.video_main_myvideo_upload);
		uploadButton.setOnClickListener(buttonClickListener);
		
		favoriteButton = (LinearLayout)myVideoView.findViewById(R.id.video_main_myvideo_favorite);
		favoriteButton.setOnClickListener(buttonClickListener);
		
		commentsButton = (LinearLayout)myVideoView.findViewById(R.id.video_main_myvideo_comments);
		commentsButton.setOnClickListener(buttonClickListener);
				
		// Every header shares one tab listener, and each label comes from tabNames at the same
		// index.
		for (int i = 0; i < tabViews.length; i++) {
			tabViews[i].setOnClickListener(tabClickListener);
			if (selectedTab == i) {
				tabViews[0].setBackgroundResource(R.drawable.repeat_viewitem_press);
			} 
			((TextView) tabViews[i].findViewById(R.id.tv_list_item_text)).setText(tabNames[i]);
		}
		
		// Inflated here, but added to hotListView only by LoadVideoListTask after a full first
		// page.
		footerView = (RelativeLayout) LayoutInflater.from(this).inflate(
				R.layout.listview_more, null);
		footerText = (TextView) footerView.findViewById(R.id.more_tv);
		footerLoading = (LinearLayout) footerView.findViewById(R.id.loading);
		footerLoadingBottom = (LinearLayout) footerView.findViewById(R.id.loadingbottom);
		
		executor = Executors.newFixedThreadPool(threadCount);
		footerView.setOnClickListener(new LoadMoreClickListener(this));
		
		loginReceiver = new LoginReceiver(this);
		// Registered for a custom action string; onDestroy unregisters it, so each onCreate is
		// paired with one onDestroy.
		registerReceiver(loginReceiver, new IntentFilter("android.intent.action.login"));
		
		// Embedded in the main screen the dialog needs the host's window; opened on its own (the
		// main page's video icon) it takes this activity's.
		loadingDialog = new LoadingDialog(getParent() != null ? getParent() : this, "正在加载");
		loadingDialog.show();
		// loadType is still 1 here, so the task fetches the hot page.
		loadTask = new LoadVideoListTask(this);
		loadTask.execute();
		// Assigned after execute, but onPostExecute runs on this main thread only after onCreate
		// returns, so the handler is set by then; the background loadHotPage does not use it.
		handler = new VideoMainHandler(this);
	}
	
	/**
	 * Blocking request for one page of hot videos; for example page 2 with 5 rows sends
	 * "page","2","pagerows","5". LoadVideoListTask and LoadMoreThread call it on worker threads,
	 * and it leaves the outcome in pageResult for the caller to read.
	 */
	public final void loadHotPage() {
				
		String actionVal = "get_video";
		String typeVal = "3";
		
		String[] parameters = {"act", actionVal, 
				"type", typeVal, "page", String.valueOf(page), "pagerows", String.valueOf(pageRows) };
    		
		String jsonStr = new ApiClient().requestData(parameters);
		
		JsonResultParser parser = new JsonResultParser();
		
		try {
			// The old list is emptied before it is replaced; hotList keeps its own references to
			// earlier rows, since it received them through addAll.
			if(pageResult.size()>0){
				pageResult.clear();
			}
			
			pageResult = parser.parse(jsonStr);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Blocking, run by LoadVideoListTask (loadType 2). Requests categories 0..6 one at a time
	 * and appends each parsed result to classifyList; a category that fails to parse is skipped.
	 * Message 1 is sent only when something was collected.
	 */
	public final void loadClassifyItems() {		
		int i = 0;
		
		// Seven requests for categories 0 to 6, run one after another, with no page parameters.
		for(i=0;i<7;i++){
			
			String actionVal = "get_video";
			String typeVal = "3";
			String cateVal = String.valueOf(i);
			
			String[] parameters = {"act", actionVal, "type", typeVal, "cate", cateVal };
    		  
			String jsonStr = new ApiClient().requestData(parameters);
				
			JsonResultParser parser = new JsonResultParser();
				
			try {
				if(classifyResult.size() > 0){
					classifyResult.clear();
				}
				
				classifyResult = parser.parse(jsonStr);
				classifyList.addAll(classifyResult);
			} catch (Exception e) {
				e.printStackTrace();
			}
				
		}
			
		if(classifyList.size() > 0){
			
			// Called on the worker thread; the handler delivers message 1 on the main thread it
			// was created on.
			Message  msg = handler.obtainMessage(1);
			handler.sendMessage(msg);
				
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Null only if onCreate did not reach registration; unregistering a receiver that was
		// never registered throws.
		if (loginReceiver != null) {
			unregisterReceiver(loginReceiver);
		}
	}
}
