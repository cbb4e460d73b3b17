/*
 * Shows a paged, searchable list of suppliers for the logged-in user. onCreate wires the search,
 * back and account buttons to one click listener and registers receivers for new-comment and login
 * broadcasts. It also starts InfoTab3LoadTask if the user is already logged in. doSearch reads the
 * keyword, resets pages and the footer state, and starts the task again, while loadData performs
 * the network request and parses the reply into suppliers. The static helpers take the activity as
 * a parameter and change its package-visible fields directly, and the listeners, task and handler
 * are given the same activity.
 */
package com.torlevia.zqinfo.ui;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlevia.R;
import com.torlevia.ZQKJActivity;
import com.torlevia.custom.LoadingDialog;
import com.torlevia.net.ApiClient;
import com.torlevia.util.MerchantAdapter;
import com.torlevia.zqinfo.parser.JsonResultParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class InfoTabActivity3 extends Activity {
	Context context;
	ImageView emptyView;

	private ImageButton backButton;
	private ImageButton accountButton;

	LoadingDialog loadingDialog;

	private InfoTab3NewItemReceiver commentReceiver;

	EditText searchEdit;

	private InfoTabActivity3$LoginReceiver loginReceiver = null;

	MerchantAdapter adapter;

	/**
	 * suppliers receives each parsed reply; pages holds maps whose "list" entry openSupplier edits
	 * by position.
	 */
	List suppliers = new ArrayList();
	List pages = new ArrayList();

	LinearLayout loadingLayout;

	ListView listView = null;
	/**
	 * Stays true until the first non-empty search; while it is true, loadData leaves out the key
	 * parameter.
	 */
	boolean firstLoad = true;

	String keyword = "";
	/**
	 * Sent unchanged as the page parameter; doSearch resets it to 0 only when a footer was
	 * attached.
	 */
	int page = 0;
	int pageRows = 5;

	boolean loadingEnabled = true;
	RelativeLayout footerView;
	TextView moreText;
	LinearLayout loadingBottom;

	ExecutorService executor;
	private int threadCount = 2;

	/**
	 * Set by showFooter and cleared by doSearch, so the footer is only removed while it is
	 * attached.
	 */
	boolean hasFooter = false;

	Handler handler;
	int clickedPosition;
	private View.OnClickListener searchClickListener = new InfoTab3ClickListener(
			this);

	private AdapterView.OnItemClickListener itemClickListener = new InfoTab3ItemClickListener(
			this);

	private ImageView searchButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 去除标题栏

		setContentView(R.layout.infotab3);

		context = this;

		searchButton = (ImageView) findViewById(R.id.infotab3_search);
		searchButton.setOnClickListener(searchClickListener);

		backButton = (ImageButton) findViewById(R.id.ads_tab3_ib_return);
		accountButton = (ImageButton) findViewById(R.id.ads_tab3_ib_account);
		emptyView = (ImageView) findViewById(R.id.ads_infotab3_nocontent);

		backButton.setOnClickListener(searchClickListener);
		accountButton.setOnClickListener(searchClickListener);
		searchEdit = (EditText) findViewById(R.id.infotab3_edit);
		listView = (ListView) findViewById(R.id.merchantReturnListView);
		listView.setOnItemClickListener(itemClickListener);

		commentReceiver = new InfoTab3NewItemReceiver(this);
		IntentFilter commentFilter = new IntentFilter("com.torlevia.zqinfo.ui.readcomment");
		registerReceiver(commentReceiver, commentFilter);

		// The login receiver is registered whatever the login state, so it can clear pages on a
		// broadcast while logged out, or reload after login.
		loginReceiver = new InfoTabActivity3$LoginReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action.login");
		registerReceiver(loginReceiver, filter);

		if (ZQKJActivity.loggedIn) {
			loadingDialog = new LoadingDialog(this, null);
			loadingDialog.show();
			new InfoTab3LoadTask(this).execute();
		}

		footerView = (RelativeLayout) LayoutInflater.from(this).inflate(
				R.layout.listview_more, null);
		moreText = (TextView) footerView.findViewById(R.id.more_tv);
		loadingLayout = (LinearLayout) footerView.findViewById(R.id.loading);
		loadingBottom = (LinearLayout) footerView
				.findViewById(R.id.loadingbottom);

		executor = Executors.newFixedThreadPool(threadCount);

		footerView.setOnClickListener(new InfoTab3LoadMoreListener(this));

		handler = new InfoTab3Handler(this);
	}

	// Starts a new search with the entered keyword, resetting the list and paging.
	static void doSearch(InfoTabActivity3 activity) {
		activity.keyword = activity.searchEdit.getText().toString();
		// An empty keyword does nothing: there is no dialog, no reset and no load.
		if (!"".equals(activity.keyword)) {
			activity.firstLoad = false;
			activity.loadingDialog = new LoadingDialog(activity.context, null);
			activity.loadingDialog.show();
			((InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(
							activity.searchEdit.getWindowToken(), 0);
			activity.emptyView.setVisibility(View.GONE);
			// Previous results are cleared so that the new search begins from an empty page list.
			if (activity.pages.size() > 0) {
				activity.pages.clear();
			}
			if (activity.hasFooter) {
				activity.listView.removeFooterView(activity.footerView);
				activity.hasFooter = false;
				activity.page = 0;
			}
			// The edit box is cleared only after keyword has been copied, so the field is empty
			// while the results load.
			activity.searchEdit.setText("");
			new InfoTab3LoadTask(activity).execute();
		}
	}

	// Loads the supplier list; the keyword is only sent after a search was made.
	static void loadData(InfoTabActivity3 activity, String key) {
		String uid = ZQKJActivity.userSession;
		new String("");
		ApiClient client = new ApiClient();
		// For example, page 2 with keyword tea after a search sends the pairs act/supplier_list,
		// uid/session, page/2 and key/tea; on the first load the key pair is left off.
		String response = activity.firstLoad ? client
				.requestData(new String[] { "act", "supplier_list", "uid",
						uid, "page",
						new StringBuilder(String.valueOf(activity.page))
								.toString() }) : client
				.requestData(new String[] { "act", "supplier_list", "uid",
						uid, "page",
						new StringBuilder(String.valueOf(activity.page))
								.toString(), "key", key });
		JsonResultParser parser = new JsonResultParser();
		try {
			if (activity.suppliers.size() > 0) {
				activity.suppliers.clear();
			}
			// If parsing throws, suppliers has already been cleared and stays empty.
			activity.suppliers = parser.parse(response);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Replaces the clicked supplier entry with a read one and refreshes the list.
	static void openSupplier(InfoTabActivity3 activity, String spid,
			String logo, String spname) {
		HashMap itemMap = new HashMap();
		itemMap.put("new", "0");
		itemMap.put("spid", spid);
		itemMap.put("logo", logo);
		itemMap.put("spname", spname);
		((List) ((HashMap) activity.pages.get(0)).get("list")).set(
				activity.clickedPosition, itemMap);
		activity.adapter.notifyDataSetChanged();
		activity.listView.postInvalidate();
	}

	static void showFooter(InfoTabActivity3 activity) {
		activity.hasFooter = true;
	}

	protected void onDestroy() {
		super.onDestroy();

		if (loginReceiver != null) {
			unregisterReceiver(loginReceiver);
		}
		if (commentReceiver != null) {
			unregisterReceiver(commentReceiver);
		}
	}
}
