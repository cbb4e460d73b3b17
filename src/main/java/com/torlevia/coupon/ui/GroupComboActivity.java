/*
 * Lists the combos of one group-buy, identified by the "GroupId" extra. onCreate finds the views,
 * wires the back button and starts GroupComboLoadTask. loadGroupContent requests
 * "get_group_content" with that id and replaces items with the parsed maps. updateView shows the
 * total taken from the first item and installs a new GroupComboAdapter.
 */
package com.torlevia.coupon.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torlevia.R;
import com.torlevia.net.ApiClient;
import com.torlevia.zqinfo.parser.JsonResultParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 具体的团购套餐的列表
 *
 */
public class GroupComboActivity extends Activity {

	private ImageButton backButton;
	
	TextView totalText;	//一共多少份的显示
	ListView listView;
	LinearLayout loadingView;
	ImageView emptyView;
	GroupComboAdapter adapter;
	GroupComboLoadTask task;
	
	/**
	 * Replaced as a whole by loadGroupContent; the adapter is rebuilt in updateView, so it always
	 * sees the current list.
	 */
	List<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();	// 具体的列表项
	
	private String groupId;

	private List resultList = new ArrayList();

	// 显示总数并设置列表适配器
	static void updateView(GroupComboActivity activity) {
		// "total" in items[0] is a list whose first map holds the text shown. A reply without it
		// leaves the text unchanged.
		Object total = ((HashMap) activity.items.get(0)).get("total");
		if (total instanceof List && !((List) total).isEmpty()) {
			activity.totalText.setText((CharSequence) ((HashMap) ((List) total).get(0)).get("total"));
		}
		activity.adapter = new GroupComboAdapter(activity, activity);
		activity.listView.setAdapter(activity.adapter);
	}
	
	public final void loadGroupContent() {

		String couponText = new String("");
		ApiClient apiClient = new ApiClient();

		couponText = apiClient.requestData(new String[] {
				"act",	"get_group_content",
				"gid", groupId
		});

		JsonResultParser jrp = new JsonResultParser();
		
		try {

			// If parsing then throws, items is left as this cleared, empty list.
			if (items.size() > 0) {
				items.clear();
			}
			items = jrp.parse(couponText);
			
		} catch (Exception e) {
			
			e.printStackTrace();
		}
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.groupitemslist);

		//接收传递过来的团购信息
		Intent intent = getIntent();
		Bundle b = intent.getExtras();		
		// Read once here and sent as "gid" on each load.
		groupId = b.getString("GroupId");
		totalText = (TextView) this.findViewById(R.id.groupitemslist_total_sum);
		
		loadingView = (LinearLayout) findViewById(R.id.groupitemslistloading);
		emptyView = (ImageView) findViewById(R.id.groupitemslistnopicture);
		listView = (ListView) findViewById(R.id.groupitemslistView);
		

		//返回按钮
		backButton = (ImageButton) this.findViewById(R.id.groupitemslist_return);
		backButton.setOnClickListener(new ComboFinishListener(this));	
		
		task = new GroupComboLoadTask(this);
		task.execute();
		
	}
}
