/*
 * Shows one group-buy coupon. onCreate reads the coupon id and a source type from the intent
 * extras, binds every view and the one shared click listener, then starts a load task.
 * loadGroupDetail sends a get_group_detail request, keeps the parsed records in detailList and,
 * when the first record's status is "1", copies its values into the string fields. showDetails
 * then fills the image flow, the title switcher and the text views from detailList and those
 * fields. addFavorite and removeFavorite keep a local SQLite row per userId and groupId and
 * announce each change by broadcast.
 */
package com.torlevia.coupon.ui;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.torlevia.R;
import com.torlevia.custom.FlowScrollView;
import com.torlevia.exchange.view.ExchangeCircleFlowIndicator;
import com.torlevia.exchange.view.ExchangeViewFlow;
import com.torlevia.net.ApiClient;
import com.torlevia.util.AppDbHelper;
import com.torlevia.util.ClickLogger;
import com.torlevia.util.ToastUtil;
import com.torlevia.zqinfo.content.FlowAdapter;
import com.torlevia.zqinfo.parser.JsonResultParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 团购详情类
 * **/
public class GroupCouponDetails extends Activity {
	
	// 界面UI组件
	private ImageButton returnButton;
	private Button mapButton, comboButton, sinaButton, qqButton;
	ExchangeViewFlow viewFlow;
	ExchangeCircleFlowIndicator flowIndicator;
	FlowAdapter imageAdapter;
	FlowScrollView scrollView;
	TextSwitcher titleSwitcher;
	TextView titleView, descriptionView, remarkView, tipView, shopNameView,
			addressView, contacterView, contactPhoneView, timeFromView,
			timeToView, websiteView, originalPriceView, priceView;
	private Button checkBranchButton;
	
	//操作按钮
	private Button favoriteButton, purchaseButton;
	Button videoButton;
	private Button commentsButton, luckyDrawButton; 
	
	//loading提示，无网络提示
	LinearLayout loadingLayout;
	ImageView emptyImageView;
	
	/**
	 * Created and executed once at the end of onCreate, with this activity passed in.
	 */
	private GroupDetailLoadTask detailLoadTask;
	/**
	 * One listener instance serves every button. It is built when the field is initialised, so it
	 * already exists when onCreate binds it.
	 */
	private View.OnClickListener clickListener = new GroupDetailClickListener(this);
	
	//广播
	public String favoriteBroadcastAction = "com.torlevia.coupon.ui.favorite.brocast";
	/**
	 * Receivers register for favoriteBroadcastAction and read the "flag" extra. Any value other
	 * than "addFavorites", including null, is sent as "delFavorites", because the constant comes
	 * first in the equals call.
	 */
	private void sendFavoriteBroadcast(String whichFlag){
		Intent intent = new Intent(favoriteBroadcastAction);
		if("addFavorites".equals(whichFlag))
			intent.putExtra("flag", "addFavorites");
		else
			intent.putExtra("flag", "delFavorites");
		sendBroadcast(intent);		
	}
	
	//优惠券基本信息
	String typeFrom = "";		//来源类型，为4时读取消费相关数据
	String useStatus = "";		//消费状态
	String positionId = "";		//位置ID
	String commentText = "";	//消费评论内容
	String useId = "";			//兑换记录ID
	String imageUrl = "";// 团购图片地址
	String videoUrl = "";//视频地址
	String userId = "", groupId = "";
	String title = "";
	String shopName = "";// 商家名字
	String contactPhone = "";// 电话
	private String timeFrom = "";
	private String timeTo = "";
	String marketPrice = ""; //原价
	String price = "";		 //现价
	String rebateScore = ""; //积分
	String content = "";	 //主题内容
	String remark = "";		 //使用说明
	String coin = "";		 //币
	/**
	 * Replaced as a whole by the parser result in loadGroupDetail. Only element 0 is read. It is a
	 * map in which each value is a list whose first element is a map keyed by the same name, for
	 * example detail.get("title").get(0).get("title").
	 */
	List<HashMap<String, Object>> detailList = new ArrayList<HashMap<String, Object>>();
	/**
	 * Filled in step with textList, so image i belongs to caption i. Both lists are only appended
	 * to here and are never cleared.
	 */
	List imageList = new ArrayList();
	List textList = new ArrayList();	
	
	/**建立数据库 **/
	private AppDbHelper dbHelper = null;
	private SQLiteDatabase database = null;
	
	//把加载到的详情数据显示到界面上
	static void showDetails(GroupCouponDetails details) {
		// Throws if detailList is empty, so this may run only after loadGroupDetail has stored at
		// least one record.
		HashMap detail = (HashMap) details.detailList.get(0);
		// One map per slide, each carrying an "image" URL and a "text" caption.
		List list = (List) detail.get("list");
		for (int index = 0; index < list.size(); index++) {
			details.imageList.add((String) ((HashMap) list.get(index)).get("image"));
		}
		for (int index = 0; index < list.size(); index++) {
			details.textList.add((String) ((HashMap) list.get(index)).get("text"));
		}
		details.imageAdapter = new FlowAdapter(details.imageList, details.getApplicationContext(), details.viewFlow);
		details.viewFlow.setAdapter(details.imageAdapter);
		// The count matches the slide list, so three images give a view count of 3.
		details.viewFlow.setViewCount(details.imageList.size());
		details.viewFlow.setFlowIndicator(details.flowIndicator);
		details.viewFlow.initFlow();
		details.viewFlow.setSelection(1000);
		details.viewFlow.startAutoFlow();
		// Starts with the first caption. textList.get(0) throws when the "list" entry has no
		// slides.
		details.titleSwitcher.setText((CharSequence) details.textList.get(0));
		// Reads the title again from the raw record rather than from the title field that
		// loadGroupDetail filled.
		details.titleView.setText((CharSequence) ((HashMap) ((List) detail.get("title")).get(0)).get("title"));
		details.descriptionView.setText("主题内容：\n   " + details.content);
		// An empty remark hides the whole view instead of showing an empty heading.
		if (!"".equals(details.remark)) {
			details.remarkView.setText("使用说明：\n   " + details.remark);
		} else {
			details.remarkView.setVisibility(View.GONE);
		}
		details.tipView.setText(details.rebateScore);
		details.originalPriceView.setText("原价：￥" + details.marketPrice);
		// 原价加删除线
		details.originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		details.priceView.setText(details.price);
		details.timeFromView.setText("开始："
				+ (String) ((HashMap) ((List) detail.get("from")).get(0)).get("from"));
		details.timeToView.setText("结束："
				+ (String) ((HashMap) ((List) detail.get("to")).get(0)).get("to"));
		
		// The literal string "null" counts the same as a missing value. In both cases the view is
		// cleared, not left with stale text. The four blocks below follow the same rule.
		Object shop = ((HashMap) ((List) detail.get("spname")).get(0)).get("spname");
		if (shop != null && !"null".equals(shop)) {
			details.shopNameView.setText((CharSequence) shop);
		} else {
			details.shopNameView.setText("");
		}
		Object address = ((HashMap) ((List) detail.get("address")).get(0)).get("address");
		if (address != null && !"null".equals(address)) {
			details.addressView.setText((CharSequence) address);
		} else {
			details.addressView.setText("");
		}
		Object contacter = ((HashMap) ((List) detail.get("contacter")).get(0)).get("contacter");
		if (contacter != null && !"null".equals(contacter)) {
			details.contacterView.setText((CharSequence) contacter);
		} else {
			details.contacterView.setText("");
		}
		Object phone = ((HashMap) ((List) detail.get("contact_phone")).get(0)).get("contact_phone");
		if (phone != null && !"null".equals(phone)) {
			details.contactPhoneView.setText((CharSequence) phone);
		} else {
			details.contactPhoneView.setText("");
		}
		Object website = ((HashMap) ((List) detail.get("website")).get(0)).get("website");
		if (website != null && !"null".equals(website)) {
			details.websiteView.setText((CharSequence) website);
		} else {
			details.websiteView.setText("");
		}
		
		details.viewFlow.setOnViewSwitchListener(new TickerPageListener(details));
		details.viewFlow.setOnTouchListener(new NoOpTouchListener(details));
		// 有视频地址时才显示视频按钮
		if (!"".equals(details.videoUrl) && !"null".equals(details.videoUrl)) {
			details.videoButton.setVisibility(View.VISIBLE);
		} else {
			details.videoButton.setVisibility(View.GONE);
		}
	}
	
	//加入收藏
	protected final void addFavorite(){
		// Each call builds a new helper over the "zqkj.db" file.
		dbHelper = new AppDbHelper(getApplicationContext(),"zqkj.db");
		database =  dbHelper.getWritableDatabase();

		// Checks both ids first, so repeated taps never insert a second row for the same user and
		// coupon.
		Cursor cur =
		database.query("groupFavorites",null, "userId=? AND groupId=?",
				new String[]{String.valueOf(userId), String.valueOf(groupId)}, null, null, null);
		if(cur.getCount() == 0){
		  ContentValues contentValues = new ContentValues();
		  contentValues.put("userId", userId);
		  contentValues.put("groupId", groupId);
		  contentValues.put("title", title);
		  contentValues.put("imageUrl", imageUrl);
		  contentValues.put("spname", shopName);
		  contentValues.put("timefrom", timeFrom);
		  contentValues.put("timeto", timeTo);
		  // Stores the title, image, shop name and dates as they were at the time of the call.
		  // Before the details load, these columns hold "".
		  database.insert("groupFavorites", null, contentValues);
		  contentValues.clear();
		  
		  ToastUtil.showToast(getApplicationContext(), "收藏成功！").show();
		  // 发送广播
		  sendFavoriteBroadcast("addFavorites");
		}else{
		  ToastUtil.showToast(getApplicationContext(), "您已经收藏过本优惠券！").show();
		}
		// Both are closed only after the toast and the broadcast, on both branches.
		cur.close();    /**用完就关闭，节约资源**/
		database.close();/**用完就关闭，节约资源**/
	};
	//解除收藏
	protected final void removeFavorite(){
		dbHelper = new AppDbHelper(getApplicationContext(),"zqkj.db");
		database =  dbHelper.getWritableDatabase();
		
		Cursor cur =
		database.query("groupFavorites",null, "userId=? AND groupId=?",
				new String[]{String.valueOf(userId), String.valueOf(groupId)}, null, null, null);
		// Deletes only when a row was found. The delete uses the same where clause, so it removes
		// every matching row.
		if(cur.getCount() != 0){
		  database.delete("groupFavorites", "userId=? AND groupId=?",
				  new String[]{String.valueOf(userId), String.valueOf(groupId)});
		  ToastUtil.showToast(getApplicationContext(), "删除收藏成功！").show();
		  // 发送广播
		  sendFavoriteBroadcast("delFavorites");
		}else{
		  ToastUtil.showToast(getApplicationContext(), "您已经删除了收藏！").show();
		}
		cur.close();    /**用完就关闭，节约资源**/
		database.close();/**用完就关闭，节约资源**/
	}
	
	//主要信息请求，网络请求，数据处理
	public final void loadGroupDetail() {
		
		new String("");
		// The parameters alternate key and value: act=get_group_detail, then gid=groupId.
		String paraList[] = {"act",
				"get_group_detail","gid",groupId};
		ApiClient client = new ApiClient();
		String resultData = client.requestData(paraList);

		JsonResultParser jsonResultParser = new JsonResultParser();
		
		try{
			// detailList is replaced even when the status turns out not to be "1", so showDetails
			// still sees the new result.
			detailList = jsonResultParser.parse(resultData);
			
			// The size check short-circuits, so get(0) is never called on an empty result.
			if(detailList.size() > 0
					&& "1".equals(((HashMap) ((List) ((HashMap) detailList.get(0)).get("status")).get(0)).get("status"))){
				
				// If a key is missing, the cast chain throws a NullPointerException. Fields
				// assigned before that point keep their new values, and later fields keep their
				// old ones.
				title = (String) ((HashMap)((List)((HashMap)detailList.get(0)).get("title")).get(0)).get("title");
				content = (String) ((HashMap)((List)((HashMap)detailList.get(0)).get("content")).get(0)).get("content");
				coin = (String) ((HashMap)((List)((HashMap)detailList.get(0)).get("coin")).get(0)).get("coin");
				remark = (String) ((HashMap)((List)((HashMap)detailList.get(0)).get("remark")).get(0)).get("remark");
				shopName = (String) ((HashMap)((List)((HashMap)detailList.get(0)).get("spname")).get(0)).get("spname");
				contactPhone = (String) ((HashMap)((List)((HashMap)detailList.get(0)).get("contact_phone")).get(0)).get("contact_phone");
				marketPrice = (String) ((HashMap)((List)((HashMap)detailList.get(0)).get("market_price")).get(0)).get("market_price");
				price = (String) ((HashMap)((List)((HashMap)detailList.get(0)).get("price")).get(0)).get("price");
				rebateScore = (String) ((HashMap)((List)((HashMap)detailList.get(0)).get("rebate_score")).get(0)).get("rebate_score");
				timeFrom = (String) ((HashMap)((List)((HashMap)detailList.get(0)).get("from")).get(0)).get("from");
				timeTo = (String) ((HashMap)((List)((HashMap)detailList.get(0)).get("to")).get(0)).get("to");
				imageUrl = (String) ((HashMap)((List)((HashMap)detailList.get(0)).get("small_image")).get(0)).get("small_image");
				videoUrl = (String) ((HashMap)((List)((HashMap)detailList.get(0)).get("video")).get(0)).get("video");

			}
			else{
				// On a non-success result the raw text is parsed as a JSON object. getString
				// throws a JSONException if there is no "error" key, and the catch below takes it.
				JSONObject jsonObject = new JSONObject(resultData);
				jsonObject.getString("error");
			}
		}  catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	// 重写onCreate
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView, so this order
		// must stay.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.group_coupon_details);

		/** 接收Intent传送的数据 **/
		groupId = getIntent().getExtras().get("CouponId").toString();
		//判断typeFrom是否为4
		typeFrom = getIntent().getExtras().get("typefrom").toString();
		// These four extras are read only for type "4". Each one has to be present, because
		// calling toString on a missing extra throws.
		if ("4".equals(typeFrom)) {
			useId = getIntent().getExtras().get("use_Id").toString();
			useStatus = getIntent().getExtras().get("use_status").toString();
			commentText = getIntent().getExtras().get("comment").toString();
			positionId = getIntent().getExtras().get("positionId").toString();
		}
		/** 对组件进行基本初始化 **/
		
		//Loading,nocontent
		emptyImageView = (ImageView)findViewById(R.id.groupDetail_nocontent);
		loadingLayout = (LinearLayout)findViewById(R.id.groupDetail_loading);
		
		scrollView = (FlowScrollView) findViewById(R.id.groupDetail_sv);

		viewFlow = (ExchangeViewFlow) findViewById(R.id.groupDetail_viewflow);
		// The image flow is made non-circular before any adapter is attached in showDetails.
		viewFlow.setCircular(false);
		flowIndicator = (ExchangeCircleFlowIndicator) findViewById(R.id.groupDetail_indicator);

		titleSwitcher = (TextSwitcher) findViewById(R.id.groupDetail_textSwitcher);

		titleView = (TextView) findViewById(R.id.groupDetail_title);
		descriptionView = (TextView) findViewById(R.id.groupDetail_description);
		remarkView = (TextView) findViewById(R.id.groupDetail_remark);
		tipView = (TextView) findViewById(R.id.groupDetail_tip);

		checkBranchButton = (Button) findViewById(R.id.groupDetail_Check_branch);
		checkBranchButton.setOnClickListener(clickListener);

		originalPriceView = (TextView) findViewById(R.id.groupDetail_content_space);
		priceView = (TextView) findViewById(R.id.groupDetail_content_gmspace);

		timeFromView = (TextView) findViewById(R.id.groupDetail_timefrom);
		timeToView = (TextView) findViewById(R.id.groupDetail_timeto);

		shopNameView = (TextView) findViewById(R.id.groupDetail_content_textv1);
		addressView = (TextView) findViewById(R.id.groupDetail_content_textv2);
		contacterView = (TextView) findViewById(R.id.groupDetail_content_textv3);
		contactPhoneView = (TextView) findViewById(R.id.groupDetail_content_textv4);
		websiteView = (TextView) findViewById(R.id.groupDetail_content_textv6);
		
		//操作创建按钮
		returnButton = (ImageButton) findViewById(R.id.groupDetail_ib_return);
		returnButton.setOnClickListener(clickListener);

		favoriteButton = (Button) findViewById(R.id.groupDetail_butfavorite);
		favoriteButton.setOnClickListener(clickListener);
		purchaseButton = (Button) findViewById(R.id.group_purchase);
		purchaseButton.setOnClickListener(clickListener);
		videoButton = (Button)findViewById(R.id.groupDetail_butvideo);   
		videoButton.setOnClickListener(clickListener);
		
		commentsButton = (Button) findViewById(R.id.groupDetail_butcomments);
		commentsButton.setOnClickListener(clickListener);
		
		luckyDrawButton = (Button) findViewById(R.id.groupDetail_butluckydraw);
		luckyDrawButton.setOnClickListener(clickListener);
		
		mapButton = (Button) findViewById(R.id.btn_groupDetail_map);
		mapButton.setOnClickListener(clickListener);
		
		comboButton = (Button) findViewById(R.id.groupDetail_butcombo);
		comboButton.setOnClickListener(clickListener);
		
		sinaButton = (Button) findViewById(R.id.bt_groupDetail_sina);
		qqButton = (Button) findViewById(R.id.bt_groupDetail_qq);
		sinaButton.setOnClickListener(clickListener);
		qqButton.setOnClickListener(clickListener);
		
		// The factory must be set before showDetails calls setText on the switcher, since the
		// switcher builds its text views from it.
		titleSwitcher.setFactory(new TextViewFactory(this));

		// Fade animations are used both for a caption coming in and for the one going out when the
		// switcher text changes.
		Animation in = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
		Animation out = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);

		titleSwitcher.setInAnimation(in);
		titleSwitcher.setOutAnimation(out);
		
		// 记录数据
		new ClickLogger(getApplicationContext(),"group",groupId);
		
		// 开始加载数据
		detailLoadTask = new GroupDetailLoadTask(this);
		// The task starts only after every view and listener is bound, because showDetails
		// writes to those fields.
		detailLoadTask.execute();
		if("1".equals(typeFrom)){
			
		}else if("3".equals(typeFrom)){
		
		}else if("4".equals(typeFrom)){
			useStatus = getIntent().getExtras().get("use_status").toString();
			if("1".equals(useStatus)){
				if("null".equals(commentText)){

				}
				else{

				}
			}
		}else{
				
		}
	      
	}
	
}
