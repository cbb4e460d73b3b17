/*
 * Lists virtual suppliers page by page, chosen by category and location or by a search name,
 * according to the "type" extra. onCreate shows the loading view, reads the extras for that type,
 * builds the "more" footer, a two-thread pool and an AdsHandler, then starts an InitAdsTask.
 * loadVirtualAds sends a get_virtual_suppliers request for the current page, keeps the parsed list
 * in results and, when parsing succeeds, sends message 3 to the handler.
 */
package com.torlevia.zqinfo.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlevia.R;
import com.torlevia.net.ApiClient;
import com.torlevia.zqinfo.parser.JsonResultParser;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VirtualAdsListActivity extends Activity {

	private String keyword = new String("");

	List ads = new ArrayList();

	List results = new ArrayList();

	ListView resultList = null;

	private String type = new String();

	AdsListAdapter3 listTask;

	private String searchName = new String();
	String groupName = new String();
	String childName = new String();
	String province = new String();
	String city = new String();
	String extraText = new String();
	String extraText2 = new String();
	String extraText3 = new String();
	String extraText4 = new String();
	// Id, phone and address of the supplier last tapped, shown in its dialog.
	String supplierId;
	String phone = new String();
	String address = new String();

	private ImageButton returnButton;

	private TextView titleView = null;

	/**
	 * Sent with every request; page starts at 1 and pageRows at 5, so the first request asks for
	 * page "1" with pagerows "5".
	 */
	int page = 1;
	private int pageRows = 5;
	boolean hasMore = true;
	private int threadCount = 2;
	Handler messageHandler;

	RelativeLayout moreFooter;
	LinearLayout moreLoadingLayout;
	LinearLayout moreBottomLayout;
	TextView moreText;

	ExecutorService threadPool;
	LinearLayout loadingLayout;

	InitAdsTask adsTask;
	ImageView noContentView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.virtualadslist);
		
		loadingLayout = (LinearLayout) findViewById(R.id.vads_listloading);
		loadingLayout.setVisibility(View.VISIBLE);
		noContentView = (ImageView) findViewById(R.id.vads_list_nocontent);
		returnButton = (ImageButton) findViewById(R.id.vads_list_return);
		returnButton.setOnClickListener(new CloseClickListener(this));
		

		resultList = (ListView) findViewById(R.id.vads_listview);
		resultList.setOnItemClickListener(new SupplierItemClickListener(this));

		titleView = (TextView) findViewById(2131232279);
		Bundle bundle = this.getIntent().getExtras();
		// Type "1" reads the category and location extras, "2" reads searchName, and any other
		// value reads neither, so those fields keep their initial values.
		type = bundle.getString("type");
		if ("1".equals(type)) {
			groupName = bundle.getString("groupName");
			childName = bundle.getString("childName");
			province = bundle.getString("province");
			city = bundle.getString("city");
		} else if ("2".equals(type)) {
			searchName = bundle.getString("searchName");
		}
		if (getParent() != null) {
			getParent();
		}
		LayoutInflater inflater = LayoutInflater.from(this);
		// 引进footview布局文件
		moreFooter = (RelativeLayout) inflater.inflate(R.layout.listview_more,
				null);
		moreText = (TextView) moreFooter.findViewById(R.id.more_tv);
		moreLoadingLayout = (LinearLayout) moreFooter
				.findViewById(R.id.loading);
		moreBottomLayout = (LinearLayout) moreFooter
				.findViewById(R.id.loadingbottom);

		threadPool = Executors.newFixedThreadPool(threadCount);
		moreFooter.setOnClickListener(new LoadMoreClickListener2(this));
		// messageHandler must exist before loadVirtualAds runs, because that method posts to it
		// after each successful parse.
		messageHandler = new AdsHandler(this);
		// The load starts once the footer and the handler it uses from its worker thread exist.
		adsTask = new InitAdsTask(this, this);
		adsTask.execute();
	}

	public final void loadVirtualAds() {

		String xml = new String("");
		ApiClient apiClient = new ApiClient();
		// Only type "1" gets the category request; every other type, including a missing one, gets
		// the title search with type "1" and searchName.
		if ("1".equals(type)) {
			// For page 2 this sends province, city, cat from groupName, cat2 from childName, page
			// "2" and pagerows "5".
			xml = apiClient.requestData(new String[] { "act",
					"get_virtual_suppliers", "province", province, "city",
					city, "cat", groupName, "cat2", childName, "page", page
							+ "", "pagerows", pageRows + "" });
		} else {
			xml = apiClient.requestData(new String[] { "act",
					"get_virtual_suppliers", "type", "1", "title", searchName,
					"page", page + "", "pagerows", pageRows + "" });
		}

		JsonResultParser myParse = new JsonResultParser();
		try {
			// A failed parse leaves results cleared and skips the message, so the handler gets no
			// word about that page.
			if(this.results.size()>0)
				this.results.clear();
			this.results = myParse.parse(xml);
			Message message = messageHandler.obtainMessage(3);
			messageHandler.sendMessage(message);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
