/*
 * Loads a two-level coupon category tree from the bundled asset "cf_var_cate.json" and shows it in
 * an expandable list. The JSON is decoded as GB2312. Each "group" entry becomes a
 * CouponClassifyGroup that holds a list of CouponClassifyChild built from its "child" array. Once
 * parsing is done, each group's child list is copied into groupNames in the same order. The
 * adapter and child-click listener are installed only after that. Tapping the search layout is
 * handled by SearchOpenClickListener.
 */
package com.torlevia.coupon.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.torlevia.R;
import com.torlevia.coupon.model.CouponClassifyChild;
import com.torlevia.coupon.model.CouponClassifyGroup;
import com.torlevia.coupon.model.StreamUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 一级分类选择
 *
 */
public class CouponTabActivity2 extends Activity {

	ExpandableListView classifyList;
	/**
	 * Replaced as a whole only after every group has parsed, so a failed load leaves this empty
	 * list and the screen shows no groups.
	 */
	List groups = new ArrayList();
	/**
	 * Holds one child list per group, not titles, as filled in the loop after parsing.
	 */
	List groupNames = new ArrayList();
	
	LinearLayout searchLayout;
	private View.OnClickListener searchClickListener;
	{
		searchClickListener = new SearchOpenClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.coupontab2);
		
		classifyList = (ExpandableListView) findViewById(R.id.coupon_classify_expandable);
		classifyList.setGroupIndicator(null);// 关闭分组指示图标
		
		searchLayout = (LinearLayout) findViewById(R.id.couponTab2LayoutSearch);
		searchLayout.setOnClickListener(searchClickListener);
		
		InputStream is = null;
		
		try {
			
			is = getAssets().open("cf_var_cate.json");
			
			ArrayList localGroupList = new ArrayList();
			
			byte[] data = StreamUtil.readStreamBytes(is);
			
			// The asset bytes must be GB2312 text; any other encoding garbles titles or makes the
			// JSON parse throw.
			String responseText = new String(data, "gb2312");
			
			JSONObject jsonObject = new JSONObject(responseText);
			// Expected shape: a top object with a "group" array. Each entry needs "id", "title",
			// "pid" and a "child" array whose items carry the same three string keys. A missing
			// key throws, which abandons the whole load.
			JSONArray groupArray = jsonObject.getJSONArray("group");
			
			int groupCount = groupArray.length();
			
			for (int i=0; i<groupCount; i++) {
				
				CouponClassifyGroup group = new CouponClassifyGroup();
				
				// A non-object entry in the array makes this cast throw ClassCastException, which
				// the catch below absorbs.
				JSONObject groupObject = (JSONObject) groupArray.opt(i);
				String groupId = groupObject.getString("id");
				String groupTitle = groupObject.getString("title");
				String groupPid = groupObject.getString("pid");
				
				JSONArray childArray = groupObject.getJSONArray("child");
				int childCount = childArray.length();
				
				List childList = new ArrayList();
				
				for (int j=0; j<childCount; j++) {
					
					CouponClassifyChild child = new CouponClassifyChild();
					JSONObject childObject = (JSONObject) childArray.opt(j);
					
					String childId = childObject.getString("id");
					String childTitle = childObject.getString("title");
					String childPid = childObject.getString("pid");
					
					child.setChildId(childId);
					child.setChildPid(childPid);
					child.setChildTitle(childTitle);
					
					childList.add(child);
				}
				
				group.setGroupId(groupId);
				group.setGroupTitle(groupTitle);
				group.setGroupPid(groupPid);
				group.setChildren(childList);
				
				localGroupList.add(group);
			}
			
			if (is != null) {
				
				is.close();
			}
			
			// Assigning only here means a partly parsed list is never shown: an exception at group
			// 3 of 10 leaves groups empty.
			this.groups = localGroupList;
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// groupNames follows the same order as groups, so index i holds the children of group i,
		// the list the adapter shows under that group.
		for (int i=0; i<this.groups.size(); i++) {
			
			CouponClassifyGroup group = (CouponClassifyGroup) this.groups.get(i);
			
			groupNames.add(group.getChildren());
		}
		
		// Set after groupNames is filled, so the adapter sees complete data on its first layout.
		classifyList.setAdapter(new ClassifyExpandableAdapter(this, this));
        classifyList.setOnChildClickListener(new ClassifyChildClickListener(this));//响应子项的点击事件
		               
	}

}
