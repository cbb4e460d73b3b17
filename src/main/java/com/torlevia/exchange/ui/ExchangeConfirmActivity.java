/*
 * Shows one exchangeable goods item, lets the user confirm the exchange count and contact details,
 * and submits the order. The intent extras fill the goods fields, and goodsType decides which
 * contact row is shown: "0" asks for a QQ number, "1" shows the phone taken from
 * ZQKJActivity.userEmail, and any other type uses a delivery address. validateOrder fills the
 * contact fields, either from the chosen entry in the static addressList or from the input boxes,
 * and sets errorMessage when it returns false. submitOrder reads those fields, so validateOrder
 * has to run first. submitOrder then posts the server result to the static statusHandler as
 * message 0 or 1.
 */
package com.torlevia.exchange.ui;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torlevia.R;
import com.torlevia.ZQKJActivity;
import com.torlevia.custom.LoadingDialog;
import com.torlevia.exchange.data.ImageLoader;
import com.torlevia.net.ApiClient;
import com.torlevia.zqinfo.parser.JsonResultParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 兑换确认
 */
public class ExchangeConfirmActivity extends Activity {
	private LinearLayout contactLayout;// QQ或手机号码布局
	private LinearLayout addressLayout;// 地址信息
	private LinearLayout newAddressLayout;// 新建地址

	private EditText nameInput;// 联系人
	private EditText phoneInput;// 手机
	private EditText addressInput;// 地址
	private EditText qqInput;// QQ
	private EditText commentInput;// 订单备注

	ImageView modifyAddressButton;// 修改地址
	private ImageView newAddressButton;// 新增地址

	private ImageButton returnButton;// 返回键

	TextView balanceView;
	TextView bonusView;

	private TextView contactLabelView;// 标签
	private TextView phoneView;// 电话值

	private TextView titleView;// 标题
	private TextView marketPriceView;// 市场价
	TextView countView;// 兑换数量
	TextView totalView;// 共计
	private TextView priceView;// 价格
	private TextView coinView;// 玩币兑换订单
	private TextView endTimeView;
	ListView addressListView;
	/**
	 * No code in this class reads or writes this field.
	 */
	int extraCount;

	private ImageView goodsImage;// 图片

	private Button minusButton;// 减
	private Button addButton;// 加

	private Button sureButton;
	/* 图片加载 */
	private ImageLoader imageLoader;

	// 加载对话框
	LoadingDialog loadingDialog;

	/**
	 * Parsed reply of the most recent order submission, replaced on each submitOrder call.
	 */
	private List orderResult = new ArrayList();
	private String remarkText = "";
	private String goodsId = "";/* 商品Id */
	String goodsPrice = "";
	private String goodsTitle = "";
	private String goodsSpecification = "";
	private String spareText = "";
	private String goodsMarketPrice = "";
	private String endTime = "";
	private String spareText2 = "";
	private String spareText3 = "";
	private String goodsType = "";/* 商品类型 */
	private String contactName = "";/* 联系人 */
	private String contactPhone = "";/* 联系电话 */
	private String contactAddress = ""; /* 联系地址 */

	private String contactQq = "";
	private String contactZip = "";
	private String comment = "";
	/**
	 * Purchase limit from the intent. An empty string, "null" or "0" all mean no limit in
	 * validateOrder.
	 */
	private String limitNum = "0";/* 限购数量 */
	/**
	 * Sent as the pwd parameter of every order request.
	 */
	String password = "";/* 密码 */
	private String goodsImageUrl = "";
	/**
	 * Starts at 1. The count view shows it, validateOrder checks it against limitNum, and the
	 * order request sends it for goods types other than "1".
	 */
	int exchangeCount = 1;
	public String userId = "";
	/**
	 * Message for the user, set by validateOrder on a failed check and by submitOrder from the
	 * server reply or on failure.
	 */
	String errorMessage = "";
	private Boolean flagEnabled = true;
	/**
	 * Position in the saved address list. -1 means no saved address was picked, so validateOrder
	 * reads the typed fields instead.
	 */
	int selectedAddressIndex = -1;

	// 地址适配器
	AddressListAdapter addressAdapter = null;

	// 地址信息
	static List addressList = new ArrayList();
	/* 订单状态处理 */
	public static Handler statusHandler;

	/* 文本改变事件 */
	TextWatcher amountWatcher = new AmountTextWatcher(this);
	/* 点击事件 */
	private View.OnClickListener clickListener = new ConfirmClickListener(this);

	/**
	 * 显示地址列表，并按各项高度设置列表高度
	 */
	void showAddressList() {
		// A new adapter is made on each call, so the list always reflects the current static
		// addressList.
		addressAdapter = new AddressListAdapter(getApplicationContext());
		addressListView.setAdapter(addressAdapter);
		// The ListView gets a fixed height covering every row. Each row adds its measured height
		// plus 25, and each row adds one divider. For example, 3 rows of 60 with a divider of 1
		// give 3*85 + 3 = 258.
		ListView listView = addressListView;
		ListAdapter adapter = listView.getAdapter();
		if (adapter != null) {
			int totalHeight = 0;
			for (int index = 0; index < adapter.getCount(); index++) {
				View item = adapter.getView(index, null, listView);
				// A spec of 0 is MeasureSpec.UNSPECIFIED, so each row reports its natural height,
				// unconstrained by the parent.
				item.measure(0, 0);
				totalHeight += item.getMeasuredHeight() + 25;
			}
			ViewGroup.LayoutParams params = listView.getLayoutParams();
			params.height = listView.getDividerHeight() * adapter.getCount()
					+ totalHeight;
			listView.setLayoutParams(params);
		}
	}

	protected final void showLoading() {
		// A new dialog is created on every call, and the field keeps only the latest one.
		loadingDialog = new LoadingDialog(this, null);
		loadingDialog.show();
	}

	/**
	 * 获取用户地址列表
	 */
	public final void loadAddresses() {
		// Runs the network request on the calling thread. If parsing throws, the exception is only
		// printed and addressList keeps its previous contents. Because the list is static, those
		// contents outlive this activity instance.
		final String methodName = "get_user_address";
		String[] nameValuePair = { "act", methodName, "uid", userId };
		String jsonData = new ApiClient().requestData(nameValuePair);
		JsonResultParser jsonResult = new JsonResultParser();
		try {
			addressList = jsonResult.parse(jsonData);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 验证提交的订单
	 */
	public final boolean validateOrder() {
		// The saved address is used only if the reply's first map holds a non-empty "list" and an
		// entry was selected. Otherwise the input boxes are read.
		if (addressList.size() > 0
				&& ((HashMap) addressList.get(0)).get("list") != null
				&& ((List) ((HashMap) addressList.get(0)).get("list"))
						.size() > 0
				&& selectedAddressIndex != -1) {
			// Only name, phone, address and zip come from the saved entry. contactQq and comment
			// keep whatever values they already had.
			contactName = (String) ((HashMap) ((List) ((HashMap) addressList
					.get(0)).get("list")).get(selectedAddressIndex))
					.get("addr_contact");
			contactPhone = (String) ((HashMap) ((List) ((HashMap) addressList
					.get(0)).get("list")).get(selectedAddressIndex))
					.get("addr_phone");
			contactAddress = (String) ((HashMap) ((List) ((HashMap) addressList
					.get(0)).get("list")).get(selectedAddressIndex))
					.get("addr_address");
			contactZip = (String) ((HashMap) ((List) ((HashMap) addressList
					.get(0)).get("list")).get(selectedAddressIndex))
					.get("addr_zip_code");
		} else {
			// The fallback also reads the QQ and comment boxes, whichever goods type is shown.
			contactAddress = addressInput.getText().toString();
			contactName = nameInput.getText().toString();
			contactPhone = phoneInput.getText().toString();
			contactQq = qqInput.getText().toString();
			comment = commentInput.getText().toString();
		}

		// An empty, "null" or "0" limit skips the check. For example, limitNum "3" with
		// exchangeCount 4 sets "本商品限兑数量为3" and returns false. A non-numeric limit makes parseInt
		// throw NumberFormatException.
		if (limitNum.length() > 0 && !"null".equals(limitNum)) {
			if (!"0".equals(limitNum)) {
				if (exchangeCount > Integer.parseInt(limitNum)) {
					errorMessage = "本商品限兑数量为" + limitNum;
					return false;
				}
			}
		}
		if (exchangeCount == 0) {
			errorMessage = "请选择兑换数量";
		}

		// Type "0" needs only a non-empty QQ number. Address fields are not checked.
		if ("0".equals(goodsType)) {
			if (!"".equals(contactQq)) {
				return true;
			} else {
				errorMessage = "请输入您的QQ号码";
				return false;
			}
		} else if ("1".equals(goodsType)) {
			// For type "1" the phone is always overwritten with ZQKJActivity.userEmail, whatever
			// was typed or selected.
			contactPhone = ZQKJActivity.userEmail;
			if (!"".equals(contactPhone)) {
				return true;
			} else {
				errorMessage = "请输入您的手机号码";
				return false;
			}
		} else {
			// All remaining types need address, name and phone to be non-empty and a count above
			// zero.
			if (contactAddress.equals("") || contactName.equals("")
					|| contactPhone.equals("") || exchangeCount <= 0) {
				errorMessage = "您的收货信息不完整";
				return false;
			}
		}
		return true;
	}

	/**
	 * 提交订单
	 */
	final boolean submitOrder() {
		// Builds one of three flat key/value arrays for set_goods_order, chosen by goodsType. Keys
		// and values alternate in each array. The method returns true on every path, and the
		// result is reported through statusHandler instead.
		String jsonData = new String("");
		ApiClient apiClient = new ApiClient();
		if ("0".equals(goodsType)) {
			final String methodName = "set_goods_order";
			String[] nameValuePair = { "act", methodName, "exchange_uid",
					userId, "exchange_gid", goodsId, "exchange_number",
					exchangeCount + "", "exchange_name", contactName,
					"exchange_phone", "", "exchange_address", "", "pwd",
					password, "exchange_comment", "", "exchange_qq", contactQq };
			jsonData = apiClient.requestData(nameValuePair);
		} else if ("1".equals(goodsType)) {
			final String methodName1 = "set_goods_order";
			// Type "1" always orders a quantity of "1" and sends only the phone as contact.
			String[] nameValuePair1 = { "act", methodName1, "exchange_uid",
					userId, "exchange_gid", goodsId, "exchange_number", "1",
					"exchange_name", "", "exchange_phone", contactPhone,
					"exchange_address", "", "pwd", password,
					"exchange_comment", "", "exchange_qq", "" };
			jsonData = apiClient.requestData(nameValuePair1);
		} else {
			final String methodName2 = "set_goods_order";
			// Only this branch sends the address, the comment and exchange_zip.
			String[] nameValuePair2 = { "act", methodName2, "exchange_uid",
					userId, "exchange_gid", goodsId, "exchange_number",
					exchangeCount + "", "exchange_name", contactName,
					"exchange_phone", contactPhone, "exchange_address",
					contactAddress, "pwd", password, "exchange_comment",
					comment, "exchange_qq", "", "exchange_zip", contactZip };
			jsonData = apiClient.requestData(nameValuePair2);
		}
		JsonResultParser jsonResult = new JsonResultParser();
		try {
			orderResult = jsonResult.parse(jsonData);
			// An empty parse result sends no message at all.
			if (orderResult.size() > 0) {
				// Expects the first result to hold "status" and "error" lists, each starting with
				// a map. If any part is missing, or no reply came, an exception is thrown and
				// caught below, which reports the failure with message 0.
				String status = (String) ((HashMap) ((List) ((HashMap) orderResult
						.get(0)).get("status")).get(0)).get("status");
				errorMessage = (String) ((HashMap) ((List) ((HashMap) orderResult
						.get(0)).get("error")).get(0)).get("error");
				// Only the status strings "0" and "1" produce a message. Any other status leaves
				// the handler unnotified.
				if (status.equals("0")) {
					statusHandler.sendEmptyMessage(0);
				} else if (status.equals("1")) {
					statusHandler.sendEmptyMessage(1);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Overwrites any server error with a network-failure message and reports it as message
			// 0.
			errorMessage = "订单提交失败，请检查网络！";
			statusHandler.sendEmptyMessage(0);
		}
		return true;
	}

	/**
	 * 页面初始化
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.exchange_confirm);
		imageLoader = new ImageLoader(this.getApplicationContext(), 1);
		// Each extra is null when the intent does not carry it.
		goodsId = getIntent().getStringExtra("details_goods_id");

		goodsPrice = getIntent().getStringExtra("details_goods_price");
		goodsMarketPrice = getIntent().getStringExtra("details_goods_market");
		endTime = getIntent().getStringExtra("details_goods_time");
		goodsTitle = getIntent().getStringExtra("details_goods_title");
		goodsSpecification = getIntent().getStringExtra(
				"details_goods_specification");
		goodsType = getIntent().getStringExtra("details_goodstype");
		limitNum = getIntent().getStringExtra("limit_num");
		goodsImageUrl = getIntent().getStringExtra("details_goods_img");
		// #页面按钮控件初始化
		returnButton = (ImageButton) findViewById(R.id.exchange_confirm_ib_return);
		returnButton.setOnClickListener(clickListener);

		goodsImage = (ImageView) findViewById(R.id.exchange_confirm_img);
		titleView = (TextView) findViewById(R.id.exchange_confirm_title);

		marketPriceView = (TextView) findViewById(R.id.exchange_confirm_market);
		priceView = (TextView) findViewById(R.id.exchange_confirm_price);
		endTimeView = (TextView) findViewById(R.id.exchange_confirm_time);
		coinView = (TextView) findViewById(R.id.exchange_confirm_ordercoin);
		countView = (TextView) findViewById(R.id.exchange_confirm_count);
		totalView = (TextView) findViewById(R.id.exchange_confirm_total);

		contactLabelView = (TextView) findViewById(R.id.exchange_confirm_qqorphone);
		phoneView = (TextView) findViewById(R.id.exchange_confirm_phone);
		newAddressButton = (ImageView) findViewById(R.id.exchange_iv_newaddress);
		modifyAddressButton = (ImageView) findViewById(R.id.exchange_iv_modifiedaddress);
		addressListView = (ListView) findViewById(R.id.exchange_addresslist);
		addressLayout = (LinearLayout) findViewById(R.id.exchange_addresslyt);
		newAddressLayout = (LinearLayout) findViewById(R.id.exchange_newaddresslyt);
		nameInput = (EditText) findViewById(R.id.exchange_name);
		phoneInput = (EditText) findViewById(R.id.exchange_phone);
		addressInput = (EditText) findViewById(R.id.exchange_address);
		qqInput = (EditText) findViewById(R.id.exchange_qq);
		commentInput = (EditText) findViewById(R.id.exchange_comment);
		contactLayout = (LinearLayout) findViewById(R.id.exchange_confirm_qqorphonelyt);

		minusButton = (Button) findViewById(R.id.exchange_confirm_btnminus);
		addButton = (Button) findViewById(R.id.exchange_confirm_btnadd);

		sureButton = (Button) findViewById(R.id.exchange_sure);

		minusButton.setOnClickListener(clickListener);
		addButton.setOnClickListener(clickListener);
		sureButton.setOnClickListener(clickListener);
		newAddressButton.setOnClickListener(clickListener);
		modifyAddressButton.setOnClickListener(clickListener);
		addressListView.setOnItemClickListener(new AddressItemClickListener(
				this));
		// #页面按钮控件初始化结束

		if (limitNum.length() > 0 && !"null".equals(limitNum)) {
			// With a limit of 1, the starting count of 1 is the only allowed value, so both the
			// plus and minus buttons are hidden.
			if (Integer.parseInt(limitNum) == 1) {
				minusButton.setVisibility(View.GONE);
				addButton.setVisibility(View.GONE);
			}
		}

		// Picks the contact row for the goods type. Types "0" and "1" hide the address layout.
		if ("0".equals(goodsType)) {
			contactLabelView.setText("QQ：");
			phoneView.setVisibility(View.GONE);
			qqInput.setVisibility(View.VISIBLE);
			addressLayout.setVisibility(View.GONE);
		} else if ("1".equals(goodsType)) {
			contactLabelView.setText("充值手机号码：");
			phoneView.setVisibility(View.VISIBLE);
			qqInput.setVisibility(View.GONE);
			addressLayout.setVisibility(View.GONE);
			// contactPhone is set here for display. validateOrder sets it again from the same
			// source before submitting.
			contactPhone = ZQKJActivity.userEmail;
			phoneView.setText(contactPhone);
		} else {
			// Other types hide the QQ/phone row and keep the address layout visible.
			contactLayout.setVisibility(View.GONE);
		}

		titleView.setText(goodsTitle);
		imageLoader.displayImage(goodsImageUrl, goodsImage);
		marketPriceView.setText("￥" + goodsMarketPrice);
		// setFlags replaces all paint flags, so anti-aliasing is set again together with the
		// strike-through.
		marketPriceView.getPaint().setFlags(
				Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 中划线
		priceView.setText(goodsPrice);
		endTimeView.setText("截止时间：" + endTime);
		// The coin and total labels both start at the unit price because the count starts at 1.
		coinView.setText(goodsPrice + "掌币");
		totalView.setText(goodsPrice + "掌币");
		countView.setText(exchangeCount + "");

		// loadAddresses sends this as uid, and submitOrder sends it as exchange_uid.
		userId = ZQKJActivity.userSession;
		new ConfirmLoadTask(this).execute();
		// statusHandler is static, so each new instance replaces the handler that submitOrder
		// posts to.
		statusHandler = new ConfirmHandler(this);
	}

}
