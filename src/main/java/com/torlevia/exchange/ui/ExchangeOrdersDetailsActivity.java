/*
 * Shows one exchange order. onCreate binds the views, reads the order id from the launching
 * intent, shows a loading dialog and starts OrderDetailsLoadTask. loadOrderDetail requests the
 * order through ApiClient and parses the reply into orderDetails. fillOrderDetails then copies the
 * first parsed record into the String fields and the views, and the goods type and order status
 * strings decide which rows, status icon and action button appear. The return, share, confirm and
 * details views and the share menu buttons all report clicks to the one shared clickListener, and
 * showSharePopup builds that menu.
 */
package com.torlevia.exchange.ui;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torlevia.R;
import com.torlevia.custom.LoadingDialog;
import com.torlevia.exchange.data.ImageLoader;
import com.torlevia.net.ApiClient;
import com.torlevia.zqinfo.parser.JsonResultParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExchangeOrdersDetailsActivity extends Activity {
	
	//商品类型,商品ID，商品缩略图标，商品名称，兑换币种，币种总计，订单编号，兑换时间
	String goodsType="",goodsId="",goodsSmallPhoto="",goodsThumbPhoto="",goodsTitle="",extraText="",marketPrice="",createTime="",deliverTime="",
	receiveTime="",coin="",coinTotal="",orderNum="",cancelReason="";
	
	private String placeholder = "";
	
	private String keyword = "";
	
	String orderId="";
	/**
	 * Order status as a string: fillOrderDetails handles "1" to "6", and any other value leaves
	 * the status icon, action row and buyer text as the layout set them.
	 */
	String orderStatus="";
	String consigneeName="",userPhone="",expressAddress="",expressSn="",expressCompany="",userQq="";
	String response="",remark="";

	ImageLoader imageLoader;
	
	LoadingDialog loadingDialog;
	LinearLayout qqOrPhoneLayout;
	LinearLayout addressLayout;
	LinearLayout actionLayout;
	LinearLayout cancelReasonLayout;
	
	private LinearLayout detailsLayout;
	
	ImageView statusImage;
	ImageView goodsImage;
	
	TextView titleText;
	TextView marketPriceText;
	TextView priceText;
	TextView timeText;
	TextView countText;
	TextView totalText;
	TextView orderCoinText;
	TextView buyerInfoText;
	TextView qqOrPhoneLabel;
	TextView qqOrPhoneText;
	TextView cancelReasonText;
	Button sureButton;
	
	//返回跟分享按钮
	private ImageButton returnButton,shareButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.exchange_ordersdetails);
		
		// getStringExtra gives null when the "order_Id" extra is absent, and that null is then
		// passed on as the order_id request value.
		orderId=getIntent().getStringExtra("order_Id");
		
		imageLoader=new ImageLoader(getApplicationContext(),1);

		returnButton=(ImageButton)findViewById(R.id.exchange_ordersdetails_ib_return);
		returnButton.setOnClickListener(clickListener);
		
		shareButton=(ImageButton)findViewById(R.id.exchange_ordersdetails_ib_share);
		shareButton.setOnClickListener(clickListener);
		
		statusImage=(ImageView)findViewById(R.id.exchange_ordersdetails_status);
		goodsImage=(ImageView)findViewById(R.id.exchange_ordersdetails_img);
		
		titleText=(TextView)findViewById(R.id.exchange_ordersdetails_title);
		marketPriceText=(TextView)findViewById(R.id.exchange_ordersdetails_market);
		priceText=(TextView)findViewById(R.id.exchange_ordersdetails_price);
		timeText=(TextView)findViewById(R.id.exchange_ordersdetails_time);
		orderCoinText=(TextView)findViewById(R.id.exchange_ordersdetails_ordercoin);
		countText=(TextView)findViewById(R.id.exchange_ordersdetails_count);
		totalText=(TextView)findViewById(R.id.exchange_ordersdetails_total);
		qqOrPhoneLabel=(TextView)findViewById(R.id.exchange_ordersdetails_qqorphone);
		qqOrPhoneText=(TextView)findViewById(R.id.exchange_ordersdetails_phone);
		buyerInfoText=(TextView)findViewById(R.id.exchange_ordersdetails_buyerinfo);
		
		cancelReasonText=(TextView)findViewById(R.id.exchange_order_cancel_reason);
		
		qqOrPhoneLayout=(LinearLayout)findViewById(R.id.exchange_ordersdetails_qqorphonelyt);
		addressLayout=(LinearLayout)findViewById(R.id.exchange_ordersdetails_addresslyt);
		
		actionLayout=(LinearLayout)findViewById(R.id.exchange_ordersdetails_lyt);
		
		//取消原因LinearLayout
		cancelReasonLayout=(LinearLayout)findViewById(R.id.exchange_ordersdetails_cancel_reasonlyt);

		sureButton=(Button)findViewById(R.id.exchange_ordersdetails_sure);
		sureButton.setOnClickListener(clickListener);
		
		//详情布局
		detailsLayout=(LinearLayout)findViewById(R.id.exchange_ordersdetails_detailslilyt);
		detailsLayout.setOnClickListener(clickListener);
		
		//显示加载对话框
		loadingDialog=new LoadingDialog(this, null);		
		// The dialog is shown before the load task starts, so it covers the whole wait for the
		// request and parse.
		loadingDialog.show();
		
		//加载数据
		loadTask=new OrderDetailsLoadTask(this);
		// The task fetches and parses the order; fillOrderDetails can only run after orderDetails
		// holds at least one record.
		loadTask.execute();
		
		handler=new OrdersDetailsHandler(this);
	}
	
	private OrderDetailsLoadTask loadTask;
	/**
	 * Holds the parsed reply with the order record at index 0; it starts empty and keeps its old
	 * contents when parsing throws.
	 */
	List orderDetails=new ArrayList();
	/**
	 * Blocks the calling thread for both the request and the parse and returns nothing; its only
	 * output is the new orderDetails.
	 */
	public final void loadOrderDetail(){
		String result="";
		ApiClient util=new ApiClient();
		// Parameters go as alternating name/value pairs, here act=get_order_detail and
		// order_id=orderId.
		String[] paramer={"act","get_order_detail","order_id",orderId};
		result=util.requestData(paramer);
		
		JsonResultParser parser=new JsonResultParser();
		try {
			orderDetails=parser.parse(result);
		} catch (Exception e) {
			// A parse failure only prints the stack trace, so on a first load orderDetails stays
			// empty.
			e.printStackTrace();
		}	
	}
	
	//弹出或关闭分享菜单
	static void showSharePopup(ExchangeOrdersDetailsActivity activity) {
		// A new popup is inflated from the share layout on each call, with its QQ and Sina buttons
		// wired to the same listener as the page buttons.
		View view = activity.getLayoutInflater().inflate(R.layout.groupdetails_share, null, false);
		((Button) view.findViewById(R.id.groupdetails_share_qq)).setOnClickListener(activity.clickListener);
		((Button) view.findViewById(R.id.groupdetails_share_sina)).setOnClickListener(activity.clickListener);
		activity.sharePopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		activity.sharePopup.setFocusable(true);
		activity.sharePopup.setOutsideTouchable(true);
		// A non-null background together with outside-touchable lets a touch outside the popup
		// dismiss it, and focusable lets it take key events such as back.
		activity.sharePopup.setBackgroundDrawable(new BitmapDrawable());
		activity.sharePopup.update();
		activity.sharePopup.getContentView().setOnTouchListener(new OrdersDetailsTouchListener(activity));
		if (activity.sharePopup.isShowing()) {
			activity.sharePopup.dismiss();
		} else {
			// Anchors the menu directly below the share button with no offset.
			activity.sharePopup.showAsDropDown(activity.findViewById(R.id.exchange_ordersdetails_ib_share), 0, 0);
		}
	}
	
	//每个字段在详情中以 {key:[{key:value}]} 的形式保存
	static String getDetailValue(HashMap detail, String key) {
		// For "order_num" the map holds a list whose first element is another map, and that inner
		// map's "order_num" entry is returned. Every key read by fillOrderDetails must be present
		// with a non-empty list, otherwise this chain of casts and lookups throws.
		return (String) ((HashMap) ((List) detail.get(key)).get(0)).get(key);
	}
	
	//把加载到的订单详情填充到界面
	static void fillOrderDetails(ExchangeOrdersDetailsActivity activity) {
		// Only the first record is used, and an empty orderDetails throws here.
		HashMap detail = (HashMap) activity.orderDetails.get(0);
		activity.goodsType = getDetailValue(detail, "goods_type2");
		activity.goodsId = getDetailValue(detail, "order_goods_id");
		activity.userQq = getDetailValue(detail, "order_user_qq");
		activity.userPhone = getDetailValue(detail, "order_user_phone");
		
		//充值类商品显示充值号码，其余商品显示收货地址
		if ("0".equals(activity.goodsType)) {
			activity.qqOrPhoneLabel.setText("充值QQ号码：");
			activity.qqOrPhoneText.setText(activity.userQq);
			activity.addressLayout.setVisibility(View.GONE);
		} else if ("1".equals(activity.goodsType)) {
			activity.qqOrPhoneLabel.setText("充值手机号码：");
			activity.qqOrPhoneText.setText(activity.userPhone);
			activity.addressLayout.setVisibility(View.GONE);
		} else {
			activity.qqOrPhoneLayout.setVisibility(View.GONE);
		}
		
		activity.consigneeName = getDetailValue(detail, "order_consignee_name");
		activity.userPhone = getDetailValue(detail, "order_user_phone");
		activity.expressAddress = getDetailValue(detail, "order_express_address");
		activity.expressSn = getDetailValue(detail, "order_express_sn");
		activity.expressCompany = getDetailValue(detail, "order_express_name");
		activity.createTime = getDetailValue(detail, "order_create_time");
		activity.deliverTime = getDetailValue(detail, "order_deliver_time");
		activity.receiveTime = getDetailValue(detail, "order_confirm_time");
		activity.orderStatus = getDetailValue(detail, "order_status");
		
		// Every handled status shows the buyer block, and only statuses 2, 5 and 6 add the express
		// lines.
		String buyerInfo = "收货人：" + activity.consigneeName + "\n联系电话：" + activity.userPhone
				+ "\n收货地址：" + activity.expressAddress;
		String expressInfo = "\n快递单号：" + activity.expressSn + "\n快递公司：" + activity.expressCompany
				+ "\n发货时间：" + activity.deliverTime;
		
		//按订单状态显示状态图标、操作按钮和收货信息
		if ("1".equals(activity.orderStatus)) {
			activity.actionLayout.setVisibility(View.VISIBLE);
			activity.sureButton.setText("取消订单");
			activity.statusImage.setBackgroundResource(R.drawable.exchange_wait);
			activity.buyerInfoText.setText(buyerInfo);
		} else if ("2".equals(activity.orderStatus)) {
			activity.statusImage.setBackgroundResource(R.drawable.exchange_success);
			activity.buyerInfoText.setText(buyerInfo + expressInfo + "\n收货时间：" + activity.receiveTime);
		} else if ("3".equals(activity.orderStatus)) {
			activity.statusImage.setBackgroundResource(R.drawable.exchange_myself_cancel);
			activity.buyerInfoText.setText(buyerInfo);
		} else if ("4".equals(activity.orderStatus)) {
			activity.statusImage.setBackgroundResource(R.drawable.exchange_business_cancel);
			activity.buyerInfoText.setText(buyerInfo);
		} else if ("5".equals(activity.orderStatus)) {
			activity.actionLayout.setVisibility(View.VISIBLE);
			activity.sureButton.setText("确认收货");
			activity.statusImage.setBackgroundResource(R.drawable.exchange_send);
			activity.buyerInfoText.setText(buyerInfo + expressInfo);
		} else if ("6".equals(activity.orderStatus)) {
			activity.statusImage.setBackgroundResource(R.drawable.exchange_success_yourself);
			activity.buyerInfoText.setText(buyerInfo + expressInfo + "\n收货时间：" + activity.receiveTime);
		}
		
		activity.goodsThumbPhoto = getDetailValue(detail, "goods_thumb_photo");
		activity.goodsSmallPhoto = getDetailValue(detail, "goods_small_photo");
		activity.goodsTitle = getDetailValue(detail, "order_goods_title");
		activity.marketPrice = getDetailValue(detail, "order_market_price");
		activity.coin = getDetailValue(detail, "order_coin");
		activity.coinTotal = getDetailValue(detail, "order_coin_total");
		activity.orderNum = getDetailValue(detail, "order_num");
		activity.cancelReason = getDetailValue(detail, "order_cancel_reason");
		
		activity.imageLoader.displayImage(activity.goodsSmallPhoto, activity.goodsImage);
		activity.titleText.setText(activity.goodsTitle);
		activity.marketPriceText.setText("￥" + activity.marketPrice);
		//原价加删除线
		activity.marketPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		activity.priceText.setText(activity.coin);
		activity.timeText.setText("兑换时间：" + activity.createTime);
		// The unit coin value fills both the price and order coin rows, while total and quantity
		// are shown as the server sent them, with no calculation here.
		activity.orderCoinText.setText(activity.coin + "掌币");
		activity.totalText.setText(activity.coinTotal + "掌币");
		activity.countText.setText(activity.orderNum);
		activity.cancelReasonText.setText(activity.cancelReason);
		// Only an exact empty string hides the row; a null reason is not equal to "" and shows it.
		if (!"".equals(activity.cancelReason)) {
			activity.cancelReasonLayout.setVisibility(View.VISIBLE);
		} else {
			activity.cancelReasonLayout.setVisibility(View.GONE);
		}
	}
	
	//分享popupWindow
	PopupWindow sharePopup;
	
	/**
	 * Created as a field initializer, so it exists before onCreate hands it to the buttons, and it
	 * keeps this activity to reach its views and fields.
	 */
	View.OnClickListener clickListener=new OrdersDetailsClickListener(this);
	
	OrderConfirmDialog detailCallback;
	
	Handler handler;
}
