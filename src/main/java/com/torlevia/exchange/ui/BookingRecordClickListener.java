/*
 * Opens RecordListActivity on click and passes the string "bookingrecord" under the "recordname"
 * key in the intent's extras bundle.
 */
package com.torlevia.exchange.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torlevia.zqinfo.ui.RecordListActivity;

final class BookingRecordClickListener implements View.OnClickListener {
	
	final ExchangeTabActivity3 activity;
	
	BookingRecordClickListener(ExchangeTabActivity3 activity) {
		this.activity = activity;
	}
	
	
	@Override
	public final void onClick(View v) {
	Intent intent = new Intent();
	intent.setClass(activity, RecordListActivity.class);
	Bundle bundle = new Bundle();
	// ZhangbiRecordClickListener sends the same key with "zhangbirecord", so this value is the
	// only difference between the two launches.
	String recordstr = "bookingrecord";
	bundle.putString("recordname", recordstr);
	intent.putExtras(bundle);
	activity.startActivity(intent);
}
	}
