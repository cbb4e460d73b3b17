/*
 * Opens the map screen for one branch when its list row is clicked. Each listener is built with a
 * row position. On click it reads that row's address and name from the "list" held in the first
 * element of the activity's branches. It then starts BMapActivity with both values.
 */
package com.torlevia.coupon.ui;

import android.content.Intent;
import android.view.View;

import com.torlevia.BMapActivity;

import java.util.HashMap;
import java.util.List;

/**
 * 点击后在地图上显示分店的位置
 * 
 * 
 */
final class BranchMapClickListener implements View.OnClickListener {

	/**
	 * Index into the "list" found under branches.get(0). It is fixed when the row's listener is
	 * built, so it must match the row the adapter bound it to.
	 */
	private final int position;
	final BranchListAdapter branchAdapter;

	// 带两个参数的构造函数：一个是BranchListAdapter的引用，另一个是分店在列表中的position
	BranchMapClickListener(final BranchListAdapter branchAdapter,
			final int position) {
		this.branchAdapter = branchAdapter;
		this.position = position;
	}

	public final void onClick(final View v) {
		String address = ((HashMap<String, String>) ((List) ((HashMap) this.branchAdapter.activity.branches
				.get(0)).get("list")).get(position)).get("subbranch_address");
		String company_name = ((HashMap<String, String>) ((List) ((HashMap) this.branchAdapter.activity.branches
				.get(0)).get("list")).get(position)).get("subbranch_name");
		Intent intent = new Intent(this.branchAdapter.context,
				BMapActivity.class);
		// The static city name is put directly before the street address with no separator between
		// them.
		intent.putExtra("address", CouponTabActivity0.cityName + address);
		intent.putExtra("company_name", company_name);
		this.branchAdapter.activity.startActivity(intent);

	}
}
