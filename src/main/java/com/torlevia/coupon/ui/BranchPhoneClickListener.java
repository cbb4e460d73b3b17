/*
 * Opens the phone dialer for one branch row. The click reads subbranch_phone for its position from
 * the list in the first entry of the activity's branches, then starts a DIAL intent with a tel:
 * URI.
 */
package com.torlevia.coupon.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.HashMap;
import java.util.List;

final class BranchPhoneClickListener implements View.OnClickListener {
	final BranchListAdapter adapter;
	private final int position;

   BranchPhoneClickListener(BranchListAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   public final void onClick(View view) {
	   // A row with no subbranch_phone, or a null one, does nothing, so no dialer opens.
	   if(((HashMap)((List)((HashMap)this.adapter.activity.branches.get(0)).get("list")).get(this.position)).get("subbranch_phone") != null){
        Uri uri = Uri.parse("tel:" + (String)((HashMap)((List)((HashMap)this.adapter.activity.branches.get(0)).get("list")).get(this.position)).get("subbranch_phone"));
        Intent intent = new Intent("android.intent.action.DIAL", uri);
        this.adapter.activity.startActivity(intent);
	   }
   }
}
