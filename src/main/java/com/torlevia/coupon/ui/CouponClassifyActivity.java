/*
 * Lists fixed coupon categories: onCreate wires the search bar to OpenSearchClickListener and
 * fills the list with ClassifyAdapter, whose item taps go to ClassifyItemClickListener.
 */
package com.torlevia.coupon.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.torlevia.R;

public class CouponClassifyActivity extends Activity{

	/**
	 * Paired by index with categoryIds: both hold ten entries and entry i of the id table is the
	 * string of i, so "美食" pairs with "0" and "生活服务" with "9".
	 */
	static final String[] categoryNames = new String[] { "美食","休闲娱乐","购物","丽人","结婚","亲子","运动健身","酒店","爱车","生活服务" };
	static final String[] categoryIds = new String[] { "0","1","2","3","4","5","6","7","8","9"};
	ListView listView = null;
	private LinearLayout searchBar;
	private ListView classifyList;
	
	@Override 
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.couponclassify);
        searchBar =  (LinearLayout)findViewById(R.id.couponclassify_lyt_searchbar);
        searchBar.setOnClickListener(new OpenSearchClickListener(CouponClassifyActivity.this));
        
        ClassifyAdapter adapter = new ClassifyAdapter(this); 
		classifyList = (ListView) findViewById(R.id.couponclassifyList);
		classifyList.setAdapter(adapter);
		classifyList.setOnItemClickListener(new ClassifyItemClickListener(CouponClassifyActivity.this));
        
    }
	
	
}
