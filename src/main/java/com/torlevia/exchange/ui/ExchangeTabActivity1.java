/*
 * Search tab with ten category tags and a keyword field. onCreate binds each tag view, renumbers
 * its id to its array index, labels it from keywords and gives all ten the same click listener.
 * The clear button, the search button and a text watcher on the field are wired to their own
 * listener classes. The chosen keyword and category are kept in static fields, so they outlast
 * this activity instance and other classes can read them.
 */
package com.torlevia.exchange.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlevia.R;

public class ExchangeTabActivity1 extends Activity {
	
	EditText searchEdit;// 搜索框
	TextView searchButton;// 搜索按钮
	private ImageView clearButton;// 清除按钮
	
	private TextView key1;
	private TextView key2;
	private TextView key3;
	private TextView key4;
	private TextView key5;
	private TextView key6;
	private TextView key7;
	private TextView key8;
	private TextView key9;
	private TextView key10;
	
	/**
	 * Static, so the value is shared by every instance and readable from other classes without a
	 * reference to this activity.
	 */
	public static String searchKeyword = "";
	/* 选中的分类或输入的搜索内容 */
	static String selectedCateId = "";
	String verdict = "";
	
	/**
	 * Built from the key fields while they are still null, so every slot starts null; onCreate
	 * fills each slot from keyIds.
	 */
	private TextView[] keyTexts = {key1, key2, key3, key4, key5, key6, key7, key8, key9, key10};
	private int[] keyIds = {R.id.exchangesearch_key1, R.id.exchangesearch_key2, R.id.exchangesearch_key3, R.id.exchangesearch_key4, R.id.exchangesearch_key5,
							R.id.exchangesearch_key6,R.id.exchangesearch_key7,R.id.exchangesearch_key8, R.id.exchangesearch_key9, R.id.exchangesearch_key10};
	/**
	 * keywords and cateIds are parallel: tag i shows keywords[i] and pairs with cateIds[i].
	 * keyIds, keyTexts, keywords and cateIds must all hold 10 entries.
	 */
	private String[] keywords = {"饮料食品", "休闲娱乐", "数码电器", "家居日用", "服装首饰", "美容保健", "文化影音", "母婴玩具", "汽车用品", "虚拟商品"};
	String[] cateIds = {"1","2","3","4","5","6","7","8","9","10"};
	
	private View.OnClickListener keyClickListener = new ClassifyTagClickListener(this);
	private View.OnClickListener clearClickListener = new SearchWithVerdictClickListener(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exchange_tab1);
		for(int i = 0 ; i < keyTexts.length ; i++){
			keyTexts[i] = (TextView)findViewById(keyIds[i]);
			// Replaces the layout id with the loop index 0 to 9, so a clicked view's id is its
			// position in keywords and cateIds; findViewById with keyIds no longer finds these
			// views afterwards.
			keyTexts[i].setId(i);
			keyTexts[i].setOnClickListener(keyClickListener);
			keyTexts[i].setText(keywords[i]);
		}
		clearButton = (ImageView) findViewById(R.id.exchangesearch_ivclear);
		clearButton.setOnClickListener(clearClickListener);
		
		searchButton = (TextView) findViewById(R.id.exchangesearch_key);
		searchButton.setOnClickListener(new SearchClickListener(this));
		searchEdit = (EditText) findViewById(R.id.exchangesearch_et);
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
	}
}
