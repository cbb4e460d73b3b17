/*
 * Opens a branch's website in whatever app handles web links when the website button is clicked.
 * On click it reads subbranch_website for the stored row position, from the "list" in the first
 * element of the activity's branches. If that key holds no value, the click does nothing.
 */
package com.torlevia.coupon.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.HashMap;
import java.util.List;

/**
 * 打开分店官方网站的点击事件
 * 
 * */
final class BranchWebsiteClickListener implements View.OnClickListener {
	private final int position;
	final BranchListAdapter branchAdapter;

	BranchWebsiteClickListener(final BranchListAdapter branchAdapter,
			final int position) {
		this.branchAdapter = branchAdapter;
		this.position = position;
	}

	public final void onClick(final View v) {

		// A null website means the branch has none, and the click is ignored without any message.
		if (((HashMap<String, String>) ((List) ((HashMap) this.branchAdapter.activity.branches
				.get(0)).get("list")).get(position)).get("subbranch_website") != null) {

			String site = ((HashMap<String, String>) ((List) ((HashMap) this.branchAdapter.activity.branches
					.get(0)).get("list")).get(position)).get("subbranch_website");
			// An address that already has its scheme is opened as it is.
			Uri uri = Uri.parse(site.startsWith("http://") || site.startsWith("https://") ? site : "http://" + site);
			// An ACTION_VIEW intent with an http or https URI lets the system pick a browser to
			// show the page.
			Intent it = new Intent(Intent.ACTION_VIEW, uri);

			this.branchAdapter.activity.startActivity(it);
		}
	}

}
