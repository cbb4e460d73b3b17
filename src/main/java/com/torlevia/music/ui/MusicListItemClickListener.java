/*
 * Handles a tap on a local song: it points the shared play fields at the song's file, then
 * compares the tapped position with the last local position to choose between switching songs and
 * toggling the current one. It sends the result to MediaPlayerService as a play or pause intent
 * and opens the player screen while localFlag is set. It then resets any highlighted row in the
 * search and purchased lists to state "0", so only one list shows a playing song.
 */
package com.torlevia.music.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torlevia.music.content.MusicUtils;
import com.torlevia.music.download.DownloadTask;
import com.torlevia.music.service.MediaPlayerService;
import com.torlevia.music.service.PlaybackState;

final class MusicListItemClickListener implements AdapterView.OnItemClickListener {
    final MusicMainActivity activity;
    public Object localObj;
    public Object localView;

    MusicListItemClickListener(MusicMainActivity activity) {
        this.activity = activity;
        localObj = null;
        localView = null;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		MusicPlayerActivity.sRunning = false;
        activity.keyword = "0";
		// Each localSongs entry is an array: index 1 is the playable path and index 3 is the path
		// the lyric file name is built from.
		String[] songUrl = MusicMainActivity.localSongs.get(position);
		MusicMainActivity.playUrl = songUrl[1];
		String[] artistStr = MusicMainActivity.localSongs.get(position);
		// The lyric path is the song's path up to its last '.', plus ".lrc": "/sdcard/song.mp3"
		// becomes "/sdcard/song.lrc", as the player service cuts it.
		MusicMainActivity.lyricUrl = MusicUtils.stripExtension(artistStr[3]) + ".lrc";
		PlaybackState.currentIndex = position;
		PlaybackState.online = false;
		PlaybackState.totalCount = MusicMainActivity.localSongs.size();
		activity.playIntent = new Intent(activity,
                MediaPlayerService.class);
		activity.playIntent.putExtra("control", "play");
		PlaybackState.playMode = 1;
		// Here localPlayingIndex briefly holds the previously tapped position and lastLocalIndex
		// the new one. For example, previous 3 and tap 5 differ, so row 3 is set to "0", localFlag
		// becomes true, and row 5 is later set to "1" and the player opens.
		activity.localPlayingIndex = activity.lastLocalIndex;
		activity.lastLocalIndex = PlaybackState.currentIndex;
		if (activity.localPlayingIndex != activity.lastLocalIndex) {
			activity.loadData(false);
			MusicMainActivity.localPlayStates.put(activity.localPlayingIndex + "", "0");
            activity.localFlag = true;
			DownloadTask.setPaused(true);
			if (null != MediaPlayerService.player
					&& MediaPlayerService.player.isPlaying()) {
				MediaPlayerService.playing = false;
				MediaPlayerService.player.stop();
			}
		} else {
            // Tapping the same row again flips localFlag; both ways send control "pause", with
            // state "2" when the flag turns off and "1" when it turns on.
            if (activity.localFlag) {
                activity.localFlag = false;
				activity.playIntent.putExtra("control", "pause");
				MusicMainActivity.localPlayStates.put(activity.lastLocalIndex + "","2");
            } else {
                activity.localFlag = true;
				activity.playIntent.putExtra("control", "pause");
				MusicMainActivity.localPlayStates.put(activity.lastLocalIndex + "","1");
			}
		}
        activity.localAdapter.notifyDataSetChanged();
        if (activity.localFlag) {
			MusicMainActivity.localPlayStates.put(activity.lastLocalIndex + "","1");
            activity.localAdapter.notifyDataSetChanged();
			Intent intent = new Intent(activity,
                    MusicPlayerActivity.class);
			activity.startActivity(intent);
        }
		activity.startService(activity.playIntent);
        activity.localPlayingIndex = activity.lastLocalIndex;
        if (-1 != activity.webPlayingIndex) {
			MusicMainActivity.webPlayStates.put(activity.webPlayingIndex + "", "0");
            activity.searchAdapter.notifyDataSetChanged();
            activity.webPlayingIndex = -1;
		}
        if (-1 != activity.localPlayingId) {
			MusicMainActivity.downloadPlayStates
                    .put(activity.localPlayingId + "", "0");
            activity.downloadAdapter.notifyDataSetChanged();
            activity.localPlayingId = -1;
		}
	}
}
