/*
 * Item-click listener for the image-text list; it keeps a reference to its GroupTmageTextActivity,
 * and its onItemClick body takes no action for any row.
 */
package com.torlevia.group.ui;

import android.view.View;
import android.widget.AdapterView;

final class ImageTextItemClickListener implements AdapterView.OnItemClickListener {

	final GroupTmageTextActivity activity;

	ImageTextItemClickListener(GroupTmageTextActivity paramGroupTmageTextActivity) {
		this.activity = paramGroupTmageTextActivity;
	}

	public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int i, long paramLong) {
	}

}
