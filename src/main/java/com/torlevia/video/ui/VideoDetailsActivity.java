/*
 * Shows one video's details screen with an introduction tab and a comments tab, and lets the user
 * add or remove the video as a local favorite. onCreate reads the video id and source list from
 * the launching Intent, binds views and listeners, shows a loading dialog and starts
 * DetailsLoadTask. The static loadDetails and loadComments make blocking server requests and store
 * the parsed results in videoInfo and commentList. Favorite changes are written to the
 * videoFavorites table of zqkj.db and announced by a broadcast on favoriteAction.
 */
package com.torlevia.video.ui;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlevia.R;
import com.torlevia.ZQKJActivity;
import com.torlevia.custom.LoadingDialog;
import com.torlevia.exchange.data.ImageLoader;
import com.torlevia.music.util.FlingGalleryView;
import com.torlevia.util.AppDbHelper;
import com.torlevia.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VideoDetailsActivity extends Activity {
	/**
	 * Static, so the id of the last opened details screen is shared by every instance and by the
	 * static loaders, which read it instead of a per-activity value.
	 */
	static public String videoId = "";
	
	private Button playButton;
	private ImageView favoriteButton;
	private Button commentButton;
	private Button qqShareButton,sinaShareButton ;
	ExpandableListView supportList;
	
	private LinearLayout uploadReplyLayout;
	RelativeLayout  replyLayout;
	EditText  replyEdit;

	
	int  commentTotal;
	String typeFrom;
	CommentsAdapter listAdapter;
	RelativeLayout moreFooter;
	public ImageLoader exchangeHelper;
	LinearLayout loadingLayout, loadingBottomLayout;
	TextView moreText;
	ExecutorService executor;
	LoadingDialog progressDialog;
	public Handler handler;
	/**
	 * Static, so its value survives across instances of this screen.
	 */
	static Boolean loaded = false;

	FlingGalleryView gallery;
	
	private ViewGroup tabWidget;
	private ViewGroup introductionList, commentsList;

	TextView titleText, descriptionText, timeText, uploaderText, categoryText, createTimeText, playCountText;
	private TextView detailsTitle;
	ImageView thumbnail;
	private ImageButton returnButton;
	/**
	 * Tab headers: index 0 is the introduction and index 1 the comments, matched by position to
	 * tabTitles or tabTitlesAlt.
	 */
	ViewGroup[] tabViews = new ViewGroup[2];
	private String[] tabTitles = { "简介", "点评赞助" };

	/**
	 * Used instead of tabTitles when the screen was opened from the user's own upload list.
	 */
	private String[] tabTitlesAlt = { "简介", "点评" };
	int  selectedTab = 0;
	/**
	 * Filled by loadDetails; addFavorite reads the title and time from its first entry.
	 */
	List videoInfo = new ArrayList();
	List commentList = new ArrayList();
	List replyList = new ArrayList();
	// 某一评论下的回复
	String replyId = "";
	/**
	 * replyText and replyId are sent by loadComments when commentMode is 2.
	 */
	String replyText = "";
	String categoryId = "";
	String imageUrl = "";
	String title = "";
	String videoTitle = "";
	String userId = "";
	String uploadTime = "";
	String videoUrl = "";
	// 判断该视频是否是我上传的

	boolean isMyUpload = false;

	String[] categories = { "时尚生活", "动漫童话", "笑笑趣味", "景点自游", "小屏课堂", "民间才艺", "娱乐ＭＶ", "随手一拍" };
	// 请求类型：0 评论列表，1 我的评论，2 提交回复，3 记录点击
	int commentMode = 0;

	// 根据请求类型访问服务器，评论列表类请求的结果存入 commentList
	static void loadComments(VideoDetailsActivity activity) {
		// Stays empty, and nothing is parsed, when commentMode is outside 0 to 3.
		String json = "";
		com.torlevia.net.ApiClient client = new com.torlevia.net.ApiClient();
		if (activity.commentMode == 0) {
			json = client.requestData(new String[] { "act", "get_video_comment", "vid", videoId, "page",
					new StringBuilder(String.valueOf(activity.pageNum)).toString(), "pagerows",
					new StringBuilder(String.valueOf(activity.pageRows)).toString() });
		} else if (activity.commentMode == 1) {
			// Mode 1 also stores the session id in userId, which the favorite table queries then
			// use as their key.
			activity.userId = ZQKJActivity.userSession;
			json = client.requestData(new String[] { "act", "get_video_comment", "uid", activity.userId });
		} else if (activity.commentMode == 2) {
			json = client.requestData(new String[] { "act", "set_video_reply", "reply", activity.replyText, "id", activity.replyId });
		} else if (activity.commentMode == 3) {
			json = client.requestData(new String[] { "act", "click_video", "vid", videoId });
		}
		com.torlevia.zqinfo.parser.JsonResultParser parser = new com.torlevia.zqinfo.parser.JsonResultParser();
		try {
			// Modes 2 and 3 only send the request and discard the reply; a parse failure leaves
			// commentList as it was.
			if (activity.commentMode == 0 || activity.commentMode == 1) {
				activity.commentList = parser.parse(json);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 将秒数格式化为 时:分:秒
	static String formatTime(int totalSeconds) {
		// Splits seconds into hours, minutes and seconds: 3725 gives 1, 62 % 60 = 2 and 5, so
		// "01:02:05". Hours are not capped, so 360000 gives "100:00:00".
		int hours = totalSeconds / 3600;
		int minutes = totalSeconds / 60 % 60;
		int seconds = totalSeconds % 60;
		return String.format("%02d:%02d:%02d", hours, minutes, seconds);
	}

	// 获取视频详细信息
	static void loadDetails(VideoDetailsActivity activity) {
		String json = new com.torlevia.net.ApiClient().requestData(new String[] { "act", "get_video_detail", "vid", videoId });
		com.torlevia.zqinfo.parser.JsonResultParser parser = new com.torlevia.zqinfo.parser.JsonResultParser();
		try {
			// Replaces videoInfo only on a successful parse; on failure the previous list stays.
			activity.videoInfo = parser.parse(json);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.video_details);

		// Both extras must be present, since Bundle.get returns null for a missing key and
		// toString then throws.
		typeFrom = getIntent().getExtras().get("typefrom").toString();
		videoId = getIntent().getExtras().get("VideoId").toString();
      
		// 我上传列表的详细
		if ("MyVideolist".equals(typeFrom)) {
			isMyUpload = true;
		}

		tabWidget = (ViewGroup) this.findViewById(R.id.vedio_datails_tabwidget);
		
		
		tabViews[0] = (ViewGroup) this.findViewById(R.id.vedio_datails_introduction);
		tabViews[1] = (ViewGroup) this.findViewById(R.id.vedio_datails_comments);
		introductionList = (ViewGroup) this.findViewById(R.id.vedio_datails_introduction_list);
		commentsList = (ViewGroup) this.findViewById(R.id.vedio_datails_comments_list);
		gallery=(FlingGalleryView)tabWidget.findViewById(R.id.vedio_fgview);
		// Starts the gallery on the tab that selectedTab marks, which is 0 at creation.
		gallery.setCurrentScreen(selectedTab);
		titleText = (TextView) this.findViewById(R.id.tv_video_title);
		thumbnail = (ImageView) this.findViewById(R.id.iv_video_thumbnail);

 
		  
		returnButton = (ImageButton) this.findViewById(R.id.details_ib_return);
		commentButton = (Button) this.findViewById(R.id.btn_comment_dialog);
		playButton = (Button) this.findViewById(R.id.btn_video_play);
		favoriteButton = (ImageView) this.findViewById(R.id.btn_video_favorites);
		qqShareButton = (Button) this.findViewById(R.id.videoplayer_share_qq);
		sinaShareButton = (Button) this.findViewById(R.id.videoplayer_share_sina);
		detailsTitle = (TextView) this.findViewById(R.id.video_details_title);
		// When opened from the favorites list, the video is already a favorite, so the button
		// starts with the remove icon.
		if ("MyfavoriteVideolist".equals(typeFrom)) {
			favoriteButton.setBackgroundResource(R.drawable.delfavorite);
		}

		descriptionText = (TextView) introductionList.findViewById(R.id.tv_video_des);
		timeText = (TextView) introductionList.findViewById(R.id.tv_video_time);
		uploaderText = (TextView) introductionList.findViewById(R.id.tv_video_uploader);
		categoryText = (TextView) introductionList.findViewById(R.id.tv_video_cate);
		createTimeText = (TextView) introductionList.findViewById(R.id.tv_video_create_time);
		playCountText = (TextView) introductionList.findViewById(R.id.tv_video_play_count);
		
		
		supportList = (ExpandableListView) commentsList.findViewById(R.id.video_support_expandablelistview);
		
		replyEdit = (EditText) commentsList.findViewById(R.id.et_reply_comment);
		uploadReplyLayout = (LinearLayout) commentsList.findViewById(R.id.ll_upload_reply);
		replyLayout = (RelativeLayout) commentsList.findViewById(R.id.rl_reply);
		

		// The same clickListener instance serves all eight action controls.
		returnButton.setOnClickListener(clickListener);
		commentButton.setOnClickListener(clickListener);
		playButton.setOnClickListener(clickListener);
		favoriteButton.setOnClickListener(clickListener);
		thumbnail.setOnClickListener(clickListener);
		uploadReplyLayout.setOnClickListener(clickListener);
		qqShareButton.setOnClickListener(clickListener);
		sinaShareButton.setOnClickListener(clickListener);
		

		// Each tab header gets the shared tab listener and a title taken from the same index of
		// tabTitles or tabTitlesAlt, chosen by isMyUpload.
		for (int i = 0; i < tabViews.length; i++) {

			tabViews[i].setOnClickListener(tabClickListener);
			if (selectedTab == i) {
				tabViews[0].setBackgroundResource(R.drawable.repeat_viewitem_press);
			}
			if (!isMyUpload) {
				((TextView) tabViews[i].findViewById(R.id.tv_list_item_text)).setText(tabTitles[i]);

			} else {
				((TextView) tabViews[i].findViewById(R.id.tv_list_item_text)).setText(tabTitlesAlt[i]);
			}
		}


		// Shows the loading dialog, then starts DetailsLoadTask with this activity and three null
		// parameters.
		progressDialog = new LoadingDialog(this, "正在加载");
		progressDialog.show();
		new DetailsLoadTask(this).execute(null, null, null);

		// Inflated with no parent, so the footer's root layout params are not applied until it is
		// attached to a list.
		moreFooter = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.listview_more, null);
		moreText = (TextView) moreFooter.findViewById(R.id.more_tv);
		loadingLayout = (LinearLayout) moreFooter.findViewById(R.id.loading);
		loadingBottomLayout = (LinearLayout) moreFooter.findViewById(R.id.loadingbottom);
		// threadCount is 2 here, because field initializers run before onCreate.
		executor = Executors.newFixedThreadPool(threadCount);
		moreFooter.setOnClickListener(new CommentsLoadMoreListener(this));
        if (isMyUpload) {
			detailsTitle.setText("我的上传");
			 
		}
		exchangeHelper = new com.torlevia.exchange.data.ImageLoader(this, 4);
		handler = new CommentsPagingHandler(this);
		
	}

	/**
	 * Swaps the favorite icon and broadcasts favoriteAction with flag addFavorites or
	 * delFavorites; any value other than addFavorites counts as a removal. VideoListActivity
	 * registers a receiver on the same action string.
	 */
	private void setFavoriteIcon(String flag) {
		Intent it = new Intent(favoriteAction);
		if ("addFavorites".equals(flag)) {
			favoriteButton.setBackgroundResource(R.drawable.delfavorite);
			// 广播传递的值
			it.putExtra("flag", "addFavorites");

		} else {
			favoriteButton.setBackgroundResource(R.drawable.video_addfavorite);
			it.putExtra("flag", "delFavorites");
		}
		sendBroadcast(it);
	}

	// 添加到我的收藏中
	protected final void addFavorite() {
		// Opens a new helper and writable database on every call; the cursor and database are
		// closed at the end of the method.
		dbHelper = new AppDbHelper(getApplicationContext(), "zqkj.db");
		database = dbHelper.getWritableDatabase();
		// 先查询数据库数据，看此视频是否已经收藏过
		Cursor cur = database.query("videoFavorites", null, "userId=? AND videoId=?",
				new String[] { String.valueOf(userId), String.valueOf(videoId) }, null, null, null);
        // A row is inserted only when none matches this user and video, so repeated taps do not
        // duplicate a favorite.
        if (cur.getCount() == 0) {
			ContentValues values = new ContentValues();
			values.put("userId", userId);
			values.put("videoId", videoId);
			// Title and time are read from videoInfo[0] by key, then from that value's list, then
			// from that list's first map under the same key, so the details must be loaded first.
			values.put("title", (String) ((HashMap) ((List) ((HashMap) videoInfo.get(0)).get("title")).get(0)).get("title"));
			values.put("imageUrl", imageUrl);
			// count is stored as the literal text "null", not as a SQL NULL.
			values.put("count", "null");
			values.put("time", (String) ((HashMap) ((List) ((HashMap) videoInfo.get(0)).get("time")).get(0)).get("time"));

			database.insert("videoFavorites", null, values);
			values.clear();
			ToastUtil.showToast(this.getApplicationContext(), "收藏成功！").show();
			setFavoriteIcon("addFavorites");
	  } else {
			ToastUtil.showToast(this.getApplicationContext(), "您已经收藏过本视频！").show();

		}
		 
		cur.close();
		database.close();

	}

	// 从我的收藏中删除
	protected final void removeFavorite() {
		dbHelper = new AppDbHelper(getApplicationContext(), "zqkj.db");
		database = dbHelper.getWritableDatabase();
		String[] whereArgs = { String.valueOf(userId), String.valueOf(videoId) };
		Cursor cur = database.query("videoFavorites", null, "userId=? AND videoId=?", whereArgs, null, null, null);
	    // Deletes the row and swaps the icon only when a matching row exists; otherwise the user
	    // is told the favorite is already gone.
	    if (cur.getCount() != 0) {

			database.delete("videoFavorites", "userId=? AND videoId=?", whereArgs);
			ToastUtil.showToast(this.getApplicationContext(), "删除成功！").show();
			setFavoriteIcon("delFavorites");
		} else {
			ToastUtil.showToast(this.getApplicationContext(), "您已经删除了本视频的收藏！").show();
		}
		cur.close();
		database.close();
	}

	/**
	 * Both are reassigned by each add or remove call rather than kept open between calls.
	 */
	private AppDbHelper dbHelper = null;
	private SQLiteDatabase database = null;
	/**
	 * Must equal the action that VideoListActivity registers its favorite receiver for, or list
	 * screens miss the change.
	 */
	public String favoriteAction = "com.torlevia.video.ui.favorite.brocast";

	private View.OnClickListener tabClickListener = new TabClickListener(this);

	// 评论分页
	int pageNum = 1;
	/**
	 * Comments are requested pageRows at a time, starting at page pageNum; hasMore and firstLoad
	 * both start true.
	 */
	int pageRows = 10;
	boolean hasMore = true;
	private int threadCount = 2;

	boolean firstLoad = true;
	/**
	 * messageHandler exists from construction, while handler is only assigned at the end of
	 * onCreate.
	 */
	Handler messageHandler = new DetailsMessageHandler(this);

	private View.OnClickListener clickListener=new ActionClickListener(this);

}
