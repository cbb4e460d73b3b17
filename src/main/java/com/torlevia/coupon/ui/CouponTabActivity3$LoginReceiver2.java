/*
 * Starts a fresh CouponTabLoadTask for its activity on each broadcast it receives, but only while
 * ZQKJActivity.loggedIn is set. Any previous task reference in activity.loadTask is replaced.
 */
package com.torlevia.coupon.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torlevia.ZQKJActivity;

public class CouponTabActivity3$LoginReceiver2 extends BroadcastReceiver {

	final CouponTabActivity3 activity;

	
	public CouponTabActivity3$LoginReceiver2(CouponTabActivity3 activity) {
		
		super();
		
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		// A broadcast that arrives while still logged out starts nothing, so the list stays in its
		// loading state.
		if (ZQKJActivity.loggedIn) {
			activity.loadTask = new CouponTabLoadTask(activity);
			activity.loadTask.execute();
		}
	}
}
