/*
 * Shows one coupon's details, comments and favorite and share actions, for the coupon whose id
 * arrives in the launch intent. onCreate binds the views, reads the intent extras, shows a loading
 * dialog and starts CouponDataTask and CouponCommentsTask. loadCouponDetails and loadComments each
 * make one blocking request through ApiClient and store the parsed result in couponDetailList or
 * commentList. fillDetails later copies couponDetailList into the views. The string fields that
 * loadCouponDetails sets, and the userId that loadComments sets, are read later by fillDetails and
 * by the favorite methods. favoriteCoupon and favoriteAppCoupon add or remove a row in the local
 * couponFavorites table and announce the change with a broadcast on favoriteAction.
 */
package com.torlevia.coupon.ui;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import com.baidu.mapapi.search.MKSearch;
import com.torlevia.DemoApplication;
import com.torlevia.R;
import com.torlevia.ZQKJActivity;
import com.torlevia.custom.LoadingDialog;
import com.torlevia.exchange.data.ImageLoader;
import com.torlevia.net.ApiClient;
import com.torlevia.util.AppDbHelper;
import com.torlevia.util.ClickLogger;
import com.torlevia.util.CommentsAdapter;
import com.torlevia.util.ToastUtil;
import com.torlevia.zqinfo.parser.JsonResultParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CouponDetails extends Activity {
	private Button sinaButton;
	private Button qqButton;
	/**
	 * Started once in onCreate with this activity as its argument.
	 */
	CouponDataTask loadDetailTask;
	Handler handler;
	LoadingDialog loadingDialog;
	Intent launchIntent;
	LinearLayout branchLayout;
	LinearLayout loadingLayout;
	TextView shopNameText;
	TextView titleText;
	TextView descriptionText;
	TextView addressText;
	TextView contactText;
	TextView tipText;
	TextView websiteText;
	private TextView extraText;
	TextView startTimeText;
	TextView endTimeText;
	TextView phoneText;
	ScrollView scrollView;
	ImageLoader imageLoader;
	ImageView mainImage;
	private ImageView mapImage;
	private ImageView callImage;
	ImageView noContentImage;
	private ImageView collectionImage;
	private ImageView alreadyRebateImage;
	LinearLayout moreCommentsLayout;
	private LinearLayout commentsMoreLayout;
	private LinearLayout sendCommentsLayout;
	private ImageButton returnButton;
	private ImageButton favoriteImageButton;
	private ImageButton shareImageButton;
	private Button favoriteButton;
	private Button verificationButton;
	Button videoButton;
	private Button luckyDrawButton;
	private Button commentsButton;
	private Button checkBranchButton;
	private Button mapButton;
	ExpandableListView commentsList = null;
	private CouponCommentsTask loadCommentsTask;
	private VideoView videoView = null;
	/**
	 * The "typefrom" extra. "4" makes onCreate read four more extras, and "1", "3" and "4" choose
	 * the favorite icon.
	 */
	String typeFrom = "";
	private String useStatus = "";
	/**
	 * Set by loadCouponDetails. fillDetails hides branchLayout only when this is "0".
	 */
	String subbranchStatus = "";
	String positionId = "";
	private String comment = "";
	String useId = "";
	String smallImageUrl = "";
	String imageUrl = "";
	/**
	 * Set by loadCouponDetails from the "video" field. fillDetails shows videoButton only when
	 * this is neither empty nor the literal text "null".
	 */
	String videoUrl = "";
	/**
	 * Stays empty until loadComments copies ZQKJActivity.userSession into it, so favorites saved
	 * before that use an empty userId.
	 */
	String userId = "";
	String couponId = "";
	String couponTitle = "";
	String couponContent = "";
	String shopName = "";
	String contactPhone = "";
	private String startTime = "";
	private String endTime = "";
	String location = "";
	String extraInfo = "";
	/**
	 * Holds the parsed detail response. The first element is a map from each field name to a list
	 * whose first map holds the value under that same name.
	 */
	List couponDetailList = new ArrayList();
	private List pendingList = new ArrayList();
	List commentList = new ArrayList();
	CommentsAdapter utilHelper;
	/**
	 * One listener instance is shared by every clickable view here and by the share popup's
	 * buttons.
	 */
	View.OnClickListener clickListener = new CouponDetailsClickListener(this);
	PopupWindow sharePopup;
	private AppDbHelper dbHelper = null;// 数据访问对象
	private SQLiteDatabase database = null;// 打开的数据库
	/**
	 * Action of the broadcast that sendFavoriteBroadcast sends, with a "flag" extra of
	 * "addFavorites" or "delFavorites".
	 */
	public String favoriteAction = "com.torlevia.coupon.ui.favorite.brocast";

	/**
	 * Fixes the list's height to the sum of its rows so it can sit inside the ScrollView at full
	 * length. Example: 3 rows of 40 px with 2 px dividers give 3*40 + 2*3 = 126 px.
	 */
	public static void setListViewHeight(ExpandableListView listView) {
		ListAdapter adapter = listView.getAdapter();
		// With no adapter set, the layout params stay as they are.
		if (adapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View listItem = adapter.getView(i, null, listView);
			// A measure spec of 0 has UNSPECIFIED mode, so each row reports its natural height.
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight
				+ (listView.getDividerHeight() * adapter.getCount());
		listView.setLayoutParams(params);
	}

	/**
	 * Any flag other than "addFavorites" is sent as "delFavorites".
	 */
	private void sendFavoriteBroadcast(String flag) {
		Intent intent = new Intent(favoriteAction);
		if ("addFavorites".equals(flag)) {
			intent.putExtra("flag", "addFavorites");
			favoriteImageButton.setBackgroundResource(R.drawable.addfavorite);
		} else {
			intent.putExtra("flag", "delFavorites");
			favoriteImageButton.setBackgroundResource(R.drawable.addfavorite);
		}
		sendBroadcast(intent);
	}

	// Starts a geocode search for the address and returns the current location value
	static String startBaiduMap(CouponDetails details, String address) {
		// The cast requires the running Application to be a DemoApplication, because its
		// mapManager initialises the search.
		DemoApplication application = (DemoApplication) details.getApplication();
		MKSearch search = new MKSearch();
		// Results of the geocode are delivered to CouponMapSearchListener, which receives this
		// activity.
		search.init(application.mapManager, new CouponMapSearchListener(details));
		search.geocode(address, "");
		return details.location;
	}

	/**
	 * Inflates the share layout and wires both of its buttons to clickListener. Then it shows a
	 * new popup below the share image button, or dismisses it if it is already showing.
	 */
	static void shareCoupon(CouponDetails details) {
		View view = details.getLayoutInflater().inflate(
				R.layout.groupdetails_share, null, false);
		((Button) view.findViewById(R.id.groupdetails_share_qq))
				.setOnClickListener(details.clickListener);
		((Button) view.findViewById(R.id.groupdetails_share_sina))
				.setOnClickListener(details.clickListener);
		// A new PopupWindow replaces any earlier one on each call.
		details.sharePopup = new PopupWindow(view,
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		details.sharePopup.setFocusable(true);
		details.sharePopup.setOutsideTouchable(true);
		// A background drawable is set together with setOutsideTouchable, because PopupWindow
		// needs a background to act on outside touches.
		details.sharePopup.setBackgroundDrawable(new BitmapDrawable());
		details.sharePopup.update();
		details.sharePopup.getContentView().setOnTouchListener(
				new SharePopupTouchListener(details));
		if (details.sharePopup.isShowing()) {
			details.sharePopup.dismiss();
		} else {
			details.sharePopup.showAsDropDown(
					details.findViewById(R.id.couponDetail_ib_share), 0, 0);
		}
	}

	/**
	 * Fills the views from the first element of couponDetailList, so loadCouponDetails must already
	 * have filled it. An empty list throws. Each field is a list whose first map holds the value
	 * under the same key.
	 */
	static void fillDetails(CouponDetails details) {
		HashMap detail = (HashMap) details.couponDetailList.get(0);
		details.titleText.setText((CharSequence) ((HashMap) ((List) detail
				.get("title")).get(0)).get("title"));
		details.descriptionText.setText((CharSequence) ((HashMap) ((List) detail
				.get("content")).get(0)).get("content"));
		// The tip text is always cleared here and never filled from the response.
		details.tipText.setText("");
		details.startTimeText.setText("开始："
				+ (String) ((HashMap) ((List) detail.get("from")).get(0))
						.get("from"));
		details.endTimeText.setText("优惠截止时间："
				+ (String) ((HashMap) ((List) detail.get("to")).get(0))
						.get("to"));
		Object spname = ((HashMap) ((List) detail.get("spname")).get(0))
				.get("spname");
		// The parser can give the literal text "null". That text and a real null are both shown as
		// an empty field, and the same rule is used for the address, contact, phone and website
		// fields below.
		if (spname != null && !"null".equals(spname)) {
			details.shopNameText.setText((CharSequence) spname);
		} else {
			details.shopNameText.setText("");
		}
		Object address = ((HashMap) ((List) detail.get("address")).get(0))
				.get("address");
		if (address != null && !"null".equals(address)) {
			details.addressText.setText((CharSequence) address);
		} else {
			details.addressText.setText("");
		}
		Object contacter = ((HashMap) ((List) detail.get("contacter")).get(0))
				.get("contacter");
		if (contacter != null && !"null".equals(contacter)) {
			details.contactText.setText((CharSequence) contacter);
		} else {
			details.contactText.setText("");
		}
		Object phone = ((HashMap) ((List) detail.get("contact_phone")).get(0))
				.get("contact_phone");
		if (phone != null && !"null".equals(phone)) {
			details.phoneText.setText((CharSequence) phone);
		} else {
			details.phoneText.setText("");
		}
		Object website = ((HashMap) ((List) detail.get("website")).get(0))
				.get("website");
		if (website != null && !"null".equals(website)) {
			details.websiteText.setText((CharSequence) website);
		} else {
			details.websiteText.setText("");
		}
		details.smallImageUrl = (String) ((HashMap) ((List) detail
				.get("small_image")).get(0)).get("small_image");
		// A non-empty URL is loaded by imageLoader. An empty one shows the bundled default small
		// image.
		if (details.smallImageUrl.length() > 0) {
			details.imageLoader.displayImage(details.smallImageUrl,
					details.mainImage);
		} else {
			details.mainImage.setImageResource(R.drawable.ads_default_small);
		}
		// videoUrl comes from loadCouponDetails, not from the list read here, so it keeps its
		// initial empty value unless that method saw status "1".
		if (!"".equals(details.videoUrl) && !"null".equals(details.videoUrl)) {
			details.videoButton.setVisibility(View.VISIBLE);
		} else {
			details.videoButton.setVisibility(View.GONE);
		}
		// Values other than "0" leave branchLayout with the visibility it already has.
		if ("0".equals(details.subbranchStatus)) {
			details.branchLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Copies every installed package into a second list, then scans it for an exact packageName
	 * match. It returns true on the first match and false when none matches, including when
	 * nothing is installed.
	 */
	public final Boolean isAppInstalled(String packageName) {
		List localArrayList = new ArrayList();
		List localList = getPackageManager().getInstalledPackages(0);
		for (int i = 0;; i++) {
			if (i >= localList.size())
				for (int j = 0;; j++) {
					if (j >= localArrayList.size())
						return Boolean.valueOf(false);
					if (((PackageInfo) localArrayList.get(j)).applicationInfo.packageName
							.equals(packageName))
						return Boolean.valueOf(true);
				}
			localArrayList.add((PackageInfo) localList.get(i));
		}
	}

	/**
	 * Opens the app database, inserts a favorite row for the (userId, couponId) pair unless one
	 * exists, and then closes both the cursor and the database. Each call opens its own helper and
	 * connection.
	 */
	protected final void favoriteCoupon() {
		dbHelper = new AppDbHelper(getApplicationContext(), "zqkj.db");
		database = dbHelper.getWritableDatabase();
		Cursor localCursor = this.database.query("couponFavorites", null,
				"userId=? AND couponId=?", new String[] {
						String.valueOf(userId), String.valueOf(couponId) },
				null, null, null);
		// A count of zero means this user has not saved this coupon yet, so a duplicate pair only
		// shows the "already saved" toast.
		if (localCursor.getCount() == 0) {
			ContentValues values = new ContentValues();
			values.put("userId", userId);
			values.put("couponId", couponId);
			// These values come from loadCouponDetails. If it has not succeeded, they are stored as
			// their initial empty strings.
			values.put("title", couponTitle);
			values.put("imageUrl", imageUrl);
			values.put("spname", shopName);
			values.put("timefrom", startTime);
			values.put("timeto", endTime);
			database.insert("couponFavorites", null, values);
			values.clear();
			ToastUtil.showToast(getApplicationContext(), "收藏成功！").show();
			sendFavoriteBroadcast("addFavorites");
		} else {
			ToastUtil.showToast(getApplicationContext(), "您已经收藏过本优惠券！").show();
		}
		localCursor.close();
		database.close();
	}

	/**
	 * Deletes every row matching (userId, couponId), using the same lookup as favoriteCoupon. When
	 * no row matches, only a toast is shown.
	 */
	protected final void favoriteAppCoupon() {
		dbHelper = new AppDbHelper(getApplicationContext(), "zqkj.db");
		database = dbHelper.getWritableDatabase();
		Cursor localCursor = this.database.query("couponFavorites", null,
				"userId=? AND couponId=?", new String[] {
						String.valueOf(userId), String.valueOf(couponId) },
				null, null, null);
		if (localCursor.getCount() != 0) {
			database.delete("couponFavorites", "userId=? AND couponId=?",
					new String[] { String.valueOf(userId),
							String.valueOf(couponId) });
			ToastUtil.showToast(getApplicationContext(), "删除成功！").show();
			sendFavoriteBroadcast("delFavorites");
		} else {
			ToastUtil.showToast(getApplicationContext(), "您已经删除了本优惠券！").show();
		}
		localCursor.close();
		database.close();
	}

	/**
	 * Fetches "get_coupon_detail" for couponId and replaces couponDetailList with the parsed
	 * result. It then copies fields into the activity's strings only when the first element's
	 * status is "1".
	 */
	public final void loadCouponDetails() {
		String result = new String("");
		ApiClient client = new ApiClient();
		result = client.requestData(new String[] { "act", "get_coupon_detail",
				"cid", couponId });
		JsonResultParser localJsonConverter = new JsonResultParser();
		try {
			// The list is replaced even when the status is not "1", and fillDetails then reads
			// whatever was parsed.
			this.couponDetailList = localJsonConverter.parse(result);
			if ("1"
					.equals(((HashMap) ((List) ((HashMap) this.couponDetailList
							.get(0)).get("status")).get(0)).get("status"))) {
				this.subbranchStatus = ((String) ((HashMap) ((List) ((HashMap) this.couponDetailList
						.get(0)).get("subbranch_status")).get(0))
						.get("subbranch_status"));
				this.couponTitle = ((String) ((HashMap) ((List) ((HashMap) this.couponDetailList
						.get(0)).get("title")).get(0)).get("title"));
				this.couponContent = ((String) ((HashMap) ((List) ((HashMap) this.couponDetailList
						.get(0)).get("content")).get(0)).get("content"));
				this.shopName = ((String) ((HashMap) ((List) ((HashMap) this.couponDetailList
						.get(0)).get("spname")).get(0)).get("spname"));
				this.contactPhone = ((String) ((HashMap) ((List) ((HashMap) this.couponDetailList
						.get(0)).get("contact_phone")).get(0))
						.get("contact_phone"));
				this.startTime = ((String) ((HashMap) ((List) ((HashMap) this.couponDetailList
						.get(0)).get("from")).get(0)).get("from"));
				this.endTime = ((String) ((HashMap) ((List) ((HashMap) this.couponDetailList
						.get(0)).get("to")).get(0)).get("to"));
				this.imageUrl = ((String) ((HashMap) ((List) ((HashMap) this.couponDetailList
						.get(0)).get("small_image")).get(0)).get("small_image"));
				this.videoUrl = ((String) ((HashMap) ((List) ((HashMap) this.couponDetailList
						.get(0)).get("video")).get(0)).get("video"));
			}
		} catch (Exception localException) {
			localException.printStackTrace();
		}
	}

	/**
	 * Besides fetching comments, this sets userId from the current session, which favoriteCoupon
	 * and favoriteAppCoupon rely on.
	 */
	public final void loadComments() {
		String result = new String("");
		ApiClient client = new ApiClient();
		userId = ZQKJActivity.userSession;
		// Requests only page 1 with a page size of 2.
		result = client.requestData(new String[] { "act",
				"get_coupon_comment_list", "cid", couponId, "page", "1",
				"pagerows", "2" });
		JsonResultParser localJsonConverter = new JsonResultParser();
		try {
			this.commentList = localJsonConverter.parse(result);
		} catch (Exception localException) {
			localException.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.coupondetail);
		imageLoader = new ImageLoader(this, 4);
		launchIntent = new Intent();
		noContentImage = (ImageView) findViewById(R.id.couponDetail_nocontent);
		loadingLayout = (LinearLayout) findViewById(R.id.couponDetail_loading);
		scrollView = (ScrollView) findViewById(R.id.couponDetail_sv);
		mainImage = (ImageView) findViewById(R.id.couponDetail_img_main);
		collectionImage = (ImageView) findViewById(R.id.couponDetail_img_collection);
		alreadyRebateImage = (ImageView) findViewById(R.id.couponDetail_img_already_rebate);
		titleText = (TextView) findViewById(R.id.couponDetail_title);
		descriptionText = (TextView) findViewById(R.id.couponDetail_description);
		tipText = (TextView) findViewById(R.id.couponDetail_tip);
		this.checkBranchButton = (Button) findViewById(R.id.couponDetail_Check_branch);
		this.checkBranchButton.setOnClickListener(this.clickListener);
		startTimeText = (TextView) findViewById(R.id.couponDetail_timefrom);
		endTimeText = (TextView) findViewById(R.id.couponDetail_timeto);
		shopNameText = (TextView) findViewById(R.id.couponDetail_spname);
		addressText = (TextView) findViewById(R.id.couponDetail_address);
		contactText = (TextView) findViewById(R.id.couponDetail_content_textv3);
		phoneText = (TextView) findViewById(R.id.couponDetail_phone);
		extraText = (TextView) findViewById(R.id.couponDetail_content_textv5);
		websiteText = (TextView) findViewById(R.id.couponDetail_content_textv6);
		mapImage = (ImageView) findViewById(R.id.couponDetail_img_map);
		callImage = (ImageView) findViewById(R.id.couponDetail_img_call);
		commentsList = (ExpandableListView) findViewById(R.id.couponDetail_comments_exlist);
		moreCommentsLayout = ((LinearLayout) findViewById(R.id.couponDetail_morecommentslilyt));
		sendCommentsLayout = ((LinearLayout) findViewById(R.id.couponDetail_send_comments));
		commentsMoreLayout = ((LinearLayout) findViewById(R.id.couponDetail_more_comments));
		branchLayout = ((LinearLayout) findViewById(R.id.couponDetail_branch));
		sendCommentsLayout.setOnClickListener(this.clickListener);
		commentsMoreLayout.setOnClickListener(this.clickListener);
		branchLayout.setOnClickListener(this.clickListener);
		mapImage.setOnClickListener(this.clickListener);
		callImage.setOnClickListener(this.clickListener);
		returnButton = (ImageButton) findViewById(R.id.couponDetail_ib_return);
		returnButton.setOnClickListener(this.clickListener);
		favoriteImageButton = (ImageButton) findViewById(R.id.couponDetail_ib_favorite);
		favoriteImageButton.setOnClickListener(this.clickListener);
		shareImageButton = (ImageButton) findViewById(R.id.couponDetail_ib_share);
		shareImageButton.setOnClickListener(this.clickListener);
		favoriteButton = ((Button) findViewById(R.id.couponDetail_butfavorite));
		favoriteButton.setOnClickListener(this.clickListener);
		verificationButton = (Button) findViewById(R.id.couponDetail_butverification);
		verificationButton.setOnClickListener(this.clickListener);
		videoButton = (Button) findViewById(R.id.couponDetail_butvideo);
		videoButton.setOnClickListener(this.clickListener);
		commentsButton = (Button) findViewById(R.id.couponDetail_butcomments);
		commentsButton.setOnClickListener(this.clickListener);
		luckyDrawButton = (Button) findViewById(R.id.couponDetail_butluckydraw);
		luckyDrawButton.setOnClickListener(this.clickListener);
		this.mapButton = (Button) findViewById(R.id.btn_couponDetail_map);
		mapButton.setOnClickListener(this.clickListener);
		this.sinaButton = (Button) findViewById(R.id.bt_couponDetail_sina);
		this.qqButton = (Button) findViewById(R.id.bt_couponDetail_qq);
		this.sinaButton.setOnClickListener(this.clickListener);
		this.qqButton.setOnClickListener(this.clickListener);
		// getExtras() and each get() must be non-null here. A launch without "CouponId" or
		// "typefrom" throws from toString().
		couponId = getIntent().getExtras().get("CouponId").toString();
		typeFrom = getIntent().getExtras().get("typefrom").toString();
		if ("4".equals(typeFrom)) {
			useId = getIntent().getExtras().get("use_Id").toString();
			useStatus = getIntent().getExtras().get("use_status").toString();
			comment = getIntent().getExtras().get("comment").toString();
			positionId = getIntent().getExtras().get("positionId").toString();
		}
		// Created only for its constructor, which receives the "coupon" category and this coupon
		// id.
		new ClickLogger(getApplicationContext(), "coupon", couponId);
		loadingDialog = new LoadingDialog(this, null);
		// The dialog is shown before the two tasks start.
		loadingDialog.show();
		loadDetailTask = new CouponDataTask(this);
		loadDetailTask.execute();
		loadCommentsTask = new CouponCommentsTask(this);
		loadCommentsTask.execute();
		// Type "3" shows the remove-favorite icon, and types "1" and "4" show the add icon. Any
		// other type keeps the icon the layout gives.
		if ("1".equals(typeFrom)) {
			favoriteImageButton.setBackgroundResource(R.drawable.addfavorite);
		} else if ("3".equals(typeFrom)) {
			favoriteImageButton.setBackgroundResource(R.drawable.delfavorite);
		} else if ("4".equals(typeFrom)) {
			favoriteImageButton.setBackgroundResource(R.drawable.addfavorite);
		}
		// Assigned after both tasks have been started.
		handler = new CouponDetailsHandler(this);
	}
}
