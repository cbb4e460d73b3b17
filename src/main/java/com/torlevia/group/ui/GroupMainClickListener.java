/*
 * Dispatches clicks on the group main screen by view id: return, account, the four tabs, city
 * picker, category dialog, search and clear. Each tab pairs selectTab with showPage, where tab
 * numbers start at 1 and page indexes start at 0. The orders and favorites tabs require login;
 * without it the login screen opens instead.
 */
package com.torlevia.group.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.torlevia.R;
import com.torlevia.ZQKJActivity;
import com.torlevia.account.ui.LoginActivity;
import com.torlevia.account.ui.LogoutActivity;
import com.torlevia.util.AppDbHelper;
import com.torlevia.util.CityPicker;
import com.torlevia.util.ToastUtil;

final class GroupMainClickListener implements View.OnClickListener{
	final GroupMainActivity activity;
	GroupMainClickListener(GroupMainActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// One Intent is shared by all branches; only the branches that start an activity fill it
		// in.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.groupmain_ib_return:
			// Leaving is delegated to ZQKJActivity's handler through an empty message 0 instead of
			// finishing here.
			ZQKJActivity.handler.sendEmptyMessage(0);
			break;
		case R.id.groupmain_ib_myaccount:
			if (!ZQKJActivity.loggedIn) {
				intent.putExtra("isFlag", "GroupMainActivity");
				intent.setClass(activity,LoginActivity.class);			
				activity.startActivity(intent);
			} else {
				intent.setClass(activity,LogoutActivity.class);			
				activity.startActivity(intent);
			}
			break;

		case R.id.groupmain_iv_new:
			//show new goups list
			activity.selectTab(1);
			
			activity.showPage(0);
			break;
		case R.id.groupmain_iv_classify:
			//show category list
			activity.selectTab(2);
			activity.showPage(1);
			break;

		// When logged in, message 2 goes out first, so GroupMainHandler starts LoadSubListTask
		// only while flagQ is still set; the orders tab is shown afterwards.
		case R.id.groupmain_iv_myorder:
			//if not login, show login prompt
			if (!ZQKJActivity.loggedIn) {
				intent.setClass(activity,LoginActivity.class);			
				activity.startActivity(intent);
			}else {
				//load order list
				activity.resultHandler.sendEmptyMessage(2);
				
				activity.selectTab(3);
				activity.showPage(2);
			}
			break;
		case R.id.groupmain_iv_myfavorite:
			//if not login, show login prompt
			if (!ZQKJActivity.loggedIn) {
				intent.setClass(activity,LoginActivity.class);			
				activity.startActivity(intent);
				// Besides opening login, a receiver for favoriteAction is registered on the
				// activity on every such click.
				activity.registerLoginReceiver();
				activity.favoriteReceiver = new AddFavoritesReceiver(activity);
				activity.registerReceiver(activity.favoriteReceiver, new IntentFilter(activity.favoriteAction));				

			}else {
				
				activity.selectTab(4);
				activity.showPage(3);
				
				// A new AppDbHelper on zqkj.db is created on each click, before favorites are read
				// for the session user.
				activity.dbHelper = new AppDbHelper(activity.getApplicationContext(), "zqkj.db");
				activity.userId = ZQKJActivity.userSession;
				activity.loadFavorites();
			}
			break;
			

		case R.id.groupmain_lyt_city:
			//pick location
			CityPicker picker = new CityPicker(activity);
			picker.selectProvince(activity.locationCallback);
			//save selected location
			break;
		case R.id.groupmain_lyt_classify:
			GroupMainActivity.showClassifyDialog(activity);
			break;
		case R.id.groupmain_search_key:
			// An empty query shows a toast instead of opening the search screen.
			activity.searchTitle = activity.searchEdit.getText().toString();
			if (!"".equals(activity.searchTitle)) {
				intent.putExtra("title", activity.searchTitle);
				intent.setClass(activity, GroupSearchActivity.class);				
				activity.startActivity(intent);
			}else {
				ToastUtil.showToast(activity.getApplicationContext(), "请输入搜索关键字").show();
			}			
			break;
		case R.id.groupmain_search_ivclear:
			activity.searchEdit.setText("");
			break;
		default:
			break;
		}		
	}
}
