/*
 * Shows one group-buying deal and lets the user buy it, share it or add it to favorites. onCreate
 * needs the "GroupId" and "typefrom" intent extras. It sends every clickable view to one shared
 * listener, shows a loading dialog and starts the load task. loadDetail, loadContent and
 * loadComments fetch JSON from the API and store the parsed results in fields. showDetail,
 * showCombos and showComments read those fields to fill the views, so each load call must finish
 * before its matching show call. Favorites live in a local SQLite table keyed by userId and
 * groupId, and each change is announced by a broadcast.
 */
package com.torlevia.coupon.ui;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Paint;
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
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.search.MKSearch;
import com.torlevia.DemoApplication;
import com.torlevia.R;
import com.torlevia.custom.LoadingDialog;
import com.torlevia.exchange.view.ExchangeCircleFlowIndicator;
import com.torlevia.exchange.view.ExchangeViewFlow;
import com.torlevia.group.adapter.GroupComboAdapter;
import com.torlevia.net.ApiClient;
import com.torlevia.util.AppDbHelper;
import com.torlevia.util.ClickLogger;
import com.torlevia.util.CommentsAdapter;
import com.torlevia.util.ToastUtil;
import com.torlevia.zqinfo.content.FlowAdapter;
import com.torlevia.zqinfo.parser.JsonResultParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class GroupDetails extends Activity
  {
	Handler handler;
    
	/**
	 * Sent as the "gid" parameter in every API request here, and one half of the groupFavorites
	 * row key.
	 */
	String groupId = "";
	String title = "";
	String content = "";
	String coin = "";
	private String useNum = "";
	private String remark = "";
	String spname = "";
	String address = "";
	String contactPhone = "";
	/**
	 * Filled from the detail response's rebate_score field.
	 */
	String remarkText = "";
	String price = "";
	/**
	 * Filled from the detail response's market_price field. It is shown struck through as the
	 * original price and saved as "market" in favorites.
	 */
	String rebateScore = "";
	private String timeFrom = "";
	String timeTo = "";
	String smallImage = "";
	String video = "";
	/**
	 * When this is "3", showDetail draws the favorite button with its remove icon; any other value
	 * gives the add icon.
	 */
	String typeFrom = "";
	private String subbranchStatus = "";
	private String imageTextStatus = "";
	private String extraText = "";
	/**
	 * Together with groupId, this selects the groupFavorites row in addFavorite and
	 * removeFavorite.
	 */
	String userId = "";
	private String extraInfo = "";
	/**
	 * Parsed get_group_detail response. Element 0 is a map in which each key maps to a list whose
	 * first map holds the same key, for example detailList[0]["title"][0]["title"].
	 */
	List detailList = new ArrayList();
	List contentList = new ArrayList();
	/**
	 * Parsed comment response. Element 0's "list" holds one map per comment, and each map may
	 * carry a "reply".
	 */
	List commentList = new ArrayList();

	private ImageButton returnButton;
	private ImageButton favoriteButton;
	private ImageButton shareButton;
	private ExchangeViewFlow viewFlow;
	private FlowAdapter bannerAdapter;
	private List bannerUrls = new ArrayList();
	ListView comboList;
	GroupComboAdapter comboAdapter;
	private ExchangeCircleFlowIndicator indicator;
	private ImageView mapImage;
	private ImageView callImage;
	private TextView titleView, descriptionView, timeView, countView, spnameView, addressView, phoneView, purchaseContentView, gmContentView, priceView, attentionView;
	private LinearLayout branchLayout;
	private LinearLayout imageTextLayout;
	private LinearLayout videoLayout;
	private LinearLayout videoContainer;
	private AppDbHelper dbHelper = null;
	private SQLiteDatabase database = null;
	PopupWindow sharePopup;
	
	private LinearLayout luckyDrawLayout;
	
	ExpandableListView commentsList = null;
	LinearLayout commentsLayout;
	LinearLayout moreCommentsLayout;
	CommentsAdapter commentAdapter;

	ImageView noContentImage;
	
	private LinearLayout purchaseLayout;
	
	/**
	 * Returned by geocodeAddress.
	 */
	String geocodedAddress = "";
	LoadingDialog loadingDialog;

	@Override
    protected void onCreate(Bundle savedInstanceState)
      {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or Android throws when the window feature is requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.groupdetails);
		// get(...).toString() throws if the extras or either key is missing, so both "GroupId" and
		// "typefrom" are required.
		groupId = this.getIntent().getExtras().get("GroupId").toString();
		typeFrom = this.getIntent().getExtras().get("typefrom").toString();
		new ClickLogger(this.getApplicationContext(), "group", groupId);
        returnButton = (ImageButton) this.findViewById(R.id.groupdetails_ib_return);
        favoriteButton = (ImageButton) this.findViewById(R.id.groupdetails_ib_favorite);
        shareButton = (ImageButton) this.findViewById(R.id.groupdetails_ib_share);
        viewFlow = (ExchangeViewFlow) this.findViewById(R.id.groupdetails_viewflow);
        viewFlow.setAutoScroll(false);
        indicator = (ExchangeCircleFlowIndicator) this.findViewById(R.id.groupdetails_indicator);
        comboList = (ListView) this.findViewById(R.id.groupdetails_combolist);
        commentsList = (ExpandableListView) this.findViewById(R.id.groupdetails_comments);
        
        titleView = (TextView) this.findViewById(R.id.groupdetails_title);
        descriptionView = (TextView) this.findViewById(R.id.groupdetails_description);
        timeView = (TextView) this.findViewById(R.id.groupdetails_time);
        countView = (TextView) this.findViewById(R.id.groupdetails_count);
        spnameView = (TextView) this.findViewById(R.id.groupdetails_spname);
        addressView = (TextView) this.findViewById(R.id.groupdetails_address);
        phoneView = (TextView) this.findViewById(R.id.groupdetails_phone);
        gmContentView = (TextView) this.findViewById(R.id.groupdetails_content_gmspace);
        priceView = (TextView) this.findViewById(R.id.groupdetails_content_space);
        purchaseContentView = (TextView) this.findViewById(R.id.groupdetails_content_purchasespace);
        attentionView  = (TextView) this.findViewById(R.id.groupdetails_attention);
        mapImage = (ImageView) this.findViewById(R.id.groupdetails_img_map);
        callImage = (ImageView) this.findViewById(R.id.groupdetails_img_call);
        noContentImage = (ImageView) this.findViewById(R.id.groupdetails_nocontent);
        branchLayout = (LinearLayout) this.findViewById(R.id.groupdetails_branch);
        imageTextLayout = (LinearLayout) this.findViewById(R.id.groupdetails_tvimglilayout);
        videoLayout = (LinearLayout) this.findViewById(R.id.groupdetails_video);
        videoContainer = (LinearLayout) this.findViewById(R.id.groupdetails_videolilayout);
        commentsLayout = (LinearLayout) this.findViewById(R.id.groupdetails_lilayt_comments);
        moreCommentsLayout = (LinearLayout) this.findViewById(R.id.groupdetails_more_comments);
        purchaseLayout = (LinearLayout) this.findViewById(R.id.groupdetails_purchase);
        
        luckyDrawLayout = (LinearLayout) this.findViewById(R.id.groupdetails_luckydraw);
        luckyDrawLayout.setOnClickListener(clickListener);
        
        purchaseLayout.setOnClickListener(clickListener);
        returnButton.setOnClickListener(clickListener);
        favoriteButton.setOnClickListener(clickListener);
        shareButton.setOnClickListener(clickListener);
        mapImage.setOnClickListener(clickListener);
        callImage.setOnClickListener(clickListener);
        branchLayout.setOnClickListener(clickListener);
        imageTextLayout.setOnClickListener(clickListener);
        videoContainer.setOnClickListener(clickListener);
        moreCommentsLayout.setOnClickListener(clickListener);
        
        // The dialog is shown before the load task starts, so it covers the whole fetch.
        loadingDialog = new LoadingDialog(this, null);
		loadingDialog.show();
		new GroupDetailsLoadTask(this).execute();
        handler = new GroupDetailsMapHandler(this);
      }
	
	/**
	 * Instance field initializers run when the activity is constructed, before onCreate, so this
	 * listener already exists when onCreate registers it on the views.
	 */
	View.OnClickListener clickListener = new GroupDetailsClickListener(GroupDetails.this);

	// Starts a Baidu geocode lookup for the given address and returns the last known result.
	static String geocodeAddress(GroupDetails details, String addressText)
	{
		DemoApplication app = (DemoApplication) details.getApplication();
		MKSearch search = new MKSearch();
		// The search reports back through a GroupDetailsSearchListener bound to this activity,
		// using the application's map manager.
		search.init(app.mapManager, new GroupDetailsSearchListener(details));
		search.geocode(addressText, "");
		return details.geocodedAddress;
	}

	static void showSharePopup(GroupDetails details)
	{
		View shareView = details.getLayoutInflater().inflate(R.layout.groupdetails_share, null, false);
		((Button) shareView.findViewById(R.id.groupdetails_share_qq)).setOnClickListener(details.clickListener);
		((Button) shareView.findViewById(R.id.groupdetails_share_sina)).setOnClickListener(details.clickListener);
		// A new popup is built on every call, sized to its content.
		details.sharePopup = new PopupWindow(shareView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		details.sharePopup.setFocusable(true);
		details.sharePopup.setOutsideTouchable(true);
		// Setting a background drawable together with outside-touchable lets a touch outside the
		// popup or the back key dismiss it.
		details.sharePopup.setBackgroundDrawable(new BitmapDrawable());
		details.sharePopup.update();
		details.sharePopup.getContentView().setOnTouchListener(new PopupDismissTouchListener2(details));
		if (details.sharePopup.isShowing())
		{
			details.sharePopup.dismiss();
		}
		else
		{
			details.sharePopup.showAsDropDown(details.findViewById(R.id.groupdetails_ib_share), 0, 0);
		}
	}

	static void showCombos(GroupDetails details)
	{
		// Rows come from contentList, so loadContent must have run first.
		details.comboAdapter = new GroupComboAdapter(details, details.contentList);
		details.comboList.setAdapter(details.comboAdapter);
		// Size the list to the full height of its rows so it shows completely inside the page.
		ListView listView = details.comboList;
		ListAdapter adapter = listView.getAdapter();
		if (adapter != null)
		{
			int totalHeight = 0;
			for (int i = 0; i < adapter.getCount(); i++)
			{
				View item = adapter.getView(i, null, listView);
				// measure(0, 0) uses the UNSPECIFIED mode for both sides, so each row reports its
				// natural height.
				item.measure(0, 0);
				totalHeight += item.getMeasuredHeight();
			}
			ViewGroup.LayoutParams params = listView.getLayoutParams();
			// One divider is added per row. For example, 3 rows of 80 px with 2 px dividers give
			// 3*2 + 240 = 246 px.
			params.height = listView.getDividerHeight() * adapter.getCount() + totalHeight;
			listView.setLayoutParams(params);
			return;
		}
	}

	static void showComments(GroupDetails details)
	{
		// The comment request asks for at most 2 rows, so the "more" link stays visible only when
		// a full page came back. An empty commentList throws here.
		if (((List)((HashMap)details.commentList.get(0)).get("list")).size() < 2)
		{
			details.moreCommentsLayout.setVisibility(View.GONE);
		}
		details.commentAdapter = new CommentsAdapter(details, details.commentList);
		details.commentsList.setAdapter(details.commentAdapter);
		// Expand the comments that already have a reply.
		for (int i = 0; i < ((List)((HashMap)details.commentList.get(0)).get("list")).size(); i++)
		{
			// A reply that is the empty string or the literal text "null" counts as no reply, and
			// that comment stays collapsed.
			if (!"".equals(((HashMap)((List)((HashMap)details.commentList.get(0)).get("list")).get(i)).get("reply"))
					&& !"null".equals(((HashMap)((List)((HashMap)details.commentList.get(0)).get("list")).get(i)).get("reply")))
			{
				// The group position equals the comment's index in the list.
				details.commentsList.expandGroup(i);
			}
		}
		// Size the list to the full height of its rows so it shows completely inside the page.
		ExpandableListView listView = details.commentsList;
		// On an ExpandableListView, getAdapter returns the flattened list of visible items.
		// Expanding groups first makes the measured height include the reply rows.
		ListAdapter adapter = listView.getAdapter();
		if (adapter != null)
		{
			int totalHeight = 0;
			for (int i = 0; i < adapter.getCount(); i++)
			{
				View item = adapter.getView(i, null, listView);
				item.measure(0, 0);
				totalHeight += item.getMeasuredHeight();
			}
			ViewGroup.LayoutParams params = listView.getLayoutParams();
			params.height = totalHeight + listView.getDividerHeight() * adapter.getCount();
			listView.setLayoutParams(params);
			return;
		}
	}

	/**
	 * Runs after loadDetail, whose fields it shows. detailList must be non-empty and have a "list"
	 * entry, or this throws.
	 */
	public final void showDetail()
	{
		for (int i=0; i<((List)((HashMap)detailList.get(0)).get("list")).size(); i++)
		{
			// Each banner page takes the "image" URL of one entry in detailList[0]["list"].
			bannerUrls.add((String)((HashMap)((List)((HashMap)detailList.get(0)).get("list")).get(i)).get("image"));
		}
		bannerAdapter = new FlowAdapter(bannerUrls, getApplicationContext(), viewFlow);
        viewFlow.setAdapter(bannerAdapter);
        viewFlow.setItemCount(bannerUrls.size());
        viewFlow.setFlowIndicator(this.indicator);
        viewFlow.startAutoScroll();
        viewFlow.setSelection(1000);
        viewFlow.refreshFlow();
        
		titleView.setText(title);
		descriptionView.setText(content);
		attentionView.setText(remark);
		countView.setText(useNum + "人已购买");
		timeView.setText("截止时间：" + timeTo);
		spnameView.setText(spname);
		addressView.setText(address);
		phoneView.setText(contactPhone);
		purchaseContentView.setText(coin);
		gmContentView.setText(price);
		priceView.setText("原价：￥" + rebateScore);
		// setFlags replaces all paint flags with strike-through plus anti-alias, so the original
		// price is drawn crossed out.
		priceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		
		// The video section is hidden when the field is empty or holds the literal text "null".
		if("".equals(video) || "null".equals(video))
		{
			videoLayout.setVisibility(View.GONE);
		}
		
		if("3".equals(typeFrom))
		{
			favoriteButton.setBackgroundResource(R.drawable.delfavorite);
		}
		else
		{
			favoriteButton.setBackgroundResource(R.drawable.addfavorite);
		}
		// A status of "0" hides the branch section; any other value leaves it visible.
		if("0".equals(subbranchStatus))
		{
			branchLayout.setVisibility(View.GONE);
		}
		if("0".equals(imageTextStatus))
		{
			imageTextLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Action of the broadcast that updateFavoriteButton sends after each favorite change.
	 */
	public String favoriteAction = "com.torlevia.coupon.ui.favorite.brocast";
	
	/**
	 * "addFavorites" sends flag addFavorites and switches the button to its remove icon. Any other
	 * value sends delFavorites and restores the add icon.
	 */
	private void updateFavoriteButton(String from)
	{
		Intent favorite = new Intent(favoriteAction);
		if("addFavorites".equals(from))
		{
			favorite.putExtra("flag", "addFavorites");
			favoriteButton.setBackgroundResource(R.drawable.delfavorite);
		}
		else
		{
			favorite.putExtra("flag", "delFavorites");
			favoriteButton.setBackgroundResource(R.drawable.addfavorite);
		}
		sendBroadcast(favorite);
	}
	
	public final void loadDetail()
	{
		final String response = new String("");
		ApiClient ac = new ApiClient();
		// requestData returns the response text directly, so this call waits for the server to
		// answer.
		String re = ac.requestData(new String[]{"act","get_group_detail","gid", groupId});		
		JsonResultParser jResultParser = new JsonResultParser();
		try 
		{
			detailList = jResultParser.parse(re);
			// Fields are filled only when detailList[0]["status"][0]["status"] is "1".
			if(detailList.size() > 0 && "1".equals(((HashMap)((List)((HashMap)detailList.get(0)).get("status")).get(0)).get("status")))
			{
				
				// Each field is read the same way: detailList[0][key][0][key]. A missing key
				// throws, which is caught below, and fields after it keep their earlier values.
				subbranchStatus = (String)((HashMap)((List)((HashMap)detailList.get(0)).get("subbranch_status")).get(0)).get("subbranch_status");
				imageTextStatus = (String)((HashMap)((List)((HashMap)detailList.get(0)).get("image_text_status")).get(0)).get("image_text_status");
				title = (String)((HashMap)((List)((HashMap)detailList.get(0)).get("title")).get(0)).get("title");
				content = (String)((HashMap)((List)((HashMap)detailList.get(0)).get("content")).get(0)).get("content");
				coin = (String)((HashMap)((List)((HashMap)detailList.get(0)).get("coin")).get(0)).get("coin");
				useNum = (String)((HashMap)((List)((HashMap)detailList.get(0)).get("use_num")).get(0)).get("use_num");
				remark = (String)((HashMap)((List)((HashMap)detailList.get(0)).get("remark")).get(0)).get("remark");
				spname = (String)((HashMap)((List)((HashMap)detailList.get(0)).get("spname")).get(0)).get("spname");
				address = (String)((HashMap)((List)((HashMap)detailList.get(0)).get("address")).get(0)).get("address");
				contactPhone = (String)((HashMap)((List)((HashMap)detailList.get(0)).get("contact_phone")).get(0)).get("contact_phone");
				// market_price goes into rebateScore and rebate_score goes into remarkText,
				// matching how showDetail and addFavorite use them.
				rebateScore = (String)((HashMap)((List)((HashMap)detailList.get(0)).get("market_price")).get(0)).get("market_price");
				price = (String)((HashMap)((List)((HashMap)detailList.get(0)).get("price")).get(0)).get("price");
				remarkText = (String)((HashMap)((List)((HashMap)detailList.get(0)).get("rebate_score")).get(0)).get("rebate_score");
				timeFrom = (String)((HashMap)((List)((HashMap)detailList.get(0)).get("from")).get(0)).get("from");
				timeTo = (String)((HashMap)((List)((HashMap)detailList.get(0)).get("to")).get(0)).get("to");
				smallImage = (String)((HashMap)((List)((HashMap)detailList.get(0)).get("small_image")).get(0)).get("small_image");
				video = (String)((HashMap)((List)((HashMap)detailList.get(0)).get("video")).get(0)).get("video");
			}
			else
			{
				// The error text is read but not kept. If the response has no "error" key, the
				// JSON exception is caught below.
				new JSONObject(re).getString("error");
			}
		}
		catch(Exception e)
		{		
			e.printStackTrace();
		}
	}
	
	public final void loadContent()
	{
		final String response = new String("");
		ApiClient ac = new ApiClient();
		String re = ac.requestData(new String[]{"act","get_group_content","gid", groupId});		
		JsonResultParser jResultParser = new JsonResultParser();
		try 
		{
			// Combo rows for showCombos. If parsing throws, contentList keeps its previous value.
			contentList = jResultParser.parse(re);
		}
		catch(Exception e)
		{		
			e.printStackTrace();
		}
	}

	public final void loadComments()
	{
		final String response = new String("");
		ApiClient ac = new ApiClient();
		// Requests only the first page, with 2 comments per page.
		String re = ac.requestData(new String[]{"act","get_group_comment_list","gid", groupId, "page", "1", "pagerows", "2"});
		
		JsonResultParser jResultParser = new JsonResultParser();
		try 
		{
			if(commentList.size() > 0)
			{
				// The old list is emptied before reassignment, so if parsing throws, commentList
				// is left empty rather than stale.
				commentList.clear();
			}
			commentList = jResultParser.parse(re);
		}
		catch(Exception e)
		{		
			e.printStackTrace();
		}
	}
	
	/**
	 * Copies the installed packages into a raw list, then scans it linearly. It returns true on
	 * the first package name that equals packagename, and false if none does.
	 */
	public final Boolean isAppInstalled(String packagename)
	{
		List l = new ArrayList();
		boolean ret = false;
		final PackageManager packageManager = getPackageManager();
		final List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0); 
		for(int i=0;i<packageInfos.size();i++)
		{
			l.add(packageInfos.get(i));
		}
		for(int j=0;j<l.size();j++)
		{
			if(((PackageInfo)l.get(j)).applicationInfo.packageName.equals(packagename))
			{
				ret = true;
				break;
			}
		}
		return ret;
	}
	
	protected final void addFavorite() 
    {
    	// Each call opens its own writable handle on zqkj.db and closes it at the end.
    	dbHelper = new AppDbHelper(getApplicationContext(), "zqkj.db");
    	database = dbHelper.getWritableDatabase();
    	
		Cursor cursor = database.query("groupFavorites", null, "userId=? AND groupId=?", new String[]{String.valueOf(userId), String.valueOf(groupId)}, null, null, null);
    	// A row is inserted only when none exists for this userId and groupId, so repeated taps
    	// never create duplicates.
    	if (cursor.getCount() == 0)
    	{
    		ContentValues cv = new ContentValues();
    		cv.put("userId", userId);
    		cv.put("groupId", groupId);
    		cv.put("title", title);
    		cv.put("imageUrl", smallImage);
    		cv.put("spname", spname);
    		cv.put("timefrom", timeFrom);
    		cv.put("timeto", timeTo);
    		cv.put("market", rebateScore);
    		cv.put("price", price);
    		
    		database.insert("groupFavorites", null, cv);
    		cv.clear();
    		ToastUtil.showToast(getApplicationContext(), "收藏成功！").show();
    		// The button and broadcast change only after an actual insert.
    		updateFavoriteButton("addFavorites");
		}
		else
		{
			ToastUtil.showToast(getApplicationContext(), "您已经收藏过本团购！").show();
		}
    	// The cursor is closed before the database that owns it.
    	cursor.close();
    	database.close();
    }
	protected final void removeFavorite() 
    {
    	dbHelper = new AppDbHelper(getApplicationContext(), "zqkj.db");
    	database = dbHelper.getWritableDatabase();
    	Cursor cursor = database.query("groupFavorites", null, "userId=? AND groupId=?", new String[]{String.valueOf(userId), String.valueOf(groupId)}, null, null, null);
    	// The delete runs only when a matching row exists; otherwise only a toast is shown and no
    	// broadcast is sent.
    	if(cursor.getCount() != 0)
		{
			database.delete("groupFavorites", "userId=? AND groupId=?", new String[]{String.valueOf(userId), String.valueOf(groupId)});
			ToastUtil.showToast(getApplicationContext(), "删除收藏成功！").show();
			updateFavoriteButton("delFavorites");
    	}
		else
		{
			ToastUtil.showToast(getApplicationContext(), "您已经删除了收藏！").show();
		}
		cursor.close();
    	database.close();
    }
  }
