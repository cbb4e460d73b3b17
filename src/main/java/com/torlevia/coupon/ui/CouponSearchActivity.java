/*
 * Coupon search page with twelve hot-keyword labels, a text box that has a key listener and a text
 * watcher, a clear icon and a search button. Each of these is wired to its own listener class,
 * which receives this activity. loadKeywords asks for 12 keywords (act get_keyword, mod coupon)
 * and parses them into keywordList. refreshListView wraps keywordList in a new CouponListAdapter
 * and binds it to resultList. Shared fields such as keyword, searchInput and resultList are
 * package-visible, so the listener and task classes in this package can reach them.
 */
package com.torlevia.coupon.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torlevia.R;
import com.torlevia.net.ApiClient;
import com.torlevia.coupon.adapter.CouponListAdapter;
import com.torlevia.zqinfo.parser.JsonResultParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CouponSearchActivity extends Activity {
	
	CouponSearchTask searchTask;
	private TextView keywordView1;
	private TextView keywordView2;
	private TextView keywordView3;
	private TextView keywordView4;
	private TextView keywordView5;
	private TextView keywordView6;
	private TextView keywordView7;
	private TextView keywordView8;
	private TextView keywordView9;
	private TextView keywordView10;
	private TextView keywordView11;
	private TextView keywordView12;
	/**
	 * At construction this array is filled with the twelve fields' current values, which are all
	 * null. onCreate stores the found views in the array slots, not in keywordView1 to
	 * keywordView12.
	 */
	private TextView[] keywordViews ={keywordView1,keywordView2,keywordView3,keywordView4,keywordView5,keywordView6,keywordView7,keywordView8,keywordView9,keywordView10,keywordView11,keywordView12};
	
	TextView searchKeyButton;
	private ImageView clearButton;
	/**
	 * keywordIds and keywordNames must be as long as keywordViews, because onCreate loops over
	 * keywordViews.length and indexes both with the same i.
	 */
	private int[] keywordIds = new int[]{R.id.couponsearch_key1,R.id.couponsearch_key2,R.id.couponsearch_key3,R.id.couponsearch_key4,R.id.couponsearch_key5,R.id.couponsearch_key6,R.id.couponsearch_key7,R.id.couponsearch_key8,R.id.couponsearch_key9,R.id.couponsearch_key10,R.id.couponsearch_key11,R.id.couponsearch_key12};
	String keyword = "";
	String[] keywordNames = new String[]{"电影","美食","KTV","火锅","川菜","烤肉","自助","牛排","蛋糕","酒店","美发","美容"};
	List<HashMap<String, Object>> keywordList = new ArrayList<HashMap<String, Object>>();
	ListView resultList;
	
	CouponListAdapter resultAdapter;
	LinearLayout loadingLayout;
	ImageView noPictureView;

	void refreshListView(){
		// Builds a new adapter over keywordList on each call instead of updating the old one.
		resultAdapter = new CouponListAdapter(getApplicationContext(), keywordList);
		resultList.setAdapter(resultAdapter);
	}

	// 获取热词
	public final void loadKeywords(){
		String resultJsonData ="";
		ApiClient couponSearchApi = new ApiClient();
		// The arguments are passed as alternating names and values: act=get_keyword, mod=coupon,
		// num=12.
		resultJsonData = couponSearchApi.requestData(new String[]{"act","get_keyword","mod","coupon","num","12"});
		
		JsonResultParser couponKeyParser;
		couponKeyParser = new JsonResultParser();
		try{
			// If parsing throws, keywordList stays as the cleared list. On success the parsed
			// result is printed to standard output.
			if(keywordList.size()>0){
				keywordList.clear();
			}
			   keywordList = couponKeyParser.parse(resultJsonData);
			   System.out.println("couponsearchinfo="+keywordList);
		}catch(Exception ex){
			ex.printStackTrace();
		}
	
	}
	EditText secondInput;
	EditText searchInput;
	/**
	 * These listeners are created with this activity during construction, before onCreate has
	 * found any views.
	 */
	View.OnKeyListener keyListener = new CouponSearchKeyListener(this);
	// 接收点击关键字的监听
	private View.OnClickListener tipClickListener = new CouponSearchHotTagClickListener(this);
	private View.OnClickListener keyClickListener = new CouponSearchClickListener(this);

	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.couponsearch);
		
		for(int i=0;i<keywordViews.length;i++){
			keywordViews[i] = findViewById(keywordIds[i]);
			// Each label's id is replaced by its index 0 to 11, and its resource id no longer
			// applies to it. Example: the third label then reports getId() 2, and keywordNames[2]
			// is "KTV".
			keywordViews[i].setId(i);
			keywordViews[i].setOnClickListener(tipClickListener);
			keywordViews[i].setText(keywordNames[i]);
		}
		clearButton = findViewById(R.id.couponsearch_ivclear);
		clearButton.setOnClickListener(new CouponSearchClearClickListener(this));
		
		searchKeyButton= (TextView) findViewById(R.id.couponsearch_key);
		searchKeyButton.setOnClickListener(new CouponSearchButtonClickListener(this));
		
		searchInput = (EditText) findViewById(R.id.couponsearch_et);
		searchInput.setOnKeyListener(keyListener);
		
		//搜索文字改变监听
		searchInput.addTextChangedListener(new CouponSearchTextWatcher(this));
		
	}

	
}
