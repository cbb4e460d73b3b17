/*
 * Shows the details of one goods item, opened from one of several lists. onCreate reads the goods
 * id from an intent extra whose key depends on the isFlag source, wires the buttons, sizes the
 * image gallery, and starts a GoodsDetailThread. Once goodsDetails holds data, initGallery fills
 * the text views through showGoodsDetails, swaps the loading layout for the details layout, and
 * refreshes the gallery adapter. startActionThread and logBrowse run GoodsActionRunnable on a new
 * thread. onDestroy clears the static imageCache shared by all instances, cancels an unfinished
 * loadTask and recycles goodsBitmap.
 */
package com.torlevia.exchange.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlevia.R;
import com.torlevia.ZQKJActivity;
import com.torlevia.exchange.model.GoodsDetail;
import com.torlevia.exchange.view.ExchangeCircleFlowIndicator;
import com.torlevia.exchange.view.ExchangeViewFlow;
import com.torlevia.exchange.view.GalleryimageFlow;
import com.torlevia.util.ClickLogger;
import com.torlevia.zqinfo.content.FlowAdapter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 商品详情
 */
public class ExchangeGoodsDetailsActivity extends Activity  {
	/* 图片缓存 */
	public static HashMap imageCache = new HashMap();
	/******************************************************************************/
	/* 获取页面相关资源 */
	private ImageButton returnButton;/* 返回按钮 */
	private ImageButton shareButton;/* 分享按钮 */
	ImageButton favoriteButton;
	ExchangeCircleFlowIndicator circleIndicator;/* 指示按钮 */
	private Button sureButton;/* 立即兑换按钮 */
	LinearLayout loadingLayout;

	private RelativeLayout detailsLayout;/* 详情布局 */
	LinearLayout remarkLayout;/* 备注布局 */
	LinearLayout phoneLayout;/* 商家电话布局 */
	ExchangeViewFlow viewFlow;/* 图片流 */

	TextView titleView;/* 标题 */
	TextView zhangbiView;/* 掌币 */
	TextView priceLabelView;/* 文本TV1 */
	TextView marketPriceView;/* 礼品价格 */
	TextView buyerCountView;/* 购买者数量 */
	TextView endTimeView;/* 结束时间 */
	TextView descriptionView;/* 描述 */
	TextView phoneView;/* 商家电话 */
	TextView websiteView;/* 商家网址 */
	TextView specificationView;/* 规格 */
	TextView remarkView;/* 备注 */

	private ImageLoadTask loadTask;

	/**
	 * Image URLs for the goods item.
	 */
	List imageUrls;/* 多个图片url信息存在里面 */
	/**
	 * showGoodsDetails reads only element 0, as a GoodsDetail.
	 */
	List goodsDetails;/* 商品详情 */

	/**
	 * Recycled and cleared in onDestroy.
	 */
	Bitmap goodsBitmap;

	FlowAdapter dataLoader;

	private GalleryimageFlow imageGallery;
	/******************************************************************************/

	String spareText = "";
	/**
	 * Copied from ZQKJActivity.userSession in onCreate.
	 */
	String userId;
	Handler handler;
	List cachedItems = new ArrayList();

	Boolean flagTrue = true;
	String goodsId = "";/* 商品Id */
	/**
	 * Set only when the page is opened from the collect_list source.
	 */
	String goodsFid = "";
	/**
	 * Holds the intent's isFlag value. It chooses which extra supplies goodsId, and whether the
	 * favorite button shows the delete icon.
	 */
	String sourceFlag = "";/*标识是从什么地方进来的*/
	
	private String goodsTypeFlag = "2";
	private String defaultType = "1";
	
	/* 设置监听事件 */
	private View.OnClickListener clickListener = new ExchangeDetailsClickListener(
			this);

	/**
	 * 将输入流全部读入字节数组
	 */
	static byte[] readStream(InputStream stream) throws IOException {
		// Reads in 1024-byte chunks until read returns -1. For example, 2500 bytes arrive as 1024,
		// 1024 and 452. The stream is not closed here. flush has no effect on a
		// ByteArrayOutputStream.
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		while (true) {
			int read = stream.read(buffer, 0, 1024);
			if (read == -1) {
				return output.toByteArray();
			}
			output.write(buffer, 0, read);
			output.flush();
		}
	}

	/**
	 * 在新线程中执行操作
	 */
	void startActionThread(String param) {
		// Every call starts a separate thread, so the runnable runs off the UI thread.
		GoodsActionRunnable runnable = new GoodsActionRunnable(this, param);
		new Thread(runnable).start();
	}

	/**
	 * 记录浏览(在新线程中请求该地址)
	 */
	static void logBrowse(ExchangeGoodsDetailsActivity activity, String url) {
		// Static entry point that runs the given url through startActionThread on the given
		// instance.
		activity.startActionThread(url);
	}

	/**
	 * 详情加载完成：显示详情文字，收起加载提示，刷新图片画廊
	 */
	static void initGallery(ExchangeGoodsDetailsActivity activity) {
		// Text is filled before the details layout becomes visible. The cast requires the gallery
		// adapter to be a BaseAdapter, which the GoodsGalleryAdapter set in onCreate must satisfy.
		activity.showGoodsDetails();
		activity.loadingLayout.setVisibility(View.GONE);
		activity.detailsLayout.setVisibility(View.VISIBLE);
		((BaseAdapter) activity.imageGallery.getAdapter()).notifyDataSetChanged();
	}

	/**
	 * 展示商品详情
	 */
	void showGoodsDetails() {
		// Requires goodsDetails to hold at least one element, or get(0) throws.
		GoodsDetail detail = (GoodsDetail) goodsDetails.get(0);
		// A field that is null or the literal string "null" leaves the view's layout text
		// unchanged.
		if (detail.getTitle() != null && !detail.getTitle().equals("null")) {
			titleView.setText(detail.getTitle());
		}
		if (detail.getSpecification() != null
				&& !detail.getSpecification().equals("null")) {
			specificationView.setText(detail.getSpecification());
		}
		// The price is checked only against null, so a "null" string would be shown as is.
		if (detail.getPrice() != null) {
			zhangbiView.setText(detail.getPrice());
			priceLabelView.setText("掌币");
		}
		if (detail.getMarketPrice() != null
				&& !detail.getMarketPrice().equals("null")) {
			marketPriceView.setText("市场价：￥" + detail.getMarketPrice() + " ");
			// 中划线
			marketPriceView.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		}
		if (detail.getBuyerCount() != null
				&& !detail.getBuyerCount().equals("null")) {
			buyerCountView.setText("已有" + detail.getBuyerCount() + "人兑换");
		}
		if (detail.getEndTime() != null && !detail.getEndTime().equals("null")) {
			endTimeView.setText(detail.getEndTime());
		}
		if (detail.getDescription() != null
				&& !detail.getDescription().equals("null")) {
			descriptionView.setText(detail.getDescription());
		}
		// An empty value, "null" or "无" hides the whole merchant phone row instead of leaving it
		// blank.
		if (detail.getPhone() != null && !detail.getPhone().equals("")
				&& !detail.getPhone().equals("null")
				&& !detail.getPhone().equals("无")) {
			phoneView.setText(detail.getPhone());
		} else {
			phoneLayout.setVisibility(View.GONE);
		}
		if (detail.getWebsite() != null && !detail.getWebsite().equals("null")) {
			String website = detail.getWebsite();
			// 去掉 "http://" 前缀
			String shownWebsite = website.indexOf("http://") != -1 ? website
					.substring(7, website.length()) : website;
			websiteView.setText(shownWebsite);
			// 下划线
			websiteView.getPaint().setFlags(
					Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		}
		// The remark row is hidden when the remark is null, empty or "null".
		if (detail.getRemark() != null && detail.getRemark().length() > 0
				&& !detail.getRemark().equals("null")) {
			remarkView.setText(detail.getRemark());
		} else {
			remarkLayout.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 不显示标题栏
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 设置当前界面上面信息
		setContentView(R.layout.exchange_details);

		/* 设置变量 */
		sourceFlag = getIntent().getStringExtra("isFlag");
		/*若从热门推荐进入则获取goodsId*/
		if (sourceFlag!=null&&sourceFlag.equals("hot_flow")) {
			// Each source passes the id under its own extra key. A missing or unknown isFlag
			// leaves goodsId as "".
			goodsId=getIntent().getStringExtra("hot_flow_goods_id");
			/*若从热门列表进入则获取goodsId*/
		}else if(sourceFlag!=null&&sourceFlag.equals("hot_list")) {
			goodsId=getIntent().getStringExtra("hot_list_goods_id");
			/*从类别列表进入则获取goodsId*/
		}else if (sourceFlag!=null&&sourceFlag.equals("classify_list")) {
			goodsId=getIntent().getStringExtra("classify_list_goods_id");
			/*若从兑换记录进入则获取goodsId*/
		}else if (sourceFlag!=null&&sourceFlag.equals("record_list")) {
			goodsId=getIntent().getStringExtra("record_list_goods_id");
			/*若从我的收藏进入则获取goodsId和goodsFid*/
		}else if (sourceFlag!=null&&sourceFlag.equals("collect_list")) {
			goodsId=getIntent().getStringExtra("collect_list_goods_id");
			// Only the favorites source also supplies goodsFid.
			goodsFid=getIntent().getStringExtra("collect_list_goods_fid");
		}
		userId = ZQKJActivity.userSession;
		handler = new ExchangeDetailsHandler(this);

		// 设置页面按钮的监听事件
		returnButton = (ImageButton) findViewById(R.id.exchangedetails_lyt_return);
		favoriteButton = (ImageButton) findViewById(R.id.exchangedetails_ib_favorite);
		/*默认是接受参数,如果是从我的收藏过来的则需要更改按钮图标*/
		if (sourceFlag!=null&&sourceFlag.equals("collect_list")) {
			// Opened from favorites, the favorite button shows the delete icon instead of its
			// default.
			favoriteButton
					.setBackgroundResource(R.drawable.delfavorite);
		}
		shareButton = (ImageButton) findViewById(R.id.exchangedetails_ib_share);

		// 设置按钮的监听事件
		returnButton.setOnClickListener(clickListener);
		favoriteButton.setOnClickListener(clickListener);
		shareButton.setOnClickListener(clickListener);

		remarkLayout = (LinearLayout) findViewById(R.id.exchange_details_remarklilayout);
		phoneLayout = (LinearLayout) findViewById(R.id.exchange_details_phonelilayout);
		phoneLayout.setOnClickListener(clickListener);
		loadingLayout = (LinearLayout) findViewById(R.id.exchange_details_loading);
		detailsLayout = (RelativeLayout) findViewById(R.id.exchange_details);

		// 立即兑换按钮
		sureButton = (Button) findViewById(R.id.exchange_details_sure);
		sureButton.setOnClickListener(clickListener);

		// 文本展示
		titleView = (TextView) findViewById(R.id.exchange_details_title);
		zhangbiView = (TextView) findViewById(R.id.exchange_details_scores_zhangbi);
		priceLabelView = (TextView) findViewById(R.id.exchange_details_tv1);
		marketPriceView = (TextView) findViewById(R.id.exchange_details_price);
		buyerCountView = (TextView) findViewById(R.id.exchange_details_buyer_count);
		endTimeView = (TextView) findViewById(R.id.exchange_details_end_time);
		descriptionView = (TextView) findViewById(R.id.exchange_details_description);
		phoneView = (TextView) findViewById(R.id.exchange_details_phone);
		websiteView = (TextView) findViewById(R.id.exchange_details_website);
		specificationView = (TextView) findViewById(R.id.exchange_details_specification);
		remarkView = (TextView) findViewById(R.id.exchange_details_remark);
		// 数据流
		viewFlow = (ExchangeViewFlow) findViewById(R.id.exchange_details_viewflow);
		// The image flow does not advance on its own.
		viewFlow.setAutoFlow(false);
		circleIndicator = (ExchangeCircleFlowIndicator) findViewById(R.id.exchange_details_indicator);
		
		imageGallery = (GalleryimageFlow) findViewById(R.id.gy);
		imageGallery.setSpacing(10);
		imageGallery.setSelection(4);
			
		// 图片适配器
		int mScreenWidth = this.getWindowManager().getDefaultDisplay()
				.getWidth();
		int mScreenHeight = this.getWindowManager().getDefaultDisplay()
				.getHeight();
		// The gallery is at least 35% of the screen height and the full screen width. For example,
		// an 800-pixel-high screen gives a minimum height of 280.
		imageGallery.setMinimumHeight(mScreenHeight * 35 / 100);
		imageGallery.setMinimumWidth(mScreenWidth * 100 / 100);
		// The activity is passed in both constructor positions.
		GoodsGalleryAdapter galleryAdapter = new GoodsGalleryAdapter(
					ExchangeGoodsDetailsActivity.this,
					ExchangeGoodsDetailsActivity.this);
		imageGallery.setAdapter(galleryAdapter);
	
		//注册事件
		websiteView.setOnClickListener(new GoodsLinkClickListener(this));
		
		// The ClickLogger is built with the "goods" category and goodsId, and no reference to it
		// is kept.
		new ClickLogger(this.getApplicationContext(), "goods", goodsId);

		// 商品详情
		new GoodsDetailThread(this, (byte) 0).start();
	}

	@Override
	protected void onDestroy() {
		// imageCache is static, so clearing it empties the cache for every instance of this
		// activity.
		if (imageCache != null) {
			imageCache.clear();
			imageCache.remove(imageCache);
		}
		// The task is cancelled, with interruption allowed, only if it has not already finished.
		if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED)
			loadTask.cancel(true);

		// The bitmap is recycled once, and the field is then set to null so it is not reused.
		if (goodsBitmap != null && !goodsBitmap.isRecycled()) {
			goodsBitmap.recycle();
			goodsBitmap = null;
		}
		System.gc();
		super.onDestroy();
	}

}
