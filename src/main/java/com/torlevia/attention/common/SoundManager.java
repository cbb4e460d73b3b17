/*
 * Plays app audio through static shared state: one MediaPlayer for the background music, and one
 * SoundPool with a map from small integer ids to loaded sample ids. init must run before playSound
 * or pauseSounds, because it creates the pool and the map; it also starts the background track.
 * initErnie replaces both the pool and the map with a set holding only ids 9 and 12, so ids 1 to 8
 * play nothing until init runs again. Music is gated by musicDefault and effects by soundDefault
 * in AttentionSetActivty.
 */
package com.torlevia.attention.common;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.torlevia.R;
import com.torlevia.attention.ui.AttentionSetActivty;

import java.util.HashMap;

public final class SoundManager {
	public static SoundPool soundPool;// 声音池
	public static HashMap soundIds;// 声音ID的HASH表
	public static MediaPlayer player;// 后台音乐对象
	public static Context context;// 上下文对象
	public static int streamId = 0;// 正在播放的streamId
	public static int playCount = 0;

	// 开始播放后台音乐
	public static void startMusic() {

		if (AttentionSetActivty.musicDefault == true) {
			player.start();
		}
	}

	// 停止播放后台音乐
	public static void stopMusic() {
		if (player != null) {
			player.stop();
			// After release the player cannot be reused, so it is nulled; playTrack creates a new
			// one.
			player.release();
			player = null;
		}
	}

	// 暂停播放后台音乐
	public static void pauseMusic() {
		if (player.isPlaying()) {
			player.pause();
		}
	}

	// 初始化音乐文件
	public static void playTrack(int music) {

		// Only the two listed raw resources create a player; any other id leaves player unchanged.
		switch (music) {
		case R.raw.backgroud:
			player = MediaPlayer.create(context, music);
			startMusic();
			// Only the background track loops; the other track plays once.
			player.setLooping(true);
			break;
		case R.raw.into_choose:
			player = MediaPlayer.create(context, music);
			startMusic();
			break;
		default:
			break;
		}
	}

	// 根据指定的SoundID来播放声音
	public static void playSound(int id, int flag) {

		// An id with no sound loaded by the most recent init call (the answer screen's lottery
		// asks for 9 to 11, which init does not load) plays nothing.
		if (AttentionSetActivty.soundDefault == true && soundIds.get(id) != null) {
			// flag is SoundPool's loop count (0 plays once, -1 loops forever).
			streamId = soundPool.play((Integer) soundIds.get(id), 1.0f, 1.0f, 1, flag, 1.0f);
			// Counts only sounds that were actually started.
			playCount++;
		}
	}

	// 暂停播放所有声音
	public static void pauseSounds() {
		soundPool.autoPause();
	}

	// 初始化声音资源
	public static void init(Context con) {

		context = con;
		playTrack(R.raw.backgroud);
		// Allows up to 100 simultaneous streams on the music stream.
		soundPool = new SoundPool(100, AudioManager.STREAM_MUSIC, 0);
		soundIds = new HashMap();
		soundIds.put(1, soundPool.load(context, R.raw.next, 1));
		soundIds.put(2, soundPool.load(context, R.raw.right_answer, 1));
		soundIds.put(3, soundPool.load(context, R.raw.wrong_answer, 1));
		soundIds.put(4, soundPool.load(context, R.raw.lasttime, 1));
		soundIds.put(5, soundPool.load(context, R.raw.open, 1));
		soundIds.put(6, soundPool.load(context, R.raw.fail, 1));
		soundIds.put(7, soundPool.load(context, R.raw.succeed, 1));
		soundIds.put(8, soundPool.load(context, R.raw.success2, 1));
	}

	// 初始化声音资源
	public static void initErnie(Context con) {

		context = con;
		soundPool = new SoundPool(100, AudioManager.STREAM_MUSIC, 0);
		soundIds = new HashMap();
		soundIds.put(9, soundPool.load(context, R.raw.ernie_btn, 1));
		soundIds.put(12, soundPool.load(context, R.raw.ernie_ok, 1));
	}

}
