/*
 * Handles a tap on a purchased song in the first section of downloadList, guarded by the same
 * storage and login checks as the other lists. It takes the song id from the row's log_music_id
 * field, sets keyword "3" and playMode 2, records the position and row count in PlaybackState and
 * calls handlePlayClick.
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

final class PurchasedMusicItemClickListener implements
        AdapterView.OnItemClickListener {
    final MusicMainActivity activity;

    PurchasedMusicItemClickListener(MusicMainActivity activity) {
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
                activity.pendingSong = MusicMainActivity.downloadList.get(0).get("list")
						.get(position).get("log_music_id");
                // pendingItem is set to "1" for every row here, where the other lists copy the
                // row's buy field.
                activity.pendingItem = "1";
                activity.keyword = "3";
				PlaybackState.playMode = 2;
				PlaybackState.totalCount = MusicMainActivity.downloadList.get(0).get("list").size();
                activity.handlePlayClick(activity.keyword);
			}
		}
	}
}
