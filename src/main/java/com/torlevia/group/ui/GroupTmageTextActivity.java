/*
 * Shows a group's picture-and-text entries. onCreate takes GroupId from the Intent extras, shows a
 * loading dialog and starts ImageTextLoadTask. loadList requests the entries by gid and parses
 * them into itemList. showList then attaches an ImageTextAdapter built from this activity.
 */
package com.torlevia.group.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ListView;

import com.torlevia.R;
import com.torlevia.custom.LoadingDialog;
import com.torlevia.exchange.data.ImageLoader;
import com.torlevia.net.ApiClient;
import com.torlevia.zqinfo.parser.JsonResultParser;

import java.util.ArrayList;
import java.util.List;

public class GroupTmageTextActivity extends Activity{
	private ImageButton backButton;
	ListView listView;
	ImageTextAdapter adapter;
	List itemList = new ArrayList();
	ImageLoader imageLoader;
	LoadingDialog loadingDialog;
	private String groupId = "";

	// 将图文列表显示到界面上
	static void showList(GroupTmageTextActivity activity) {
		// The adapter is given the activity itself rather than itemList.
		activity.adapter = new ImageTextAdapter(activity, activity.getApplicationContext());
		activity.listView.setAdapter(activity.adapter);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.groupimagetext);
		
		backButton = (ImageButton) findViewById(R.id.groupimagetext_ib_return);
		backButton.setOnClickListener(new ImageTextCloseClickListener(GroupTmageTextActivity.this));

		listView = (ListView) findViewById(R.id.groupimagetext_list);
		listView.setOnItemClickListener(new ImageTextItemClickListener(GroupTmageTextActivity.this));
		// getExtras().get(...).toString() throws if the extras or GroupId are missing; an extra of
		// any type is accepted and turned into text.
		groupId = getIntent().getExtras().get("GroupId").toString();
		loadingDialog = new LoadingDialog(GroupTmageTextActivity.this,null);
		loadingDialog.show();
		//加载数据
		loadTask = new ImageTextLoadTask(GroupTmageTextActivity.this);
		loadTask.execute();
		// imageLoader is assigned only after the load task has started, at the very end of
		// onCreate.
		imageLoader = new ImageLoader(getApplicationContext(), 1);		
		
	}
	private ImageTextLoadTask loadTask;
	public final void loadList() {
		String xml = "";
		ApiClient api = new ApiClient();
		xml = api.requestData(new String[] { "act", "get_group_photo_text", "gid", groupId });
		JsonResultParser parser = new JsonResultParser();
		try {
			// Clearing before the parse means a failed parse leaves an empty list rather than the
			// old entries.
			if (itemList.size() > 0)
				itemList.clear();
			itemList = parser.parse(xml);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
