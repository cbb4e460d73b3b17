/*
 * Switches the music main screen among three tabs: the music, web and download items set tabs 0, 1
 * and 2. Each case records lastTab. A tab that is already current returns early. Otherwise the old
 * tab's background is reset and execution falls to the shared tail, which highlights currentTab
 * and snaps flingGallery to it.
 */
package com.torlevia.music.ui;

import android.content.Intent;
import android.view.View;

import com.torlevia.R;
import com.torlevia.ZQKJActivity;
import com.torlevia.account.ui.LoginActivity;

final class MusicMainTabListener implements View.OnClickListener {
	final MusicMainActivity mainActivity;

	MusicMainTabListener(MusicMainActivity paramMusicMainActivity) {
	    this.mainActivity = paramMusicMainActivity;
	}

	@Override
	public final void onClick(View paramView) {
		switch (paramView.getId()) {
		case R.id.list_tab_item_music:
			mainActivity.lastTab = 0;
			if (mainActivity.currentTab != 0) {
				mainActivity.tabViews[mainActivity.currentTab]
						.setBackgroundResource(R.drawable.repeat_viewitem_normal);
				mainActivity.currentTab = 0;
				break;
			}
			return;
		case R.id.list_tab_item_web:
			mainActivity.lastTab = 1;
			if (mainActivity.currentTab != 1) {
				mainActivity.tabViews[mainActivity.currentTab]
						.setBackgroundResource(R.drawable.repeat_viewitem_normal);
				mainActivity.currentTab = 1;
				break;
			}
			return;
		case R.id.list_tab_item_download:
			mainActivity.lastTab = 2;
			// 判断是否已经登录
			if(!ZQKJActivity.loggedIn){
				Intent intent = new Intent();
				intent.setClass(mainActivity, LoginActivity.class);
				mainActivity.startActivity(intent);
				// Without login the tab does not change, yet the break still reaches the tail,
				// which re-highlights and snaps to the unchanged current tab.
				break;
			}
			if (mainActivity.currentTab != 2) {
				mainActivity.tabViews[mainActivity.currentTab]
						.setBackgroundResource(R.drawable.repeat_viewitem_normal);
				mainActivity.currentTab = 2;
				// Until scanned is set, every switch to this tab shows the loading view and starts
				// a new ListLoadTask with argument 3.
				if (!mainActivity.scanned) {
					mainActivity.downloadLoading.setVisibility(View.VISIBLE);
					mainActivity.listTask = new ListLoadTask(mainActivity, mainActivity.getApplicationContext(),3);
					mainActivity.listTask.execute();
				}
				break;
			}
			return;
		}
		mainActivity.tabViews[mainActivity.currentTab]
				.setBackgroundResource(R.drawable.repeat_viewitem_press);
		mainActivity.flingGallery.snapToScreen(mainActivity.currentTab);
	}
}
