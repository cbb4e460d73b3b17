/*
 * Handles the music main screen's top buttons by view id. Scanning opens ScanMusicActivity for
 * request code 1. The account button opens login or account management depending on
 * ZQKJActivity.loggedIn. The search page's return button hides the keyboard and shows the main
 * content again. The local return button unwinds state in order: first the list view, then the
 * album list on tab 1, and only when neither is shown does it send 0 to ZQKJActivity.handler and
 * toggle playback.
 */
package com.torlevia.music.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.torlevia.R;
import com.torlevia.ZQKJActivity;
import com.torlevia.account.ui.LoginActivity;
import com.torlevia.account.ui.LogoutActivity;
import com.torlevia.music.content.ScanMusicActivity;
import com.torlevia.music.service.MediaPlayerService;

final class MusicMainClickListener implements View.OnClickListener {
	final MusicMainActivity mainActivity;

	MusicMainClickListener(MusicMainActivity paramMusicMainActivity) {
	    this.mainActivity = paramMusicMainActivity;
	}

	@Override
	public final void onClick(View paramView) {
		switch (paramView.getId()) {
		case R.id.bt_player_scanning:// 扫描
			Intent intent = new Intent(mainActivity, ScanMusicActivity.class);
			mainActivity.startActivityForResult(intent, 1);
			break;
		case R.id.music_local_ib_return://返回
			// mainShown is true while the list content is showing; closing it returns before any
			// other back handling, so one press undoes one level.
			if (mainActivity.mainShown) {
				mainActivity.mainContent.setVisibility(View.VISIBLE);
				mainActivity.listContent.setVisibility(View.GONE);
				mainActivity.mainShown = false;
				return;
			} else if (mainActivity.albumShown
					&& mainActivity.currentTab == 1) {
				// Goes back from an album's track list to the web list, but only while the web tab
				// (1) is current.
				mainActivity.albumListView.setVisibility(View.INVISIBLE);
				mainActivity.webListView.setVisibility(View.VISIBLE);
				mainActivity.albumShown = false;
			} else {
				ZQKJActivity.handler.sendEmptyMessage(0);
				// A playing player is paused and the flag set; when the flag is set, it is cleared
				// and playback started again. The playing field is set before each player call.
				if (!mainActivity.paused) {
					if (MediaPlayerService.player != null
							&& MediaPlayerService.player.isPlaying()) {
						mainActivity.paused = true;
						MediaPlayerService.playing = false;
						MediaPlayerService.player.pause();
					}
				} else {
					mainActivity.paused = false;
					if (MediaPlayerService.player != null) {
						
						MediaPlayerService.playing = true;
						MediaPlayerService.player.start();
					}
				}
			}
			break;
		case R.id.music_local_ib_account://账户管理
			Intent intent2 = new Intent();
			/**
			 * 如果已经登录,跳转到账号管理页面,否则跳转到登录页面
			 */
			if (!ZQKJActivity.loggedIn) {
				intent2.setClass(mainActivity, LoginActivity.class);
				// The extra names this screen, so the login screen receives where the request came
				// from.
				intent2.putExtra("isFlag", "MusicMainActivity");
			}else {
				// 跳转到账号管理界面
				intent2.setClass(mainActivity, LogoutActivity.class);
			}
			mainActivity.startActivity(intent2);
			break;
		case R.id.ib_search_list_return://搜索页面，返回按钮
			InputMethodManager imm = (InputMethodManager) mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE); 
			// Hides the keyboard opened for searchEdit before the list content is hidden.
			imm.hideSoftInputFromWindow(mainActivity.searchEdit.getWindowToken(), 0);
			mainActivity.mainContent.setVisibility(View.VISIBLE);
			mainActivity.listContent.setVisibility(View.GONE);
			break;
		}
	}
}
