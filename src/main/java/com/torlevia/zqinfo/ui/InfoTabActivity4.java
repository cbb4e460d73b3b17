/*
 * Shows a paged list of ad positions filtered by region and category. onCreate shows a loading
 * dialog, starts InfoTab4LoadTask, prepares a reusable load-more footer and a handler, and wires
 * the back, coupon, category and list listeners. refreshItems builds a category popup whose
 * adapter and click listener receive this activity and its parallel name and code arrays. loadAds
 * sends the current province, city, category code, page and page size to the API and parses the
 * reply into items.
 */
package com.torlevia.zqinfo.ui;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlevia.R;
import com.torlevia.custom.LoadingDialog;
import com.torlevia.net.ApiClient;
import com.torlevia.zqinfo.content.AdsListAdapter;
import com.torlevia.zqinfo.parser.JsonResultParser;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class InfoTabActivity4 extends Activity {
	private ImageButton backButton;

	private String provinceName = new String("");
	private String classifyData = new String("");
	private String lastCategory = null;
	private String provinceText = new String();
	private String lastText = new String();
	private List lastList = null;

	ExecutorService executor;

	LinearLayout loadingLayout;
	AdsListAdapter classifyLoader;

	ImageView couponsView;

	TextView classifyText;
	TextView moreText;
	LinearLayout loadingBottom;

	RelativeLayout footerView;

	ListView listView;

	RelativeLayout classifyLayout;
	PopupWindow classifyPopup;

	List items = new ArrayList();
	List pages = new ArrayList();

	LoadingDialog loadingDialog;
	Handler handler;

	/**
	 * Parallel to classifyCodes, with 16 names and 16 codes, so the entry at index i of one array
	 * pairs with the entry at index i of the other.
	 */
	String[] classifyNames = new String[] { "全部", "爱车服务", "服装首饰", "家居日用",
			"文化教育", "美容保健", "数码电器", "饮食娱乐", "旅游度假", "母婴玩具", "虚拟商品", "商务服务",
			"工业机械", "能源材料", "住宅楼盘", "生活服务" };

	String[] classifyCodes = new String[] { "", "1", "2", "3", "4", "5", "6",
			"7", "8", "9", "10", "11", "12", "13", "14", "15" };

	/**
	 * Sent as the cat parameter by loadAds.
	 */
	String categoryCode = "";
	String classifyType = "";
	/**
	 * Page numbers start at 1 here, with 5 rows per page sent as pagerows.
	 */
	int page = 1;
	int pageRows = 5;
	boolean canLoadMore = true;
	LinearLayout loadingLayout2;

	private int threadCount = 2;

	boolean hasFooter = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE); // 去除标题栏
		setContentView(R.layout.infotab4);

		backButton = (ImageButton) findViewById(R.id.zycqlyt_return);
		backButton.setOnClickListener(new InfoTab4CloseClickListener(this));

		loadingLayout = (LinearLayout) findViewById(R.id.infotab4_loading);
		couponsView = (ImageView) findViewById(R.id.coupons_iv1);
		couponsView.setOnClickListener(new InfoTab4NoOpClickListener(this));

		classifyText = (TextView) findViewById(R.id.infotab4_classify);
		classifyLayout = (RelativeLayout) findViewById(R.id.infotab4_classify_relyt);
		classifyLayout.setOnClickListener(new InfoTab4RefreshClickListener(this));

		listView = (ListView) findViewById(R.id.list);
		listView.setOnScrollListener(new InfoTab4ScrollListener(this));
		listView.setOnItemClickListener(new InfoTab4ItemClickListener(this));

		// The dialog is parented to the activity returned by getParent, which is non-null only
		// when this screen is embedded in a parent activity such as a tab host.
		loadingDialog = new LoadingDialog(this.getParent(), null);
		loadingDialog.show();
		new InfoTab4LoadTask(this, this).execute();

		footerView = (RelativeLayout) LayoutInflater.from(this).inflate(
				R.layout.listview_more, null);
		moreText = (TextView) footerView.findViewById(R.id.more_tv);
		loadingLayout2 = (LinearLayout) footerView.findViewById(R.id.loading);
		loadingBottom = (LinearLayout) footerView
				.findViewById(R.id.loadingbottom);

		executor = Executors.newFixedThreadPool(threadCount);

		footerView.setOnClickListener(new InfoTab4LoadMoreClickListener(this));

		handler = new InfoTab4Handler(this);
	}

	// Shows the category popup below the classify bar, or hides it if already shown.
	static void refreshItems(InfoTabActivity4 activity) {
		View popupView = activity.getLayoutInflater().inflate(
				R.layout.group_classify, null, false);
		ListView classifyList = (ListView) popupView
				.findViewById(R.id.group_classify_list);
		classifyList.setAdapter(new InfoTab4ClassifyAdapter(activity));
		classifyList.setOnItemClickListener(new InfoTab4ClassifyClickListener(
				activity));
		// Width 250 and height 405 are in pixels, as the PopupWindow constructor takes them.
		activity.classifyPopup = new PopupWindow(popupView, 250, 405);
		// Making the popup focusable and outside-touchable, and giving it a background drawable,
		// lets a tap outside the popup dismiss it.
		activity.classifyPopup.setFocusable(true);
		activity.classifyPopup.setOutsideTouchable(true);
		activity.classifyPopup.setBackgroundDrawable(new BitmapDrawable());
		activity.classifyPopup.update();
		activity.classifyPopup.getContentView().setOnTouchListener(
				new InfoTab4DismissTouchListener(activity));
		if (activity.classifyPopup.isShowing()) {
			activity.classifyPopup.dismiss();
		} else {
			// Anchored under the classify bar with no offset.
			activity.classifyPopup.showAsDropDown(
					activity.findViewById(R.id.infotab4_classify_relyt), 0, 0);
		}
	}

	public final void loadAds() {
		String actStr = "get_ad_position";

		ApiClient client1 = new ApiClient();
		// For example, page 2 with category code 4 sends act/get_ad_position, type/3, the province
		// and city from InfoTabActivity0.locationInfo indexes 1 and 2, cat/4, page/2 and
		// pagerows/5.
		String[] params = { "act", actStr, "type", "3",

		"province", InfoTabActivity0.locationInfo[1],

				"city", InfoTabActivity0.locationInfo[2],

				"cat", categoryCode, "page", new StringBuilder().append(page)
						.toString(), "pagerows",
				new StringBuilder().append(pageRows).toString() };

		// classifyData keeps the raw reply text.
		classifyData = client1.requestData(params);

		JsonResultParser newParser = new JsonResultParser();

		try {
			// If parsing throws, items has already been emptied and stays empty.
			if (items.size() > 0) {
				items.clear();
			}
			items = newParser.parse(classifyData);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
