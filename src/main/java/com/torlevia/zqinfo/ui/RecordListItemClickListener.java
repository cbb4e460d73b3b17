/*
 * Row click handler that stores the tapped record's id in selectedId and opens ThrirdLayerActivity
 * with it under AdsId.
 */
package com.torlevia.zqinfo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

final class RecordListItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{
    final RecordListActivity activity;

    RecordListItemClickListener(RecordListActivity recordlistactivity)
    {
        activity = recordlistactivity;
    }
/**点击ITEM*/
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
    	// The row is read from pageItems by position, so the displayed rows must match pageItems;
    	// a missing id passes null.
    	activity.selectedId = (String)((Map)activity.pageItems.get(i)).get("id");
        Intent intent = new Intent();
        intent.setClass(activity, ThrirdLayerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("AdsId", activity.selectedId);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
