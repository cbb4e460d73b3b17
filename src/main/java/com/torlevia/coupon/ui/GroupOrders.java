/*
 * Lets the user order a chosen number of portions of a group deal. onCreate takes the deal's
 * details from intent extras and shows them. It wires the minus, plus and submit buttons to
 * listener objects and works out the starting total. It also starts a thread running
 * UserScoreFetcher and creates a GroupOrdersHandler. submitOrder posts the order and sends message
 * 1 to that handler on success or 0 on failure. setupList is meant for after a successful order:
 * it broadcasts the change and shows the purchased codes.
 */
package com.torlevia.coupon.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torlevia.R;
import com.torlevia.ZQKJActivity;
import com.torlevia.exchange.data.ImageLoader;
import com.torlevia.net.ApiClient;
import com.torlevia.zqinfo.parser.JsonResultParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GroupOrders extends Activity
  {
	private String groupId = "";
	String extraText = "";
	String orderCoin = "";
	/**
	 * Starts at 1. The total is orderCoin times this.
	 */
	int quantity = 1;
	int total = 0;
	private String imageUrl = "";
	private String titleText = "";
	private String marketPrice = "";
	private String price = "";
	private String endTime = "";
	private String remark = "";
	private String rebateScore = "";
	private String userId = "";
	/**
	 * Broadcast action sent by sendOrderBroadcast, with no extras.
	 */
	String orderAction = "grouporder";
	private int qrWidth = 350;
	private int qrHeight = 350;
	private ImageButton returnButton;
	private ImageView productImage;
	private TextView titleView, marketView, priceView, timeView, orderCoinLabel,tipView, countLabel,codeText, rebateScoreView;
	TextView countView;
	TextView totalView;
	Button minusButton;
	Button addButton;
	Button submitButton;
	private LinearLayout codeLayout;
	LinearLayout qrCodeLayout;
	private ImageView qrCodeImage;
	private ListView codeList;
	Gallery orderGallery;
	
	ImageLoader imageLoader;
	
	List unusedList = new ArrayList();
	PurchaseTask codeListAdapter;
	CouponListAdapter galleryAdapter;
	
	/**
	 * Parsed set_group_order response. Element 0 holds "status" and the "list" of purchased codes.
	 */
	List responseList = new ArrayList();
	private Handler handler;

	static void sendOrderBroadcast(GroupOrders orders)
	{
		orders.sendBroadcast(new Intent(orders.orderAction));
	}

	@Override
    protected void onCreate(Bundle savedInstanceState)
      {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.group_orders);
        
        // getStringExtra returns null for any extra that is missing.
        groupId = this.getIntent().getStringExtra("GroupId");
        orderCoin = this.getIntent().getStringExtra("order_coin");
        rebateScore = this.getIntent().getStringExtra("rebate_score");
        imageUrl = this.getIntent().getStringExtra("img");
        titleText = this.getIntent().getStringExtra("title");
        marketPrice = this.getIntent().getStringExtra("market");
        price = this.getIntent().getStringExtra("price");
        endTime = this.getIntent().getStringExtra("time");
        
        imageLoader = new ImageLoader(this.getApplicationContext(), 1);
        
        returnButton = (ImageButton) this.findViewById(R.id.group_orders_ib_return);
        returnButton.setOnClickListener(new GroupOrdersBackListener(this));
        productImage = (ImageView) this.findViewById(R.id.group_orders_img);
        titleView = (TextView) this.findViewById(R.id.group_orders_title);
        marketView = (TextView) this.findViewById(R.id.group_orders_market);
        priceView = (TextView) this.findViewById(R.id.group_orders_price);
        timeView = (TextView) this.findViewById(R.id.group_orders_time);
        countView = (TextView) this.findViewById(R.id.group_orders_count);
        orderCoinLabel = (TextView) this.findViewById(R.id.group_orders_ordercoin);
        totalView = (TextView) this.findViewById(R.id.group_orders_total);
        rebateScoreView = (TextView) this.findViewById(R.id.group_orders_rebatescore);
        minusButton = (Button) this.findViewById(R.id.group_orders_btnminus);
        addButton = (Button) this.findViewById(R.id.group_orders_btnadd);
        submitButton = (Button) this.findViewById(R.id.group_orders_submit);
        codeLayout = (LinearLayout) this.findViewById(R.id.group_orders_codelilyt);
        tipView = (TextView) this.findViewById(R.id.group_orders_tip);
        countLabel = (TextView) this.findViewById(R.id.group_orders_count);
        codeList = (ListView) this.findViewById(R.id.group_orders_codelist);
        orderGallery = (Gallery) this.findViewById(R.id.group_orders_gallery);
        orderGallery.setSpacing(10);
        orderGallery.setSelection(3);
        qrCodeLayout = (LinearLayout) this.findViewById(R.id.group_orders_qrcodelilyt);
        qrCodeImage = (ImageView) this.findViewById(R.id.group_orders_iv_qrcode);
        codeText = (TextView) this.findViewById(R.id.group_orders_tv_code);

        minusButton.setOnClickListener(new QuantityMinusListener(this));
        addButton.setOnClickListener(new QuantityPlusListener(this));
        submitButton.setOnClickListener(new BuyClickListener(this));
        imageLoader.displayImage(imageUrl, productImage);
        titleView.setText(titleText);
        marketView.setText("￥" + marketPrice);
        // setFlags replaces all paint flags, so the market price is drawn crossed out.
        marketView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        priceView.setText(price);
        timeView.setText("截止时间：" + endTime);
        orderCoinLabel.setText(orderCoin + " 掌币/份");
        countView.setText(quantity + "份");
        rebateScoreView.setText(rebateScore + " 银票/份");
        // quantity is 1 at this point, so the first branch runs. parseInt throws if order_coin is
        // missing or not an integer. For example, "25" gives a total of 25.
        if (quantity > 0)
        {
        	total = Integer.parseInt(orderCoin) * quantity;
        	totalView.setText(total + "");
        }
        else
        {
        	totalView.setText("0");
        }
        
        new Thread(new UserScoreFetcher(GroupOrders.this)).start();
      
		handler = new GroupOrdersHandler(GroupOrders.this);
    }
  	
	/**
	 * After a successful order: tells the group screens that the orders changed and shows the
	 * purchased codes section, whose rows come from responseList[0]["list"].
	 */
	final void setupList()
	{
		sendOrderBroadcast(this);
		List codes = (List) ((HashMap) responseList.get(0)).get("list");
		// If the response has no code list, the count shown is 0. For example, 2 portions with 2
		// codes in the list give a message reporting 2 and 2.
		codeText.setText("已订购" + quantity + "份，共" + (codes != null ? codes.size() : 0) + "个消费码，点击二维码查看");
		codeLayout.setVisibility(View.VISIBLE);
	}

	public final void submitOrder()
	{
		final String response = new String("");
		ApiClient ac = new ApiClient();
		// The user id is taken from the shared session at submit time, not at onCreate.
		userId = ZQKJActivity.userSession;
		// num sends the current quantity as text, and remark is sent as its current value.
		String re = ac.requestData(new String[]{"act","set_group_order","type", "1", "uid", userId, "gid", groupId, "num", quantity + "", "remark", remark});		
		JsonResultParser jResultParser = new JsonResultParser();
		try 
		{
			responseList = jResultParser.parse(re);
			// Success needs responseList[0]["status"][0]["status"] to be "1". If parsing or this
			// lookup throws, no message is sent to the handler.
			if("1".equals(((HashMap)((List)((HashMap)responseList.get(0)).get("status")).get(0)).get("status")))
			{
				handler.sendEmptyMessage(1);
			}
			else
			{
				handler.sendEmptyMessage(0);
			}
		}
		catch(Exception e)
		{		
			e.printStackTrace();
		}
	}
	
  }
