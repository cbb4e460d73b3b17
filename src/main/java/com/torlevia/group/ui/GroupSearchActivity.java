/*
 * Searches groups within the current province and city by a title passed in the Intent. A loading
 * dialog is shown while SearchLoadTask runs loadSearchResult, and showResult fills the list.
 * Province and city come from GroupMainActivity's static fields, so that screen's location must be
 * set first. Item taps and the back button go to their own listener classes.
 */
package com.torlevia.group.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torlevia.R;
import com.torlevia.custom.LoadingDialog;
import com.torlevia.group.adapter.GroupListAdapter;
import com.torlevia.net.ApiClient;
import com.torlevia.zqinfo.parser.JsonResultParser;

import java.util.ArrayList;
import java.util.List;

public class GroupSearchActivity extends Activity{
	private String searchTitle = "";
	private TextView titleText;
	private ImageButton backButton;

	ListView listView;
	GroupListAdapter adapter;
	
	/**
	 * Replaced wholesale by each parse; showResult wraps whatever list this field holds at that
	 * moment.
	 */
	List resultList = new ArrayList();
	ImageView noPictureImage;
	
	String keyword;
	String searchText = "";
	private Handler handler;
	
	LoadingDialog loadingDialog;

	// 将搜索结果显示到列表中
	static void showResult(GroupSearchActivity activity) {
		activity.adapter = new GroupListAdapter(activity.getApplicationContext(), activity.resultList);
		activity.listView.setAdapter(activity.adapter);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.groupsearch);
		searchTitle = getIntent().getStringExtra("title");

		backButton = (ImageButton) findViewById(R.id.groupsearch_ib_return);
		backButton.setOnClickListener(new SearchCloseClickListener(GroupSearchActivity.this));
		titleText = (TextView) findViewById(R.id.groupsearch_title);
		titleText.setText("团购搜索："+searchTitle);
		noPictureImage = (ImageView) findViewById(R.id.groupsearch_nopicture);
		listView = (ListView) findViewById(R.id.groupsearch_list);
		listView.setOnItemClickListener(new SearchItemClickListener(GroupSearchActivity.this));
		
		loadingDialog = new LoadingDialog(GroupSearchActivity.this,"正在搜索");
		loadingDialog.show();
		
		searchTask = new SearchLoadTask(GroupSearchActivity.this);
		searchTask.execute();

		handler = new SearchHandler(GroupSearchActivity.this);

	}	
	SearchLoadTask searchTask;
	public final void loadSearchResult() {
		String xml = "";
		ApiClient api = new ApiClient();
		// Blocking request with act get_group filtered by province, city and title; searchTitle is
		// the title extra from the Intent.
		xml = api.requestData(new String[] { "act", "get_group",
				"province", GroupMainActivity.provinceId, "city", GroupMainActivity.cityId ,"title",searchTitle});
		JsonResultParser parser = new JsonResultParser();
		try {
			// Clearing first empties the old list even if the parse then throws, so a failed
			// search shows no stale rows.
			if (resultList.size() > 0)
				resultList.clear();
			resultList = parser.parse(xml);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
