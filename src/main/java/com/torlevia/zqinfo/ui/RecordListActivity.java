/*
 * Shows one of three record histories, chosen by the recordname extra: bookingrecord,
 * yingpiaorecord or zhangbirecord. onCreate sets the title, wires the scroll and load-more
 * listeners, prepares the footer and handler, and then starts RecordListLoadTask.
 * loadBookingRecords fetches booking records as XML and parses them with RecordXmlHandler, and
 * loadBookingList reads them back. loadScoreLog and loadCoinLog fetch their logs from the JSON API
 * into fetched. Paging state in page and loadingEnabled is package-visible for the listeners,
 * handler and task that receive this activity.
 */
package com.torlevia.zqinfo.ui;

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
import com.torlevia.net.ApiClient;
import com.torlevia.util.HttpHelper;
import com.torlevia.zqinfo.content.RecordXmlHandler;
import com.torlevia.zqinfo.parser.JsonResultParser;

import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class RecordListActivity extends Activity {
	private ImageButton backButton;
	private TextView titleText = null;
	ListView listView = null;
	RecordListAdapter adapter = null;
	LinearLayout loadingView;

	ImageView emptyView;

	ExecutorService executor;

	private String userId = new String("");
	private String userSession = new String("");
	private String responseText = new String("");
	private String requestUrl = null;

	String recordName;
	String selectedId = null;

	private List records;
	List fetched = new ArrayList();
	/**
	 * Only resultList is initialised here; pageItems and pageItems2 start as null.
	 */
	List pageItems, pageItems2, resultList = new ArrayList();

	private RecordXmlHandler bookingLoader, yingpiaoLoader, zhangbiLoader;

	private String emptyText = new String();

	int loadedCount = 0;

	/**
	 * Starts at 1 and is sent unchanged by all three loaders.
	 */
	int page = 1;
	private int pageRows = 5;
	boolean loadingEnabled = true;

	RelativeLayout footerView;

	TextView moreText;

	LinearLayout loadingLayout;

	LinearLayout loadingBottom;

	private int threadCount = 2;

	Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 去除标题栏

		setContentView(R.layout.recordlist);

		// userId is read again in loadBookingRecords, so a later change to the session's user is
		// picked up there.
		userId = ZQKJActivity.userId;

		// The launching intent must carry a recordname extra; without extras or without that key,
		// this line or the equals checks below throw NullPointerException.
		recordName = getIntent().getExtras()
				.getString("recordname");

		backButton = (ImageButton) findViewById(R.id.money_record_back);
		backButton.setOnClickListener(new RecordListCloseClickListener(this));
		loadingView = (LinearLayout) findViewById(R.id.recordListloading);
		emptyView = (ImageView) findViewById(R.id.recordList_iv3);

		titleText = (TextView) findViewById(R.id.recordtitle);
		listView = (ListView) findViewById(R.id.recordListView);
		listView.setOnScrollListener(new RecordListScrollListener(this));

		// Only bookingrecord gets an item click listener, so the other two lists do not respond to
		// clicks.
		if (recordName.equals("bookingrecord")) {
			titleText.setText("预订商品信息");
			setTitle("预订商品信息");

			listView.setOnItemClickListener(new RecordListItemClickListener(
					this));
		}
		if (recordName.equals("yingpiaorecord")) {
			titleText.setText("银票往来记录");
			setTitle("银票往来记录");

		}
		if (recordName.equals("zhangbirecord")) {
			titleText.setText("掌币使用记录");
			setTitle("掌币使用记录");
		}

		footerView = (RelativeLayout) LayoutInflater.from(this).inflate(
				R.layout.listview_more, null);
		moreText = (TextView) footerView.findViewById(R.id.more_tv);
		loadingLayout = (LinearLayout) footerView.findViewById(R.id.loading);
		loadingBottom = (LinearLayout) footerView
				.findViewById(R.id.loadingbottom);

		executor = Executors.newFixedThreadPool(threadCount);

		footerView.setOnClickListener(new RecordListLoadMoreClickListener(this));

		handler = new RecordListHandler(this);
		// The load task starts for any name. Unknown names simply get no title. It starts once the
		// footer and the handler it uses from its worker thread exist.
		new RecordListLoadTask(this, this).execute();
	}

	/**
	 * Returns an empty list when bookingLoader is null or its records cannot be read, because the
	 * catch swallows the exception and records keeps the fresh empty list.
	 */
	final List loadBookingList() {
		records = new ArrayList();

		try {
			records = bookingLoader.getRecordList().getRecordMaps();
		} catch (Exception e) {

		}

		return records;
	}

	/**
	 * Follows the loadBookingList pattern for yingpiaoLoader and returns an empty list when
	 * reading fails.
	 */
	final List loadYingpiaoList() {
		records = new ArrayList();

		try {
			records = yingpiaoLoader.getRecordList().getRecordMaps();
		} catch (Exception e) {

		}

		return records;
	}

	/**
	 * Uses the same empty-list fallback for zhangbiLoader.
	 */
	final List loadZhangbiList() {
		records = new ArrayList();

		try {
			records = zhangbiLoader.getRecordList().getRecordMaps();
		} catch (Exception e) {

		}

		return records;
	}

	public final void loadBookingRecords() {
		userId = ZQKJActivity.userId;

		HttpHelper requester = new HttpHelper();

		// The user name is encoded as GB2312 for the query, followed by the page and the page
		// size; for example, page 1 with 5 rows gives p=1 and pr=5.
		try {
			requestUrl = new String(
					"http://www.host.example/index.php?m=api&a=order_log&user_name="
							+ URLEncoder.encode(userId, "GB2312") + "&p="
							+ page + "&pr=" + pageRows);

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		responseText = requester.fetchText(requestUrl);

		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// The handler matches local names, which a namespace-aware parser reports (Android's
			// does by default).
			factory.setNamespaceAware(true);
			XMLReader xmlReader = factory.newSAXParser().getXMLReader();
			// External entities are not needed for the server response.
			try {
				xmlReader.setFeature(
						"http://xml.org/sax/features/external-general-entities",
						false);
				xmlReader.setFeature(
						"http://xml.org/sax/features/external-parameter-entities",
						false);
			} catch (SAXException e) {
			}
			// A new handler replaces bookingLoader on each call that reaches this point, so
			// loadBookingList reads only the page parsed most recently.
			bookingLoader = new RecordXmlHandler();
			xmlReader.setContentHandler(bookingLoader);
			// A parse failure is logged, and bookingLoader then holds whatever was read before the
			// error.
			xmlReader.parse(new InputSource(new StringReader(responseText)));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Requests 10 rows per page, not pageRows. If parsing throws, fetched keeps its previous
	 * contents.
	 */
	public final void loadScoreLog() {
		userSession = ZQKJActivity.userSession;

		String actStr = "get_user_score_log";
		String[] params = { "act", actStr, "uid", userSession, "page",
				new StringBuilder().append(page).toString(), "pagerows", "10" };

		ApiClient client = new ApiClient();
		String response = client.requestData(params);

		JsonResultParser parser = new JsonResultParser();

		try {
			fetched = parser.parse(response);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Same request shape as loadScoreLog, but for the coin log: 10 rows per page, and fetched is
	 * unchanged on a parse failure.
	 */
	public final void loadCoinLog() {
		userSession = ZQKJActivity.userSession;

		String actStr = "get_user_coin_log";
		String[] params = { "act", actStr, "uid", userSession, "page",
				new StringBuilder().append(page).toString(), "pagerows", "10" };

		ApiClient client = new ApiClient();
		String response = client.requestData(params);

		JsonResultParser parser = new JsonResultParser();

		try {
			fetched = parser.parse(response);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
