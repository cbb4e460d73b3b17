/*
 * Opens the detail screen for a tapped group. It reads the group id at the tapped position from
 * whichever cached list matches listType, then starts GroupDetails with that id and typefrom 1.
 */
package com.torlevia.group.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torlevia.coupon.ui.GroupDetails;

import java.util.HashMap;
import java.util.List;

final class GroupItemClickListener implements AdapterView.OnItemClickListener{
	final GroupMainActivity activity;
	GroupItemClickListener(GroupMainActivity activity){
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position即为点击的位置
		if ("new".equals(activity.listType)) {
			// position indexes the list stored under the key list in the first cached entry; any
			// listType other than new or classify leaves the previous id in unusedText.
			activity.unusedText = (String) ((HashMap)((List)((HashMap)activity.newGroupsCache.get(0)).get("list"))
				.get(position)).get("id");					
		}else if ("classify".equals(activity.listType)) {
			activity.unusedText = (String) ((HashMap)((List)((HashMap)activity.classifyGroups.get(0)).get("list"))
				.get(position)).get("id");
		}
		Intent intent = new Intent();
		intent.putExtra("typefrom", "1");
		intent.putExtra("GroupId", activity.unusedText);
		intent.setClass(activity, GroupDetails.class);				
		activity.startActivity(intent);
	}	
}
