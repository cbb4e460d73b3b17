/*
 * Handles a tap on a row of the first section of songList, but only with external storage mounted
 * and a user logged in; otherwise it shows a toast or opens the login screen. For a valid tap it
 * stores the row's music_id and buy fields in the activity and the position and row count in
 * PlaybackState. It then sets keyword "1" and playMode 3 and hands over to the activity's
 * handlePlayClick.
 */
package com.torlevia.music.ui;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.torlevia.ZQKJActivity;
import com.torlevia.account.ui.LoginActivity;
import com.torlevia.music.service.PlaybackState;

final class LocalMusicItemClickListener implements AdapterView.OnItemClickListener {
    final MusicMainActivity activity;

    LocalMusicItemClickListener(MusicMainActivity activity) {
        this.activity = activity;
    }

    @Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Storage is checked before login, so with no card mounted a logged-out user sees only the
		// toast.
		String status = Environment.getExternalStorageState();
		if (!status.equals(Environment.MEDIA_MOUNTED)) {// 判断是否有外部存储设备sdcard
			Toast.makeText(activity, "请插入sdcard卡", Toast.LENGTH_SHORT)
					.show();
		} else {
            if (!ZQKJActivity.loggedIn) {
				Intent intent = new Intent();
                intent.setClass(activity, LoginActivity.class);
                activity.startActivity(intent);
			} else {
				MusicPlayerActivity.sRunning = false;
				PlaybackState.currentIndex = position;
                activity.playingItem = view.getTag();
                activity.pendingSong = MusicMainActivity.songList.get(0).get("list")
						.get(position).get("music_id");
                activity.pendingItem = MusicMainActivity.songList.get(0).get("list")
						.get(position).get("buy");
                activity.keyword = "1";
				PlaybackState.playMode = 3;
				PlaybackState.totalCount = MusicMainActivity.songList.get(0).get("list").size();
                activity.handlePlayClick(activity.keyword);
			}
		}
	}
}
