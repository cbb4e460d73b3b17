package com.torlevia.music.ui;

import android.content.Intent;
import android.view.View;

import com.torlevia.R;
import com.torlevia.ZQKJActivity;
import com.torlevia.account.ui.LoginActivity;
import com.torlevia.music.download.DownloadTask;
import com.torlevia.music.service.MediaPlayerService;
import com.torlevia.music.service.PlaybackState;
import com.torlevia.shareto.SharetoQqOrSinaActivity;
import com.torlevia.util.ToastUtil;

/**
 * Handles taps on the player screen's controls: play mode, previous, play, next, QQ and Sina
 * sharing, and the volume panel. Every click first copies the current title, singer and image URL
 * from MusicMainActivity statics into the activity, where the share cases read them. Previous
 * picks the new index here. Next goes through message 7 of messageHandler, which repeats the same
 * steps with playNext. Both then post message 2, which loads and starts the chosen track.
 */
final class PlayerControlClickListener implements View.OnClickListener {

	PlayerControlClickListener(MusicPlayerActivity activity) {
		this.activity = activity;
	}
	final MusicPlayerActivity activity;
	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();

		// These values are copied on every click, so the share extras always carry the latest
		// ones.
		activity.musicTitle = MusicMainActivity.playUrl;
		activity.singerIntroduction = MusicMainActivity.playSinger;
		activity.imageUrl = MusicMainActivity.adPhotoUrl;
		
		switch (v.getId()) {
		case R.id.ibtn_player_control_mode:
			// sRunning is later passed to loadData when message 2 handles an offline track.
			MusicPlayerActivity.sRunning = true;
			// Toggles the shared random flag, then shows a toast and an icon for the new mode.
			if (PlaybackState.randomMode) {
				PlaybackState.randomMode = false;
				ToastUtil.showToast(activity.getApplicationContext(), "顺序播放").show();
				activity.controlModeButton.setBackgroundResource(R.drawable.player_btn_player_mode_circlelist);
			} else {
				PlaybackState.randomMode = true;
				ToastUtil.showToast(activity.getApplicationContext(), "随机播放").show();
				activity.controlModeButton.setBackgroundResource(R.drawable.player_random_normal);
			}
			break;
		case R.id.ibtn_player_control_pre:
			MusicPlayerActivity.sRunning = true;
			// Downloads are paused and the current track is stopped before the index changes.
			// playing is cleared so the service's flag matches the stopped player.
			DownloadTask.setPaused(true);
			if (MediaPlayerService.player != null && MediaPlayerService.player.isPlaying()) {
				MediaPlayerService.playing = false;
				MediaPlayerService.player.stop();
			}
			if (PlaybackState.randomMode && !PlaybackState.online) {
				// Random choice only applies offline. Math.random() is in [0,1), so the product
				// truncates to 0..totalCount-1; for example, 0.73 × 10 gives index 7. If
				// totalCount is 0, the index becomes 0.
				PlaybackState.currentIndex = (int) (Math.random() * PlaybackState.totalCount);
			} else {	
				activity.playPrevious();
			}
			// Message 2 does the actual loading and starting of the selected track.
			MusicPlayerActivity.messageHandler.sendEmptyMessage(2);
			break;
		case R.id.ibtn_player_control_play:
			intent = new Intent(activity, MediaPlayerService.class);
			// The play button always sends the "pause" control and starts the service with it
			// rather than binding.
			intent.putExtra("control", "pause");
			activity.startService(intent);
			break;
		case R.id.ibtn_player_control_next:
			MusicPlayerActivity.messageHandler.sendEmptyMessage(7);
			break;
		case R.id.musicplayer_share_qq:
			// A logged-out user is sent to the login screen and nothing is shared.
			if (!ZQKJActivity.loggedIn) {
				 intent.setClass(activity, LoginActivity.class);
				 activity.startActivity(intent);
				 return;
			}
			// The QQ and Sina cases differ only in the "from" extra.
			intent.setClass(activity, SharetoQqOrSinaActivity.class);
			intent.putExtra("from", "QQ");
			intent.putExtra("type", "music");
			intent.putExtra("id", activity.currentMusicId);
			intent.putExtra("title", activity.musicTitle);
			intent.putExtra("des", activity.singerIntroduction);
			intent.putExtra("imgurl", activity.imageUrl);
			activity.startActivity(intent);
			break;
		case R.id.musicplayer_share_sina:
			if (!ZQKJActivity.loggedIn) {
				intent.setClass(activity, LoginActivity.class);
				activity.startActivity(intent);
				return;
			}
			intent.setClass(activity, SharetoQqOrSinaActivity.class);
			intent.putExtra("from", "Sina");
			intent.putExtra("type", "music");
			intent.putExtra("id", activity.currentMusicId);
			intent.putExtra("title", activity.musicTitle);
			intent.putExtra("des", activity.singerIntroduction);
			intent.putExtra("imgurl", activity.imageUrl);
			activity.startActivity(intent);
			break;
			
		case R.id.ibtn_player_voice:
			MusicPlayerActivity.toggleVoiceLayout(activity);
			break;
		default:
			break;
		}
	}
}
