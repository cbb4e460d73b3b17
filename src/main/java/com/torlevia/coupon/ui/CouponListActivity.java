/*
 * Shows a paged list of coupons whose query depends on which screen opened it, named by the
 * "father" intent extra. onCreate reads the extras that this source needs, sets up the list, its
 * footer and a two-thread pool, shows a loading dialog, and starts CouponListLoadTask. loadCoupons
 * builds the request from the source, the current page and page size, and for some sources
 * ZQKJActivity.couponType, and stores the parsed reply in couponList. setupAdapter binds
 * couponData, a separate list, to the list view.
 */
package com.torlevia.coupon.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlevia.R;
import com.torlevia.ZQKJActivity;
import com.torlevia.coupon.adapter.CouponListAdapter;
import com.torlevia.custom.LoadingDialog;
import com.torlevia.net.ApiClient;
import com.torlevia.zqinfo.parser.JsonResultParser;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CouponListActivity extends Activity {

	/**
	 * Page number sent with each request, starting at 1.
	 */
	int page = 1; // 第几页
	int pageRows = 5; // 每页显示的数量
	/**
	 * Starts true and is not changed anywhere in this class.
	 */
	boolean hasMore = true; // 是否还有更多的数据

	private int threadCount = 2; // 线程数量

	ExecutorService executor; // 多线程操作
	CouponListLoadTask loadTask; // 多线程任务
	LoadingDialog loadingDialog; // 进度条
	CouponListAdapter couponAdapter;

	ListView couponListView;
	LinearLayout loadingLayout;
	ImageView noPictureImage;

	// 加载更多
	RelativeLayout footerView;
	TextView footerText; // 底部更多
	LinearLayout footerLoading; // 底部加载中
	LinearLayout footerLoadingBottom; // 底部加载到底了...

	Handler handler; // 主线程的handler
	List couponList = new ArrayList(); // 优惠券列表
	/**
	 * The list shown by the adapter, kept apart from couponList, which loadCoupons replaces on
	 * each call.
	 */
	List couponData = new ArrayList();
	private String spid = ""; // 商家ID
	String pendingKeyword = "";

	private LinearLayout searchBar;
	private ImageButton returnButton;
	private TextView headerText;
	private String classifyId = ""; // 优惠券分类
	private String subClassifyId = ""; // 优惠券二级分类
	private String searchKey = ""; // 搜索关键字
	private String sourceActivity; // 来源activity

	/**
	 * Builds a new adapter over the current couponData each time it is called and sets it on the
	 * list.
	 */
	static void setupAdapter(CouponListActivity activity) {
		activity.couponAdapter = new CouponListAdapter(
				activity.getApplicationContext(), activity.couponData);
		activity.couponListView.setAdapter(activity.couponAdapter);
	}

	public final void loadCoupons() {
		String str = new String("");
		ApiClient client = new ApiClient();

		// Only the four known sources send a request. For any other source str stays empty and is
		// still passed to the parser.
		if ("CouponTabActivity1".equals(this.sourceActivity)) {
			// spid is read from the extras again even though onCreate already stored it.
			this.spid = getIntent().getExtras().get("spid").toString();
			// couponType "0" requests "get_coupon", and any other value requests "get_group". The
			// page values are sent as decimal text, so page 1 becomes "1".
			if ("0".equals(ZQKJActivity.couponType)) {
				str = client.requestData(new String[] { "act", "get_coupon",
						"spid", this.spid, "page", new StringBuilder(
								String.valueOf(this.page)).toString(),
						"pagerows",
						new StringBuilder(String.valueOf(this.pageRows))
								.toString() });
			} else {
				str = client.requestData(new String[] { "act", "get_group",
						"spid", this.spid, "page", new StringBuilder(
								String.valueOf(this.page)).toString(),
						"pagerows",
						new StringBuilder(String.valueOf(this.pageRows))
								.toString() });
			}

		} else if ("CouponSearchActivity".equals(this.sourceActivity)) {
			str = client.requestData(new String[] { "act", "get_coupon",
					"province", CouponTabActivity0.provinceId, "city",
					CouponTabActivity0.cityId, "title", this.searchKey,
					"page", new StringBuilder(String.valueOf(this.page))
							.toString(), "pagerows",
					new StringBuilder(String.valueOf(this.pageRows)).toString() });
		} else if ("CouponClassifyActivity".equals(this.sourceActivity)) {
			if ("0".equals(ZQKJActivity.couponType)) {
				str = client
						.requestData(new String[] { "act", "get_coupon",
								"province", CouponTabActivity0.provinceId,
								"city", CouponTabActivity0.cityId, "cat",
								this.classifyId, "page",
								new StringBuilder(String.valueOf(this.page))
										.toString(),
								"pagerows",
								new StringBuilder(String.valueOf(this.pageRows))
										.toString() });
			} else {
				str = client
						.requestData(new String[] { "act", "get_group",
								"province", CouponTabActivity0.provinceId,
								"city", CouponTabActivity0.cityId, "cat",
								this.classifyId, "page",
								new StringBuilder(String.valueOf(this.page))
										.toString(),
								"pagerows",
								new StringBuilder(String.valueOf(this.pageRows))
										.toString() });

			}
		} else if ("CouponTabActivity2".equals(this.sourceActivity)) {
			// This source always requests "get_coupon" and sends both category levels, "cat" and
			// "cat2".
			str = client.requestData(new String[] { "act", "get_coupon",
					"province", CouponTabActivity0.provinceId, "city",
					CouponTabActivity0.cityId, "cat", this.classifyId, "cat2",
					this.subClassifyId, "page", String.valueOf(this.page),
					"pagerows", String.valueOf(this.pageRows) });
		}

		JsonResultParser localJsonConverter = new JsonResultParser();
		try {
			// clear() empties the old list object itself, before the reference is replaced. If
			// parsing then throws, couponList is left empty.
			if (couponList.size() > 0) {
				couponList.clear();
			}

			this.couponList = localJsonConverter.parse(str);
		} catch (Exception localException) {
			localException.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.couponlist);

		// Missing extras, or a missing "father" value, throw here.
		sourceActivity = getIntent().getExtras().get("father").toString();
		if ("CouponTabActivity1".equals(sourceActivity)) {
			spid = getIntent().getExtras().get("spid").toString();
		} else if ("CouponClassifyActivity".equals(sourceActivity)) {
			classifyId = getIntent().getExtras().get("couponclassifyid")
					.toString();
		} else if ("CouponSearchActivity".equals(sourceActivity)) {
			searchKey = getIntent().getExtras().get("searckkey").toString();
		} else if ("CouponTabActivity2".equals(sourceActivity)) {
			classifyId = getIntent().getExtras().get("classify_pid").toString();
			subClassifyId = getIntent().getExtras().get("classify_id").toString();
		}

		headerText = (TextView) findViewById(R.id.couponlist_headtext);
		// CouponTabActivity2 and any unknown source keep the header text from the layout.
		if ("CouponTabActivity1".equals(sourceActivity)) {
			headerText.setText("优惠券");
		} else if ("CouponClassifyActivity".equals(sourceActivity)) {
			headerText.setText("优惠券");
		} else if ("CouponSearchActivity".equals(sourceActivity)) {
			headerText.setText("搜索优惠券：" + searchKey);
		}

		returnButton = (ImageButton) findViewById(R.id.couponlist_return);
		returnButton.setOnClickListener(new CouponListBackListener(this));

		searchBar = (LinearLayout) findViewById(R.id.couponlist_lyt_searchbar);
		searchBar.setOnClickListener(new CouponListSearchClickListener(this));

		couponListView = (ListView) findViewById(R.id.couponlist_businessList);
		couponListView.setOnItemClickListener(new CouponListItemClickListener(
				this));
		couponListView.setOnScrollListener(new CouponListScrollListener(this));

		loadingLayout = (LinearLayout) findViewById(R.id.couponlistloading);

		noPictureImage = (ImageView) findViewById(R.id.couponlistnopicture);

		// The footer is inflated and wired here but not attached to the list.
		footerView = (RelativeLayout) LayoutInflater.from(this).inflate(
				R.layout.listview_more, null);
		footerText = (TextView) footerView.findViewById(R.id.more_tv);
		footerLoading = (LinearLayout) footerView.findViewById(R.id.loading);
		footerLoadingBottom = (LinearLayout) footerView
				.findViewById(R.id.loadingbottom);

		// 创建一个最大线程数为threadCount的线程池
		executor = Executors.newFixedThreadPool(threadCount);

		footerView.setOnClickListener(new CouponListMoreClickListener(this));

		loadingDialog = new LoadingDialog(this, null);
		loadingDialog.show();
		loadTask = new CouponListLoadTask(this);
		loadTask.execute();

		// Assigned after the load task has already been started.
		handler = new CouponListHandler(this);
	}
}
