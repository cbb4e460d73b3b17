/*
 * Shows one group-buy order. onCreate reads the order code and ids from the Intent, wires the
 * views and starts OrdersDetailsLoadTask behind a loading dialog. loadDetail requests the detail
 * by code and parses it into detailList, and showDetail copies its fields into the views. The use
 * status chooses between the QR block and the lucky-draw block, while the lottery status and user
 * comment decide the prize and comment blocks. lotteryStatus and userComment are static, so other
 * classes can read them and they outlive this instance.
 */
package com.torlevia.group.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlevia.R;
import com.torlevia.ZQKJActivity;
import com.torlevia.custom.LoadingDialog;
import com.torlevia.exchange.data.ImageLoader;
import com.torlevia.net.ApiClient;
import com.torlevia.util.QrCodeLoader;
import com.torlevia.zqinfo.parser.JsonResultParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的订单详情
 * 
 */
@SuppressWarnings("rawtypes")
public class GroupOrdersDetails extends Activity {

	private ImageButton returnButton;
	private ImageButton commentButton;
	private LinearLayout detailsLayout;
	LinearLayout qrLayout;
	LinearLayout refundLayout;
	LinearLayout luckyDrawLayout;
	LinearLayout prizeLayout;
	LinearLayout commentLayout;
	LinearLayout replyLayout;

	ImageView image;
	TextView titleText;
	TextView marketText;
	TextView priceText;
	TextView timeText;
	TextView prizeText;
	TextView myCommentText;
	TextView commentTimeText;
	TextView replyCommentText;
	TextView replyTimeText;
	TextView orderCoinText;
	TextView rebateLabel;
	TextView rebateScoreText;
	ImageView qrImage;//bar_code
	TextView qrCodeText;
	
	ImageLoader imageLoader;
	LoadingDialog loadingDialog;

	String status = "";
	String groupId = "";
	String imageUrl = "";
	String groupTitle = "";
	/**
	 * Default code; onCreate overwrites it with the code extra, which is null if that extra is
	 * absent.
	 */
	String groupCode = "0000000";
	String price = "";
	String marketPrice = "";
	String endDate = "";
	String useDate = "";
	String coin = "";
	String score = "";
	String serverAddress = "";
	String useId = "";
	String positionId = "";
	String useStatus = "";
	String commentTime = "";
	String replyTime = "";
	String replyComment = "";
	String lotteryPrize = "";
	/**
	 * Static, so the most recently loaded order's values stay readable by other classes after this
	 * screen closes.
	 */
	public static String lotteryStatus = "";
	public static String userComment = "";
	
	/**
	 * Parsed response; element 0 maps each field name to a list whose first map holds the value
	 * under that same name.
	 */
	List detailList = new ArrayList();
	private OrdersDetailsLoadTask orderLoadTask;

	// 将加载到的订单详情显示到界面上
	static void showDetail(GroupOrdersDetails details) {
		// Every field follows one path: for price, detailList.get(0).get("price") is a List, and
		// its first map's get("price") is the value. A missing key or empty list throws, so this
		// needs a complete parse from loadDetail first.
		details.status = (String) ((HashMap) ((List) ((HashMap) details.detailList.get(0)).get("status")).get(0)).get("status");
		details.useStatus = (String) ((HashMap) ((List) ((HashMap) details.detailList.get(0)).get("use_status")).get(0))
				.get("use_status");
		lotteryStatus = (String) ((HashMap) ((List) ((HashMap) details.detailList.get(0)).get("lottery_status")).get(0))
				.get("lottery_status");
		userComment = (String) ((HashMap) ((List) ((HashMap) details.detailList.get(0)).get("comment")).get(0)).get("comment");
		details.imageUrl = (String) ((HashMap) ((List) ((HashMap) details.detailList.get(0)).get("image")).get(0)).get("image");
		details.groupTitle = (String) ((HashMap) ((List) ((HashMap) details.detailList.get(0)).get("title")).get(0)).get("title");
		details.marketPrice = (String) ((HashMap) ((List) ((HashMap) details.detailList.get(0)).get("market_price")).get(0))
				.get("market_price");
		details.price = (String) ((HashMap) ((List) ((HashMap) details.detailList.get(0)).get("price")).get(0)).get("price");
		details.coin = (String) ((HashMap) ((List) ((HashMap) details.detailList.get(0)).get("coin")).get(0)).get("coin");
		details.score = (String) ((HashMap) ((List) ((HashMap) details.detailList.get(0)).get("score")).get(0)).get("score");
		details.imageLoader.displayImage(details.imageUrl, details.image);
		details.titleText.setText(details.groupTitle);
		// setFlags replaces every paint flag, so anti-aliasing is set again alongside the
		// strike-through on the market price.
		details.marketText.setText("\uffe5" + details.marketPrice);
		details.marketText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		details.priceText.setText(details.price);
		details.orderCoinText.setText(details.coin + "掌币");
		details.rebateScoreText.setText(details.score + "银票");
		details.qrCodeText.setText(details.groupCode);
		// QrCodeLoader is given groupCode and qrImage, the same code shown in qrCodeText; the
		// loader object is not kept.
		new QrCodeLoader(details.getApplicationContext(), details.groupCode, details.qrImage);
		// Use status "1" shows the date from use_time and the lucky-draw block and hides the QR
		// block; any other value, null included, takes the else branch.
		if ("1".equals(details.useStatus)) {
			details.rebateLabel.setText("已获得奖励:");
			details.useDate = (String) ((HashMap) ((List) ((HashMap) details.detailList.get(0)).get("use_time")).get(0))
					.get("use_time");
			details.timeText.setText("使用日期：" + details.useDate);
			details.luckyDrawLayout.setVisibility(View.VISIBLE);
			details.qrLayout.setVisibility(View.GONE);
		} else {
			// Status "0" also reveals the refund block, which showDetail never hides again.
			if ("0".equals(details.status)) {
				details.refundLayout.setVisibility(View.VISIBLE);
			}
			details.luckyDrawLayout.setVisibility(View.GONE);
			details.qrLayout.setVisibility(View.VISIBLE);
			details.rebateLabel.setText("可获得奖励:");
			details.endDate = (String) ((HashMap) ((List) ((HashMap) details.detailList.get(0)).get("to")).get(0)).get("to");
			details.timeText.setText("截止日期：" + details.endDate);
			details.luckyDrawLayout.setVisibility(View.GONE);
			// The comment block is hidden here but is shown again below if a comment exists.
			details.commentLayout.setVisibility(View.GONE);
		}
		// Lottery status "2" replaces the lucky-draw block with the prize text, even for a used
		// order.
		if ("2".equals(lotteryStatus)) {
			details.luckyDrawLayout.setVisibility(View.GONE);
			details.prizeLayout.setVisibility(View.VISIBLE);
			details.lotteryPrize = (String) ((HashMap) ((List) ((HashMap) details.detailList.get(0)).get("lottery_prize")).get(0))
					.get("lottery_prize");
			details.prizeText.setText(details.lotteryPrize);
		} else {
			details.prizeLayout.setVisibility(View.GONE);
		}
		// The literal text "null" counts as no comment, just like an empty string.
		if (!"".equals(userComment) && !"null".equals(userComment)) {
			details.commentLayout.setVisibility(View.VISIBLE);
			details.myCommentText.setText(userComment);
			details.commentTime = (String) ((HashMap) ((List) ((HashMap) details.detailList.get(0)).get("comment_time")).get(0))
					.get("comment_time");
			details.replyComment = (String) ((HashMap) ((List) ((HashMap) details.detailList.get(0)).get("reply")).get(0)).get("reply");
			details.replyTime = (String) ((HashMap) ((List) ((HashMap) details.detailList.get(0)).get("reply_time")).get(0))
					.get("reply_time");
			details.commentTimeText.setText(details.commentTime);
			// An empty reply hides the reply row; a non-empty one fills in the reply text and
			// time.
			if ("".equals(details.replyComment)) {
				details.replyLayout.setVisibility(View.GONE);
			} else {
				details.replyCommentText.setText(details.replyComment);
				details.replyTimeText.setText(details.replyTime);
			}
		} else {
			details.commentLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Blocking request by order code with type 2; a parse failure is only printed, leaving
	 * detailList as it was, which is empty on the first load.
	 */
	public final void loadDetail() {
		String xml = "";
		ApiClient api = new ApiClient();
		serverAddress = ZQKJActivity.userSession;
		xml = api.requestData(new String[] { "act", "get_group_order_detail",
				"type", "2", "code", groupCode });
		JsonResultParser parser = new JsonResultParser();
		try {
			detailList = parser.parse(xml);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	/**
	 * Offers a refund call or dismissal through DialPhoneClickListener and DismissDialogListener,
	 * both given this activity.
	 */
	protected final void showRefundDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(
				GroupOrdersDetails.this);
		dialog.setTitle("温馨提示");
		dialog.setMessage("该团购已下架！请联系示例客服申请退回服务费。\n电话：40000-00000 ");
		dialog.setIcon(R.drawable.zqkj_ernie_info);
		dialog.setPositiveButton("申请退款", new DialPhoneClickListener(this));
		dialog.setNegativeButton("返回", new DismissDialogListener(this));
		dialog.create().show();
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.group_ordersdetails);
		
		// Of these extras, code drives the detail request; use_status is overwritten later by
		// showDetail from the response.
		groupId = getIntent().getStringExtra("GroupId");
		positionId = getIntent().getStringExtra("positionId");
		groupCode = getIntent().getStringExtra("code");
		useStatus = getIntent().getStringExtra("use_status");
		useId = getIntent().getStringExtra("use_Id");
		// imageLoader is created before the task starts, because showDetail uses it to display the
		// order image.
		imageLoader = new ImageLoader(getApplicationContext(), 1);

		returnButton = (ImageButton) findViewById(R.id.group_ordersdetails_ib_return);
		// clickListener is a field initialized when the instance is built, so it is already
		// non-null here although declared below onCreate.
		returnButton.setOnClickListener(clickListener);
		//buttons
		commentButton = (ImageButton) findViewById(R.id.group_ordersdetails_ib_comment);
		commentButton.setOnClickListener(clickListener);

		image = (ImageView) findViewById(R.id.group_ordersdetails_img);
		titleText = (TextView) findViewById(R.id.group_ordersdetails_title);
		marketText = (TextView) findViewById(R.id.group_ordersdetails_market);
		priceText = (TextView) findViewById(R.id.group_ordersdetails_price);
		timeText = (TextView) findViewById(R.id.group_ordersdetails_time);
		prizeText = (TextView) findViewById(R.id.group_ordersdetails_prize);
		myCommentText = (TextView) findViewById(R.id.group_ordersdetails_mycomment);
		commentTimeText = (TextView) findViewById(R.id.group_ordersdetails_commenttime);
		replyCommentText = (TextView) findViewById(R.id.group_ordersdetails_replycomment);
		replyTimeText = (TextView) findViewById(R.id.group_ordersdetails_replytime);
		orderCoinText = (TextView) findViewById(R.id.group_ordersdetails_ordercoin);
		rebateLabel = (TextView) findViewById(R.id.group_ordersdetails_tvrebate);
		rebateScoreText = (TextView) findViewById(R.id.group_ordersdetails_rebatescore);
		qrImage = (ImageView) findViewById(R.id.group_ordersdetails_qrimg);
		qrCodeText = (TextView) findViewById(R.id.group_ordersdetails_qrcode);

		detailsLayout = (LinearLayout) findViewById(R.id.group_ordersdetails_detailslilyt);
		luckyDrawLayout = (LinearLayout) findViewById(R.id.group_ordersdetails_luckydraw);
		prizeLayout = (LinearLayout)findViewById(R.id.group_ordersdetails_prizelilyt);
		commentLayout = (LinearLayout)findViewById(R.id.group_ordersdetails_comment);
		replyLayout = (LinearLayout)findViewById(R.id.group_ordersdetails_replylilyt);
		qrLayout = (LinearLayout)findViewById(R.id.group_ordersdetails_qrimglilyt);
		refundLayout = (LinearLayout) findViewById(R.id.group_ordersdetails_refund);
		
		// The refund, details and lucky-draw layouts share the single click listener with the two
		// buttons.
		refundLayout.setOnClickListener(clickListener);
		detailsLayout.setOnClickListener(clickListener);
		luckyDrawLayout.setOnClickListener(clickListener);
		
		// The dialog is shown before the task starts, so it covers the whole load.
		loadingDialog = new LoadingDialog(GroupOrdersDetails.this,null);
		loadingDialog.show();
		
		orderLoadTask = new OrdersDetailsLoadTask(this);
		orderLoadTask.execute();
	}

	/**
	 * Created with this during field initialization, before onCreate runs.
	 */
	private android.view.View.OnClickListener clickListener = new OrdersDetailsClickListener(this);
	
}
