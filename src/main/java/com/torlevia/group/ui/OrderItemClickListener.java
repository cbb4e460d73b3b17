/*
 * Opens GroupOrdersDetails for a tapped order. It reads id, use_status, use_id and code from the
 * row's map in the first ordersCache response and passes them as extras. The id is also kept in
 * unusedText.
 */
package com.torlevia.group.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;
import java.util.List;

final class OrderItemClickListener implements AdapterView.OnItemClickListener {
	
	final GroupMainActivity activity;
	
	OrderItemClickListener(GroupMainActivity activity2){
		activity = activity2;
	}
	
	@SuppressWarnings("rawtypes")
	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		activity.unusedText = (String)((HashMap)((List)((HashMap)activity.ordersCache.get(0)).get("list")).get(position)).get("id");
		String use_status = (String)((HashMap)((List)((HashMap)activity.ordersCache.get(0)).get("list")).get(position)).get("use_status");
		String use_id = (String)((HashMap)((List)((HashMap)activity.ordersCache.get(0)).get("list")).get(position)).get("use_id");
		((HashMap)((List)((HashMap)activity.ordersCache.get(0)).get("list")).get(position)).get("comment");
		String code = (String)((HashMap)((List)((HashMap)activity.ordersCache.get(0)).get("list")).get(position)).get("code");
		Intent intent = new Intent();
		intent.putExtra("GroupId", activity.unusedText);
		intent.putExtra("use_status", use_status);
		// The extra key is spelled "use_Id", unlike the map key, so the receiving screen must read
		// it with exactly this spelling.
		intent.putExtra("use_Id", use_id);
		// The position travels as a string, for example 3 becomes "3".
		intent.putExtra("positionId", position + "");
		intent.putExtra("code", code);
		intent.setClass(activity, GroupOrdersDetails.class);
		activity.startActivity(intent);
	}
}
