/*
 * Opens a map screen for one branch row. On click it reads the row's address and name from the
 * "list" of the first subbranch response. The city name is put in front of the address, and both
 * go to BMapActivity as intent extras.
 */
package com.torlevia.group.ui;

import android.content.Intent;
import android.view.View;

import com.torlevia.BMapActivity;

import java.util.HashMap;
import java.util.List;

final class AddressClickListener implements View.OnClickListener {
	
	/**
	 * Fixed at construction. It indexes the first response's "list", so that list must still hold
	 * this row when the click arrives.
	 */
	private final int position;
	final BranchListAdapter adapter;
	
	AddressClickListener(BranchListAdapter adapter, int i){
		this.adapter = adapter;
		position = i;
	}
	
	@Override
	public final void onClick(View v) {
		String address = (String)((HashMap)((List)((HashMap)adapter.activity.subbranchList.get(0)).get("list")).get(position)).get("subbranch_address");
		String company = (String)((HashMap)((List)((HashMap)adapter.activity.subbranchList.get(0)).get("list")).get(position)).get("subbranch_name");
		Intent intent = new Intent(adapter.context, BMapActivity.class);
		intent.putExtra("address", GroupMainActivity.cityName + address);
		intent.putExtra("company_name", company);
		adapter.activity.startActivity(intent);
	}
}
