/*
 * Opens ThrirdLayerActivity for a tapped list row. The row's "id" is passed as AdsId, its "adid"
 * as AdId, and the activity's emptyText as Fid. A row without an "adid" only shows a toast.
 */
package com.torlevia.zqinfo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.torlevia.util.ToastUtil;

import java.util.HashMap;
import java.util.List;

final class AdsItemClickListener implements AdapterView.OnItemClickListener {
   final AdsListActivity activity;

	
	AdsItemClickListener(AdsListActivity activity) { 
		this.activity = activity;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Rows come from the "list" entry of the first pendingItems map. The tapped position
		// indexes that list directly, so it has to be in the same order as the rows on screen.
		if (((HashMap) ((List) ((HashMap) this.activity.pendingItems.get(0)).get("list")).get(position)).get("adid") != null) {
			this.activity.unusedText6 = (String) ((HashMap) ((List) ((HashMap) this.activity.pendingItems.get(0)).get("list")).get(position)).get("id");
			this.activity.unusedText7 = (String) ((HashMap) ((List) ((HashMap) this.activity.pendingItems.get(0)).get("list")).get(position)).get("adid");
				
			Intent intent = new Intent();
			intent.setClass(this.activity, ThrirdLayerActivity.class);
			Bundle bundle = new Bundle();
					
			bundle.putString("AdsId", this.activity.unusedText6);
			bundle.putString("AdId", this.activity.unusedText7);
			bundle.putString("Fid", this.activity.emptyText);
			
			intent.putExtras(bundle);
			this.activity.startActivity(intent);
		} else {
			ToastUtil.showToast(this.activity.getApplicationContext(), "无法获取数据！").show();
		} 
	}
}
