/*
 * Opens RecordListActivity from LogoutActivity with recordname set to yingpiaorecord.
 */
package com.torlevia.account.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torlevia.zqinfo.ui.RecordListActivity;

final class MovieRecordClickListener implements View.OnClickListener{
	
	private final LogoutActivity activity;
	
	MovieRecordClickListener(LogoutActivity activity){
		this.activity=activity;
	}

	@Override
	public final void onClick(View v1) {
		/**跳转到我的电影票兑换记录界面**/
		Intent intent = new Intent();
		intent.setClass(activity, RecordListActivity.class);
		Bundle bundle=new Bundle();
		// This extra is the only difference from ZhangbiRecordClickListener, which opens the same
		// activity with zhangbirecord.
		bundle.putString("recordname", "yingpiaorecord");
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

}
