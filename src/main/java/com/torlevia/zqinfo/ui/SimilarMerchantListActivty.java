/*
 * Shows, in a grid, merchants similar to the one whose id arrives in the "newAdsId" extra.
 * onCreate shows a progress dialog and, only for a non-empty id, builds the supplier request URL
 * and starts a SimilarMerchantLoadTask. loadXml downloads that URL and feeds it to a SAX parser
 * with a MerchantXmlHandler. prepareMerchantImages then takes the merchant list from that handler
 * and gives each merchant the file name from its image URL, so loadXml must run before
 * prepareMerchantImages, which reads xmlHandler.
 */
package com.torlevia.zqinfo.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageButton;

import com.torlevia.R;
import com.torlevia.exchange.data.ImageLoader;
import com.torlevia.util.HttpHelper;
import com.torlevia.zqinfo.data.MerchantInfo;
import com.torlevia.zqinfo.content.MerchantList;
import com.torlevia.zqinfo.content.MerchantXmlHandler;

import java.io.StringReader;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class SimilarMerchantListActivty extends Activity {

	private ImageButton backButton;

	SimilarMerchantLoadTask xmlTask;
	ProgressDialog progressDialog;

	ImageLoader dataLoader;

	String detailUrl = null;

	GridView gridView = null;

	/**
	 * Null until prepareMerchantImages fills it from xmlHandler, which happens only on its first
	 * call.
	 */
	List<MerchantInfo> merchants;

	MerchantXmlHandler xmlHandler;

	MerchantList merchantModel;

	String extraText = null;
	String extraText2 = null;

	String newAdsId = new String("");

	private String requestUrl = null;
	private int page = 1;

	@SuppressWarnings("unused")
	private boolean hasMore = true;

	@SuppressWarnings("unused")
	private int threadCount = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.similarmerchantlist);
		Bundle bundle = this.getIntent().getExtras();
		// The extras must contain "newAdsId": a missing value is null and makes the equals check
		// below throw.
		newAdsId = bundle.getString("newAdsId");
		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle("请稍等");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("正在加载...");
		progressDialog.show();

		backButton = (ImageButton) findViewById(R.id.similarMerchant_goback);

		backButton.setOnClickListener(new SimilarMerchantCloseListener(this));

		gridView = (GridView) findViewById(R.id.similarMerchant_gridview);

		gridView.setOnItemClickListener(new SimilarMerchantItemClickListener(
				this));

		if (getParent() != null) {
			getParent();
		}

		xmlTask = new SimilarMerchantLoadTask(this, this);
		// With an empty id no task is started and requestUrl stays null.
		if (!newAdsId.equals("")) {
			requestUrl=new String("http://www.ads-portal.example/index.php?m=api&a=suppliers&id="
					+ newAdsId);
			xmlTask.execute();
		}

		dataLoader = new ImageLoader(this, 1);

	}

	// 从解析中读取数据
	public final void loadXml() {
		String xml = new String("");
		HttpHelper httpHelper = new HttpHelper();
		// The whole response is parsed as one string; an exception anywhere below is only printed.
		xml = httpHelper.fetchText(requestUrl);
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// The handlers match local names, which a namespace-aware parser reports (Android's does by default).
			factory.setNamespaceAware(true);
			SAXParser parser = factory.newSAXParser();
			XMLReader xmlReader = parser.getXMLReader();
			try {
				xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
				xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (SAXException e) {
				// the parser may not support these features
			}
			// A fresh handler is made on each call and replaces the one prepareMerchantImages
			// reads; if parser setup throws first, xmlHandler keeps its earlier value, which is
			// null on the first call.
			xmlHandler = new MerchantXmlHandler();
			xmlReader.setContentHandler(xmlHandler);
			xmlReader.parse(new InputSource(new StringReader(xml)));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Stores the file name part of each merchant's image url on the merchant
	static void prepareMerchantImages(SimilarMerchantListActivty activity) {
		// The list is taken from the handler only once; later calls reuse it even if loadXml has
		// since assigned a new handler.
		if (activity.merchants == null) {
			activity.merchantModel = activity.xmlHandler.getMerchantList();
			activity.merchants = activity.merchantModel.getMerchants();
		}
		for (int i = 0; i < activity.merchants.size(); i++) {
			// Each merchant has its own try, so a URL that makes a substring call throw is printed
			// and skipped without stopping the rest of the loop.
			try {
				String url = ((MerchantInfo) activity.merchants.get(i)).getImageUrl();
				url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf("."));
				url.substring(url.lastIndexOf(".") + 1, url.length());
				// Keeps everything after the last slash, extension included: for
				// "img/a/shop12.jpg" the stored name is "shop12.jpg".
				String fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
				url.substring(0, url.lastIndexOf("/") + 1);
				((MerchantInfo) activity.merchants.get(i)).setImageName(fileName);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
