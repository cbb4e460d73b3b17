/*
 * Click handler for a branch row's phone field that opens the dialer with that branch's phone
 * number, read from the adapter's data at the position captured when the row was bound.
 */
package com.torlevia.group.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.HashMap;
import java.util.List;

final class PhoneClickListener implements View.OnClickListener {

	final BranchListAdapter adapter;
	private final int position;

	PhoneClickListener(BranchListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public final void onClick(View view) {
		// A missing phone leaves the click without effect; otherwise a value such as 12345 becomes
		// the URI tel:12345 for ACTION_DIAL.
		if (((HashMap) ((List) ((HashMap) adapter.activity.subbranchList.get(0)).get("list")).get(position)).get("subbranch_phone") != null) {
			StringBuilder localStringBuilder = new StringBuilder().append("tel:");
			String str = (String) ((HashMap) ((List) ((HashMap) adapter.activity.subbranchList.get(0)).get("list")).get(position)).get("subbranch_phone");
			Uri localUri = Uri.parse(localStringBuilder.append(str).toString());
			Intent localIntent = new Intent("android.intent.action.DIAL", localUri);
			adapter.activity.startActivity(localIntent);
		}
	}

}
