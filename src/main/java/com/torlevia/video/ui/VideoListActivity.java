/*
 * Shows a list of videos in one of three modes chosen by the Intent's typefrom extra: a category,
 * the user's uploads or the user's favorites. The first two modes build the "load more" footer and
 * start VideoListTask, and loadClassifyVideos and loadMyVideos each fetch one page from the server
 * into videos. Favorites are read synchronously from the videoFavorites table and kept current
 * through a broadcast receiver, which onDestroy unregisters.
 */
package com.torlevia.video.ui;

import android.app.Activity;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlevia.R;
import com.torlevia.ZQKJActivity;
import com.torlevia.custom.LoadingDialog;
import com.torlevia.util.AppDbHelper;
import com.torlevia.video.adapter.VideoListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VideoListActivity extends Activity {
	 
    private FavoriteReceiver receiver;
	com.torlevia.custom.LoadingDialog progressDialog;
    VideoListTask loadTask;
	public Handler handler;

	private ImageButton returnButton;
    ListView listView;
	LinearLayout loadingLayout;
	ImageView noPictureView;
	com.torlevia.video.adapter.VideoListAdapter adapter;

	RelativeLayout moreFooter;
	LinearLayout loadingView, loadingBottomView;
	TextView moreText;
	ExecutorService executor;
	String typeFrom;
	String extraValue;
	private TextView typeText;

	List videos = new ArrayList();
	List pendingVideos = new ArrayList();
	
	// 我的收藏
	List favoriteVideos = new ArrayList();

	int pageNum = 1;
	/**
	 * Five videos per page, compared with ten comments per page on the details screen.
	 */
	int pageRows = 5;
	boolean hasMore = true;
	private int threadCount = 2;
	
	private String classifyId;
	private String userId = "";
	/**
	 * Created only in favorites mode, so loadFavorites needs that branch of onCreate to have run.
	 */
	private com.torlevia.util.AppDbHelper dbHelper = null;
	private SQLiteDatabase database = null;

	/**
	 * The same action string that VideoDetailsActivity broadcasts favorite changes on.
	 */
	public String favoriteAction = "com.torlevia.video.ui.favorite.brocast";
	// 分类名称
	private String[] categories = { "时尚生活", "动漫童话", "笑笑趣味", "景点自游", "小屏课堂", "民间才艺", "娱乐ＭＶ", "随手一拍" };
    
	// 初始加载,初始化底部的“加载更多”layout
	private void initFooter() {

		// Inflated with no parent. The executor created here stays null in favorites mode, which
		// never calls this method.
		moreFooter = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.listview_more, null);
		moreText = (TextView) moreFooter.findViewById(R.id.more_tv);
		loadingView = (LinearLayout) moreFooter.findViewById(R.id.loading);
		loadingBottomView = (LinearLayout) moreFooter.findViewById(R.id.loadingbottom);
		executor = Executors.newFixedThreadPool(threadCount);

	}

	// 初始加载，底部的“加载更多”的点击事件
	private void setFooterClickListener() {
		// Must follow initFooter, which creates moreFooter.
		moreFooter.setOnClickListener(new VideoListLoadMoreListener(this));
	}
	
	// 我的收藏
	// 加载收藏的视频
	final void loadFavorites() {
		// Replaced on each call rather than cleared, so a list already handed to an adapter is
		// left as it was.
		favoriteVideos = new ArrayList();
		try {
			database = dbHelper.getWritableDatabase();
			Cursor cur = database.query("videoFavorites", null, "userId=?", new String[] { String.valueOf(userId) }, null, null, null, null);
			int colVideoId = cur.getColumnIndex("videoId");
			int colImage = cur.getColumnIndex("imageUrl");
			int colTitle = cur.getColumnIndex("title");
			int colCount = cur.getColumnIndex("count");
			int colTime = cur.getColumnIndex("time");

			// All rows go into one map under the key list; each row's columns are copied with null
			// replaced by an empty string.
			if (cur.getCount() > 0) {
				HashMap map = new HashMap();
				List localVideos = new ArrayList();
				for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
					HashMap m = new HashMap();
					m.put("id", cur.getString(colVideoId) != null ? cur.getString(colVideoId) : "");
					m.put("image", cur.getString(colImage) != null ? cur.getString(colImage) : "");
					m.put("title", cur.getString(colTitle) != null ? cur.getString(colTitle) : "");
					m.put("count", cur.getString(colCount) != null ? cur.getString(colCount) : "");
					m.put("time", cur.getString(colTime) != null ? cur.getString(colTime) : "");
					localVideos.add(m);
				}
				map.put("list", localVideos);
				favoriteVideos.add(map);
			}
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			// With no rows, a single map with an empty list is added and the empty-picture view is
			// shown, so the adapter gets exactly one entry either way.
			if (favoriteVideos.size() <= 0) {
				HashMap map = new HashMap();
				List localVideos = new ArrayList();
				map.put("list", localVideos);
				favoriteVideos.add(map);
				noPictureView.setVisibility(View.VISIBLE);
			}
			loadingLayout.setVisibility(View.GONE);
			// A new adapter is set on each call instead of refreshing the old one.
			adapter = new VideoListAdapter(this, favoriteVideos);
			listView.setAdapter(adapter);

			cur.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Closed after the try block, so it also runs when reading the rows fails.
		database.close();

	}
	
	public final void loadClassifyVideos() {
		// Category page request with type 3; page numbers are sent as decimal strings.
		String[] param = { "act", "get_video", "cate", classifyId, "type", "3", "page", new StringBuilder(String.valueOf(pageNum)).toString(),
				"pagerows", new StringBuilder(String.valueOf(pageRows)).toString() };

		String json = new com.torlevia.net.ApiClient().requestData(param);
		com.torlevia.zqinfo.parser.JsonResultParser parser = new com.torlevia.zqinfo.parser.JsonResultParser();
		try {
			// Each page replaces videos; a parse failure leaves the previous page in place.
			videos = parser.parse(json);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public final void loadMyVideos() {
		// The same request as loadClassifyVideos, but filtered by the session's user id instead of
		// a category.
		String[] params = { "act", "get_video", "uid", ZQKJActivity.userSession, "type", "3", "page",
				new StringBuilder(String.valueOf(pageNum)).toString(), "pagerows", new StringBuilder(String.valueOf(pageRows)).toString() };
		String json = (new com.torlevia.net.ApiClient()).requestData(params);
		com.torlevia.zqinfo.parser.JsonResultParser parser = new com.torlevia.zqinfo.parser.JsonResultParser();
		try {
			videos = parser.parse(json);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.videolist_view);
		
		typeText = (TextView) findViewById(R.id.videolist_view_type);
		loadingLayout = (LinearLayout) findViewById(R.id.videolist_view_loading);
		noPictureView = (ImageView) findViewById(R.id.videolist_view_nopicture);
		returnButton = (ImageButton) findViewById(R.id.videolist_view_return);
		returnButton.setOnClickListener(new BackClickListener(this));
		listView = (ListView) this.findViewById(R.id.videolist_view_listview);
		listView.setOnItemClickListener(new VideoItemClickListener(this));
		
	
		
		// getExtras() must be non-null and hold typefrom; an unknown value sets no title and
		// starts no load.
		typeFrom = getIntent().getExtras().get("typefrom").toString();
		progressDialog = new LoadingDialog(VideoListActivity.this, "正在加载");
		progressDialog.show();

		if ("Classify".equals(typeFrom)) {
			classifyId = getIntent().getExtras().get("Classifyid").toString();
			// classifyId must be a number from 0 to 7, the indexes of categories; otherwise
			// parseInt or the array lookup throws.
			int categoryId = Integer.parseInt(classifyId);
			typeText.setText(categories[categoryId]);
			initFooter();
			setFooterClickListener();
			loadTask = new VideoListTask(this);
			loadTask.execute();

		} else if ("MyVideolist".equals(typeFrom)) {
			typeText.setText("我的上传");
			initFooter();
			setFooterClickListener();
			loadTask = new VideoListTask(this);
			loadTask.execute();

		} else if ("MyfavoriteVideolist".equals(typeFrom)) {
			typeText.setText("我的收藏");
			dbHelper = new AppDbHelper(getApplicationContext(), "zqkj.db");
			// Favorites are loaded only when logged in, but the receiver is registered either way.
			if (ZQKJActivity.loggedIn) {
				userId = ZQKJActivity.userSession;
				//加载收藏的视频
				 loadFavorites();
			}
			//注册广播接收
			receiver = new FavoriteReceiver(this, (byte) 0);
			registerReceiver(receiver, new IntentFilter(favoriteAction));
		}
			

		handler = new VideoListHandler(this);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	    // receiver is set only in favorites mode, so the other modes skip unregistering.
	    if(receiver !=null){
	    	unregisterReceiver(receiver);
	    }
			

	}
}
