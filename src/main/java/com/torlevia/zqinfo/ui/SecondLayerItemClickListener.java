/*
 * Opens the detail screen for a tapped row of the second-layer list. The row's id, its adid and
 * the activity's keyword are passed as extras.
 */
package com.torlevia.zqinfo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;
import java.util.List;

final class SecondLayerItemClickListener implements AdapterView.OnItemClickListener {

	final SecondLayerListActivity activity;

	SecondLayerItemClickListener(SecondLayerListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// Rows are read from the "list" entry of the first itemList element and indexed by the
		// clicked position.
		activity.extraText2 = (String) ((HashMap<String, Object>) ((List<HashMap<String, Object>>) activity.itemList
				.get(0).get("list")).get(position)).get("id");
		activity.emptyValue = (String) ((HashMap<String, Object>) ((List<HashMap<String, Object>>) activity.itemList
				.get(0).get("list")).get(position)).get("adid");

		// A row without an id opens nothing; AdsId carries the row id and AdId carries the adid.
		if (activity.extraText2 != null) {
			Intent intent = new Intent();
			intent.setClass(activity, ThrirdLayerActivity.class);
			Bundle bundle = new Bundle();

			bundle.putString("AdsId", activity.extraText2);

			bundle.putString("AdId", activity.emptyValue);
			bundle.putString("Fid", activity.keyword);
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}

	}

}
