/*
 * Runs numbered actions on the player screen's thread. Message 0 starts playback through the
 * service, and 1 and 3 set the no-lyrics text. Message 2 broadcasts flag 8 and loads the current
 * track, 4 and 8 rebuild the ad banner, 5 and 6 show toasts, and 7 advances to the next track.
 * Messages 7 and 2 chain: 7 picks the new index in PlaybackState, then posts 2 to load it, so 2
 * relies on currentIndex already being set.
 */
package com.torlevia.music.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.torlevia.music.download.DownloadTask;
import com.torlevia.music.service.MediaPlayerService;
import com.torlevia.music.service.PlaybackState;
import com.torlevia.util.ToastUtil;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

final class PlayerMessageHandler extends Handler {
	
	PlayerMessageHandler(MusicPlayerActivity activity) {
		this.activity = activity;
	}
	final MusicPlayerActivity activity;
	
	@Override
	public final void handleMessage(Message msg) {
		// The service intent is built for every message but used only by case 0 and the offline
		// path of case 2.
		Intent intent = new Intent(activity, MediaPlayerService.class);
		switch (msg.what) {
		case 0:  // play
			intent.putExtra("control", "play");
			activity.startService(intent);
			break;
		case 1: // match lrc error
			// Clearing the lyrics goes together with showing a no-lyrics notice in noLrcText.
			MusicPlayerActivity.lrcView.setLyrics(null);
			activity.noLrcText.setText("本歌暂无歌词");
			break;
		case 2:
			Intent intent2 = new Intent("com.torlevia.music.player.brocast");
			intent2.putExtra("flag", 8);
			activity.sendBroadcast(intent2);
			if (PlaybackState.online) {
				// Online tracks refresh the displayed info for currentIndex and then load by id
				// and buy flag. Offline tracks reload data and send "play" to the service.
				MusicPlayerActivity.updateMusicInfo(activity, PlaybackState.currentIndex);
				activity.mainActivity.startLoading(activity.currentMusicId,
						activity.currentBuyFlag, false);
			} else {
				activity.mainActivity.loadData(MusicPlayerActivity.sRunning);
				intent.putExtra("control", "play");
				activity.startService(intent);
			}
			break;
		case 3:
			activity.noLrcText.setText("");
			break;
		case 4:
			// The first singer entry's "list" is appended to the first ad section's "list" only
			// when both collections are non-empty and both lists exist. Each message 4 appends it
			// again.
			if (MusicMainActivity.singerList.size() > 0
					&& MusicMainActivity.adSection.size() > 0
					&& ((HashMap) MusicMainActivity.adSection.get(0)).get("list") != null
					&& ((HashMap) MusicMainActivity.singerList.get(0)).get("list") != null) {
				((List) ((HashMap) MusicMainActivity.adSection.get(0)).get("list"))
						.addAll((Collection) ((HashMap) MusicMainActivity.singerList.get(0)).get("list"));
			}

			// Auto-flow is stopped before the adapter is replaced, then restarted at position 3000
			// and unpaused. Case 8 does the same without the merge.
			activity.exchangeFlow.stopAutoFlow();
			activity.adapter = new AdBannerAdapter(activity, activity);
			activity.exchangeFlow.setAdapter(activity.adapter);
			activity.exchangeFlow.setSelection(3000);
			activity.exchangeFlow.startAutoFlow();
			activity.exchangeFlow.setAutoFlowPaused(false);
			break;
		case 5:
			ToastUtil.showToast(activity.getApplicationContext(), MusicMainActivity.lastTitle).show();
			break;
		case 6:
			ToastUtil.showToast(activity.getApplicationContext(), "支付成功").show();
			break;
		case 7:
			MusicPlayerActivity.sRunning = true;
			DownloadTask.setPaused(true);
			if (MediaPlayerService.player != null && MediaPlayerService.player.isPlaying()) {
				MediaPlayerService.playing = false;
				MediaPlayerService.player.stop();
			}
			if (PlaybackState.randomMode && !PlaybackState.online) {
				// This is the same random-or-sequential choice as the previous button, with
				// playNext in place of playPrevious.
				PlaybackState.currentIndex = (int) (Math.random() * PlaybackState.totalCount);
			} else {	
				activity.playNext();
			}
			MusicPlayerActivity.messageHandler.sendEmptyMessage(2);
			break;
		case 8:
			activity.exchangeFlow.stopAutoFlow();
			activity.adapter = new AdBannerAdapter(activity, activity);
			activity.exchangeFlow.setAdapter(activity.adapter);
			activity.exchangeFlow.setSelection(3000);
			activity.exchangeFlow.startAutoFlow();
			activity.exchangeFlow.setAutoFlowPaused(false);
			break;
		default:
			break;
		}
	}
}
