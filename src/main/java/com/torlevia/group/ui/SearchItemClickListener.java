/*
 * Opens group details for a tapped search result: the row's "id" is read from the first map of
 * resultList and passed on as the GroupId extra.
 */
package com.torlevia.group.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torlevia.coupon.ui.GroupDetails;

import java.util.HashMap;
import java.util.List;

final class SearchItemClickListener implements AdapterView.OnItemClickListener {

	final GroupSearchActivity activity;

	SearchItemClickListener(GroupSearchActivity paramGroupSearchActivity) {
		this.activity = paramGroupSearchActivity;
	}

	public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
		// The id is also stored in the activity's keyword field before the intent is built, and
		// the tapped position indexes the "list" directly.
		this.activity.keyword = ((String) ((HashMap) ((List) ((HashMap) this.activity.resultList.get(0)).get("list"))
				.get(paramInt)).get("id"));
		Intent localIntent = new Intent();
		localIntent.putExtra("typefrom", "1");
		localIntent.putExtra("GroupId", this.activity.keyword);
		localIntent.setClass(this.activity, GroupDetails.class);
		this.activity.startActivity(localIntent);
	}

}
