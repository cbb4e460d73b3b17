/*
 * Opens RecordListActivity from LogoutActivity with recordname set to zhangbirecord, which selects
 * that record list.
 */
package com.torlevia.account.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torlevia.zqinfo.ui.RecordListActivity;

/** 跳转到掌币兑换记录界面 **/
final class ZhangbiRecordClickListener implements View.OnClickListener{
	
	private final LogoutActivity activity;
	
	ZhangbiRecordClickListener(LogoutActivity activity){
		this.activity=activity;
	}

	@Override
	public final void onClick(View v1) {
		/**跳转到我的掌币兑换记录界面**/
		Intent intent = new Intent(activity, RecordListActivity.class);
		Bundle bundle=new Bundle();
		// MovieRecordClickListener opens the same activity with yingpiaorecord. This extra is the
		// only difference between the two.
		bundle.putString("recordname", "zhangbirecord");
		intent.putExtras(bundle);
		activity.startActivity(intent);

	}

}
