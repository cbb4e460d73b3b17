/*
 * Shows the branches of one group. onCreate reads the GroupId extra, shows the loading layout and
 * starts a BranchLoadTask with this activity. loadSubbranches requests the get_subbranch action
 * for that id through ApiClient and replaces subbranchList with the parsed result. showBranchList
 * binds a new BranchListAdapter to the list view. The fields are package-visible, so helper
 * classes in this package can reach them.
 */
package com.torlevia.group.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.torlevia.R;
import com.torlevia.net.ApiClient;
import com.torlevia.zqinfo.parser.JsonResultParser;

import java.util.ArrayList;
import java.util.List;

public class GroupBranchListActivity extends Activity{
	ListView listView;
	LinearLayout loadingLayout;
	ImageView noPictureView;
	private ImageButton returnButton;
	/**
	 * Raw list of parsed result entries; loadSubbranches points the field at a new list object
	 * rather than filling this one.
	 */
	List subbranchList = new ArrayList();
	BranchListAdapter adapter;
	private BranchLoadTask loadTask;
	private String groupId = "";

	//创建adapter并绑定到listview
	static void showBranchList(GroupBranchListActivity activity)
	{
		// Builds a fresh adapter on each call instead of refreshing an existing one.
		activity.adapter = new BranchListAdapter(activity, activity.getApplicationContext());
		activity.listView.setAdapter(activity.adapter);
	}
			
	//持有adapter的类，提供加载数据的函数，供线程Sysnc调用
	public final void loadSubbranches()
	{
		String mainResult = new String("");
		
		ApiClient apiClient = new ApiClient();
		// The request runs on the calling thread and sends groupId as cid, so it depends on
		// onCreate having set groupId before the task starts.
		mainResult = apiClient.requestData(new String[]{"act","get_subbranch","type","group","cid",groupId});
		
		JsonResultParser jsonResultParser = new JsonResultParser();
		
		try{
			// The old list object is emptied before the field is reassigned, so if parsing throws,
			// the field keeps the old list, now empty.
			if(subbranchList.size()>0)
			{
				subbranchList.clear();
			}
			
			subbranchList = jsonResultParser.parse(mainResult);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.groupbranchlist);
		
		returnButton = (ImageButton)findViewById(R.id.groupbranchlist_return);
		returnButton.setOnClickListener(new BranchBackClickListener(GroupBranchListActivity.this));
		
		listView = (ListView)findViewById(R.id.groupbranchlist_listview);
		listView.setOnItemClickListener(new BranchItemClickListener(GroupBranchListActivity.this));		
		
		loadingLayout = (LinearLayout)findViewById(R.id.groupbranchlistloading);
		loadingLayout.setVisibility(View.VISIBLE);
		noPictureView = (ImageView)findViewById(R.id.groupbranchlistnopicture);
		// The GroupId extra is required: a missing Bundle or key makes toString throw a
		// NullPointerException.
		groupId = this.getIntent().getExtras().get("GroupId").toString();
		
		// Started last, once the views and groupId are ready.
		loadTask = new BranchLoadTask(GroupBranchListActivity.this);
		loadTask.execute();
	}
}
