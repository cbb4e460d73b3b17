/*
 * Lists the user's exchange orders and shows one order's details with share and action buttons.
 * onCreate wires the list and sets the static updateHandler. When ZQKJActivity reports a login,
 * onCreate also shows a loading dialog, starts OrderLogLoader and builds the load-more footer with
 * a two-thread pool. Receivers for a login action and an item-click action are registered in
 * onCreate and unregistered in onDestroy. showOrderDetail fills the detail texts and buttons from
 * the record at a given position. The back key swaps the two layouts with fades.
 */
package com.torlevia.exchange.ui;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torlevia.R;
import com.torlevia.ZQKJActivity;
import com.torlevia.custom.LoadingDialog;
import com.torlevia.exchange.adapter.OrderListAdapter;
import com.torlevia.exchange.model.OrderRecord;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 兑换收藏列表
 */
public class ExchangeCollectionActivity extends Activity {

	private CollectionLoginReceiver loginReceiver = null;
	private CollectionItemClickReceiver clickReceiver = null;
	private ImageButton returnButton;
	LoadingDialog loadingDialog;
	ListView recordList;
	LinearLayout recordLayout;
	LinearLayout detailLayout;
	ScrollView recordScroll;
	Animation showAnimation;
	Animation hideAnimation;

	// 底部
	RelativeLayout footerView;
	LinearLayout loadingView;
	LinearLayout loadingBottomView;
	TextView moreText;

	String userId;

	TextView titleView;
	Button recordButton1;
	Button recordButton2;
	Button recordButton3;
	Button shareSinaButton;
	Button shareQqButton;
	LinearLayout loadingRecordView;
	TextView detailText1;
	TextView detailText2;

	List records;
	List loadedRecords;
	OrderListAdapter recordAdapter;
	/**
	 * Shared by every instance of this activity, so a new onCreate replaces the handler set by an
	 * earlier one.
	 */
	public static Handler updateHandler;

	/**
	 * Starts false and is set only through markLoaded.
	 */
	boolean loaded = false;

	// 分页有关
	int page = 1;
	/**
	 * Paging starts at page 1 with five records per page, and hasMore starts as true.
	 */
	int pageSize = 5;
	boolean hasMore = true;

	// 在线程池中处理相关任务
	private int poolSize = 2;
	/**
	 * Assigned only in initFooter, so it stays null when the user was not logged in at onCreate.
	 */
	ExecutorService threadPool;

	String orderCode = "";
	String orderStatus = "";

	String searchKeyword = "";

	// 底部
	final void initFooter() {
		footerView = (RelativeLayout) LayoutInflater.from(this).inflate(
				R.layout.listview_more, null);
		moreText = (TextView) footerView.findViewById(R.id.more_tv);
		loadingView = (LinearLayout) footerView.findViewById(R.id.loading);

		loadingBottomView = (LinearLayout) footerView
				.findViewById(R.id.loadingbottom);

		// Two threads at most run load tasks at once; later submissions wait in the queue.
		threadPool = Executors.newFixedThreadPool(poolSize);
	}

	// 显示订单详情
	static void showOrderDetail(ExchangeCollectionActivity activity, int position) {
		// position must be a valid index into records. The detail views are looked up again on
		// every call, and every button gets a fresh listener bound to this position and record.
		OrderRecord record = (OrderRecord) activity.records.get(position);
		String goodsId = record.getGoodsId();
		String goodsName = record.getGoodsName();
		String quantity = record.getQuantity();
		String price = record.getPrice();
		String goodsImage = record.getGoodsImage();

		activity.shareQqButton = (Button) activity.findViewById(R.id.exchange_share_qq);
		activity.shareSinaButton = (Button) activity.findViewById(R.id.exchange_share_sina);
		// 只有已收货的订单可以分享
		if (!"2".equals(record.getStatus())) {
			activity.shareQqButton.setVisibility(View.GONE);
			activity.shareSinaButton.setVisibility(View.GONE);
		} else {
			activity.shareQqButton.setVisibility(View.VISIBLE);
			activity.shareSinaButton.setVisibility(View.VISIBLE);
		}
		activity.shareQqButton.setOnClickListener(new CollectionQqShareListener(activity,
				goodsId, goodsName, quantity, price, goodsImage));
		activity.shareSinaButton.setOnClickListener(new CollectionSinaShareListener(activity,
				goodsId, goodsName, quantity, price, goodsImage));

		activity.detailText1 = (TextView) activity.findViewById(R.id.exchange_record_tv1);
		activity.detailText2 = (TextView) activity.findViewById(R.id.exchange_record_tv2);
		activity.recordButton1 = (Button) activity.findViewById(R.id.exchange_record_btn1);
		activity.recordButton2 = (Button) activity.findViewById(R.id.exchange_record_btn2);
		activity.recordButton3 = (Button) activity.findViewById(R.id.exchange_record_btn3);

		String statusText = "";
		String nameText = "商品名称：" + record.getGoodsName();
		String priceText = "兑换价格：" + record.getPrice() + "掌币";
		String quantityText = "       兑换数量：" + record.getQuantity();
		String orderTimeText = "下单时间：" + record.getOrderTime();
		String consigneeText = "收货人     ：" + record.getConsignee();
		String addressText = "收货地址：" + record.getAddress();
		String phoneText = "联系电话：" + record.getPhone();
		// Codes 1 to 6 map to fixed labels. Any other code yields the prefix with an empty label,
		// and a null status leaves statusText as "".
		if (record.getStatus() != null) {
			statusText = "订单状态：" + (record.getStatus().equals("1") ? "处理中"
					: record.getStatus().equals("2") ? "已收货"
					: record.getStatus().equals("3") ? "已取消"
					: record.getStatus().equals("4") ? "商家取消订单"
					: record.getStatus().equals("5") ? "已发货"
					: record.getStatus().equals("6") ? "系统自动收货" : "");
		}
		record.getPrice();
		record.getQuantity();
		String totalText = "兑换总额：" + record.getTotal() + "掌币";

		// Holds the consignee, address and phone plus the two fixed notices. It becomes
		// detailText2 whatever the status.
		String receiveTips = new StringBuilder(String.valueOf(consigneeText)).append("\n\n")
				.append(addressText).append("\n\n").append(phoneText).append("\n\n")
				.append("收货提示：").append("\n\n")
				.append("1、当您收到商品后，请及时确认收货。如您不及时确认收货，示例商城将在自商品发货之日起7日后自动代您确认收货。当您不及时进行确认收货超过2次，您的帐号将失去在示例商城兑换商品的资格，请务必尊重您的诚信！")
				.append("\n\n")
				.append("2、示例商城不负责兑换商品的售后服务，商品如有任何问题，请与供应商直接联系。")
				.append("\n\n").toString();

		// Statuses other than 2 and 5 show no tracking number or times. Status 5 adds the tracking
		// number and ship time, and status 2 adds the receive time as well. For example, status
		// "5" gives receiveTimeText "", so the text ends with a blank line.
		if (!record.getStatus().equals("2") && !record.getStatus().equals("5")) {
			activity.detailText1.setText(new StringBuilder(String.valueOf(nameText)).append("\n\n")
					.append(priceText).append(quantityText).append("\n\n").append(totalText)
					.append("\n\n").append(statusText).append("\n\n").append(orderTimeText)
					.toString());
			activity.detailText2.setText(receiveTips);
		} else {
			String trackingText = "快递单号：" + record.getTrackingNumber();
			String shipTimeText = "发货时间：" + record.getShipTime();
			String receiveTimeText = record.getStatus().equals("2")
					? "收货时间：" + record.getReceiveTime() : "";
			activity.detailText1.setText(new StringBuilder(String.valueOf(nameText)).append("\n\n")
					.append(priceText).append(quantityText).append("\n\n").append(totalText)
					.append("\n\n").append(statusText).append("\n\n").append(trackingText)
					.append("\n\n").append(orderTimeText).append("\n\n").append(shipTimeText)
					.append("\n\n").append(receiveTimeText).toString());
			activity.detailText2.setText(receiveTips);
		}

		activity.recordButton1.setOnClickListener(new CollectionGoodsClickListener(activity, position));
		// 处理中的订单才能使用第二个按钮
		if (record.getStatus().equals("1")) {
			activity.recordButton2.setEnabled(true);
		} else {
			activity.recordButton2.setEnabled(false);
		}
		// The listener is attached even when the button is disabled, and a disabled button does
		// not deliver clicks. The same holds for the third button below.
		activity.recordButton2.setOnClickListener(new CollectionCancelOrderListener(activity, position));
		// 已发货的订单才能使用第三个按钮
		if (record.getStatus().equals("5")) {
			activity.recordButton3.setEnabled(true);
		} else {
			activity.recordButton3.setEnabled(false);
		}
		activity.recordButton3.setOnClickListener(new CollectionConfirmReceiptListener(activity, position));
	}

	/**
	 * Must run after initFooter, because footerView is null until then. onCreate calls the two in
	 * that order, and only when logged in.
	 */
	final void setFooterClickListener() {

		footerView.setOnClickListener(new CollectionLoadMoreListener(this));
	}

	/**
	 * A static helper, so code holding only a reference to the activity can mark the first load as
	 * done.
	 */
	static void markLoaded(ExchangeCollectionActivity activity) {
		activity.loaded = true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.exchange_record);
		titleView = (TextView) findViewById(R.id.exchange_record_tv);

		recordList = (ListView) findViewById(R.id.exchange_record_lv);
		recordLayout = (LinearLayout) findViewById(R.id.exchange_record_lyt1);
		detailLayout = (LinearLayout) findViewById(R.id.exchange_record_lyt2);

		recordScroll = (ScrollView) findViewById(R.id.exchange_record_sv);
		loadingRecordView = (LinearLayout) findViewById(R.id.exchange_record_loading);

		returnButton = (ImageButton) findViewById(R.id.exchange_record_return);
		returnButton.setOnClickListener(new CollectionCloseListener(this));

		// Both fades last 1100 ms. onKeyDown uses them when it swaps recordLayout and
		// detailLayout.
		showAnimation = new AlphaAnimation(0.0f, 1.0f);
		showAnimation.setDuration(1100);
		hideAnimation = new AlphaAnimation(1.0f, 0.0f);
		hideAnimation.setDuration(1100);

		recordList
				.setOnScrollListener(new CollectionScrollListener(this));
		recordList.setOnItemClickListener(new CollectionItemClickListener(this));

		// Static, so it points at the most recently created instance and keeps that instance
		// reachable after it is destroyed. Set before the loader starts, because OrderLogLoader
		// posts to it from its own thread.
		updateHandler = new CollectionHandler(this);

		// When not logged in, no load starts and neither the footer nor the pool is built. Both
		// receivers below are registered either way.
		if (ZQKJActivity.loggedIn) {
			userId = ZQKJActivity.userSession;
			// Embedded in the mall the dialog needs the host's window; opened on its own (the
			// personal centre's exchange records) it takes this activity's.
			loadingDialog = new LoadingDialog(getParent() != null ? getParent() : this, null);
			loadingDialog.show();
			// 加载记录
			OrderLogLoader thread = new OrderLogLoader(this);
			thread.start();

			initFooter();
			setFooterClickListener();

		}

		// Registered on every path through onCreate, so each unregister in onDestroy has a
		// matching registration.
		loginReceiver = new CollectionLoginReceiver(this, (byte) 0);
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action.login");
		registerReceiver(loginReceiver, filter);
		
		// Listens for the "com.torlevia.collection.itemclick" action while this activity exists.
		clickReceiver = new CollectionItemClickReceiver(this, (byte) 0);
		IntentFilter filter2 = new IntentFilter();
		filter2.addAction("com.torlevia.collection.itemclick");
		registerReceiver(clickReceiver, filter2);

	}

	@Override
	protected void onDestroy() {
		// 取消广播
		if (loginReceiver != null) {
			// Unregistering before super.onDestroy keeps the receivers from outliving the
			// activity's context.
			unregisterReceiver(loginReceiver);
		}
		
		if (clickReceiver != null) {
			unregisterReceiver(clickReceiver);
		}
		
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = true;
		// Back is consumed, with true returned, only while recordLayout is showing and
		// detailLayout is not. It then fades recordLayout out and detailLayout in. In every other
		// case the default key handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK && recordLayout.isShown()
				&& !detailLayout.isShown()) {
			recordLayout.startAnimation(hideAnimation);
			recordLayout.setVisibility(View.GONE);
			detailLayout.startAnimation(showAnimation);
			detailLayout.setVisibility(View.VISIBLE);
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

}
