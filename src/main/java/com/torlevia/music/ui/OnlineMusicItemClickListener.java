/*
 * Handles a tap on a search result row from the first section of albumList, after the same storage
 * and login checks as the other song lists. For a valid tap it stores the row's buy and music_id
 * fields in the activity and the position and row count in PlaybackState. It then sets keyword "2"
 * and playMode 4 and calls handlePlayClick; the main handler's code 4 later treats keyword "2" as
 * a search-side song.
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

final class OnlineMusicItemClickListener implements AdapterView.OnItemClickListener {
    final MusicMainActivity activity;

    OnlineMusicItemClickListener(MusicMainActivity activity) {
        this.activity = activity;
    }

    @Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String status = Environment.getExternalStorageState();
		if (!status.equals(Environment.MEDIA_MOUNTED)) {// 判断是否有外部存储设备sdcard
			Toast.makeText(activity, "请插入sdcard", Toast.LENGTH_SHORT)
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
				PlaybackState.playMode = 4;
                activity.keyword = "2";
				// totalCount counts only the first section's rows, the same list that the position
				// indexes.
				PlaybackState.totalCount = MusicMainActivity.albumList.get(0).get("list").size();
				activity.pendingItem = MusicMainActivity.albumList.get(0).get("list")
						.get(position).get("buy");
                activity.pendingSong = MusicMainActivity.albumList.get(0).get("list")
						.get(position).get("music_id");
                activity.handlePlayClick(activity.keyword);
			}
		}
	}
}
