/*
 * Applies the player's broadcasts to a MusicPlayerActivity. Every broadcast sets the activity's
 * duration, and the "flag" extra then chooses the work. Flag 0 refreshes the title, progress bar
 * and time text. Flag 2 refreshes the title, download count and singer introduction, and starts a
 * LyricLoadTask for the new lyric URL. Flag 8 clears the title and zeroes the time and progress.
 * Any other flag, including a missing one (-1), changes only duration.
 */
package com.torlevia.music.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torlevia.music.content.MusicUtils;
import com.torlevia.music.service.PlaybackState;

final class PlayerStateReceiver extends BroadcastReceiver{
	
	final MusicPlayerActivity activity;
	
	PlayerStateReceiver(MusicPlayerActivity activity){
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int flag = intent.getIntExtra("flag", -1);
		int currentPos = intent.getIntExtra("currentPosition", 0);
		int musicDuration = intent.getIntExtra("duration", 0);
		
		// Missing extras default to 0, so a broadcast without "duration" resets duration to 0,
		// which stops findCurrentLine from advancing.
		activity.duration = musicDuration;
		
		if (flag == 0) {
			/** 更新进度条 **/
			activity.musicTitle = intent.getStringExtra("title");
			activity.singerTitleText.setText(activity.musicTitle);
			// Setting the maximum to the duration keeps progress in the same units as the current
			// position.
			activity.progressBar.setMax(musicDuration);
			activity.playingTimeText.setText(
							MusicUtils.formatDuration(currentPos) + " / " + MusicUtils.formatDuration(musicDuration));
			activity.progressBar.setProgress(currentPos);
		} else if (flag == 2) {
			/** 更新播放界面文本 **/
			activity.musicLrcUrl = intent.getStringExtra("musiclrc");
			activity.musicTitle = intent.getStringExtra("title");
			String music_Downloads = intent.getStringExtra("music_downloads");
			String singer_introduction = intent.getStringExtra("singer_introduction");
			activity.singerTitleText.setText(activity.musicTitle);
			if (PlaybackState.online) {
				activity.downloadsText.setText("下载次数：" + music_Downloads);
			}
			// An empty string and the literal "null" both fall back to the no-introduction text; a
			// null extra passes both checks and is set as the text.
			if (!"".equals(singer_introduction) && !"null".equals(singer_introduction)) {
				activity.introductionText.setText(singer_introduction);
			} else {
				activity.introductionText.setText("暂无歌手简介");
			}
			// Each song change starts a new lyric thread, which replaces the activity's parser and
			// its lyric lines.
			new Thread(new LyricLoadTask(activity, activity.musicTitle, activity.musicLrcUrl)).start();
		} else if (flag == 8) {
			activity.musicTitle = "";
			activity.singerTitleText.setText(activity.musicTitle);
			activity.playingTimeText.setText(MusicUtils.formatDuration(0)+ " / " + MusicUtils.formatDuration(0));
			activity.progressBar.setProgress(0);
		}
	}

}
