/*
 * Opens a branch's website in whatever app handles ACTION_VIEW. The address comes from
 * subbranch_website in the row's map of the first subbranchList response. A row whose value is
 * null does nothing.
 */
package com.torlevia.group.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.HashMap;
import java.util.List;

final class WebsiteClickListener implements View.OnClickListener {
	
	/**
	 * Row index given at construction, into the same "list" the branch adapter shows.
	 */
	private final int position;
	final BranchListAdapter adapter;
	WebsiteClickListener(BranchListAdapter adapter, int i){
		this.adapter = adapter;
		position = i;
	}
	
	@Override
	public final void onClick(View v) {
		if (((HashMap)((List)((HashMap)adapter.activity.subbranchList.get(0)).get("list")).get(position)).get("subbranch_website") != null) {
			String site = (String)((HashMap)((List)((HashMap)adapter.activity.subbranchList.get(0)).get("list")).get(position)).get("subbranch_website");
			// An address that already has its scheme is opened as it is.
			Uri uri = Uri.parse(site.startsWith("http://") || site.startsWith("https://") ? site : "http://" + site);
			Intent intent = new Intent("android.intent.action.VIEW", uri);
			adapter.activity.startActivity(intent);
		}
	}
}
