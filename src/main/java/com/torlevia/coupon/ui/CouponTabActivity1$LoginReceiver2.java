/*
 * On the login broadcast, and only while the shared loggedIn flag is set, shows a loading dialog
 * on the tab host, takes the session value as the user id and reloads favorites from the local
 * database. When not logged in it does nothing.
 */
package com.torlevia.coupon.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torlevia.ZQKJActivity;
import com.torlevia.custom.LoadingDialog;

public class CouponTabActivity1$LoginReceiver2 extends BroadcastReceiver {
	final CouponTabActivity1 tabActivity;

	public CouponTabActivity1$LoginReceiver2(CouponTabActivity1 tabActivity) {
		this.tabActivity = tabActivity;
	}

	public void onReceive(Context context, Intent intent) {
		//检查登录状态
		if (ZQKJActivity.loggedIn){
			// The dialog must exist before loadFavorites runs, because loadFavorites calls
			// loadingDialog.isShowing().
			tabActivity.loadingDialog = new LoadingDialog(tabActivity.getParent(),null);
			tabActivity.loadingDialog.show();
			tabActivity.userId = ZQKJActivity.userSession;
			//加载收藏列表
			tabActivity.loadFavorites();
			System.out.println("登录刷新数据");
		}

	}

}
