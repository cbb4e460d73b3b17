/*
 * Requests the detail of one song for the current user, stores the parsed sections in the static
 * singerList and routes the outcome by the first "status" row and the activity's loadRemote flag.
 * Status "0" shows the returned tip as a toast through code 6. Any other status with loadRemote
 * set copies the song's fields into MusicMainActivity's play fields and posts code 4, which starts
 * playback on the main screen. Without loadRemote, the results go to the player screen's
 * messageHandler instead.
 */
package com.torlevia.music.ui;

import android.os.Message;

import com.torlevia.ZQKJActivity;
import com.torlevia.net.ApiClient;
import com.torlevia.zqinfo.parser.JsonResultParser;

final class MusicDetailLoader implements Runnable {
    final MusicMainActivity activity;
	private final String musicId;
	private final String playMode;

	MusicDetailLoader(MusicMainActivity activity, String musicId, String playMode) {
        this.activity = activity;
		this.musicId = musicId;
		this.playMode = playMode;
	}

	@Override
	public final void run() {
		String userId = ZQKJActivity.userSession;
		String[] keys = new String[] { "act", "music_detail", "mid", musicId,
				"uid", userId };
		ApiClient apiclient = new ApiClient();
		String jsonStr = apiclient.requestData(keys);
		JsonResultParser jsonResultParser = new JsonResultParser();
		try {
			if (MusicMainActivity.singerList.size() > 0) {
				MusicMainActivity.singerList.clear();
			}
			// Every section read below comes from row 0 of singerList's first entry; a missing key
			// or empty list throws, the catch only prints it, and then no message is sent at all.
			MusicMainActivity.singerList = jsonResultParser.parse(jsonStr);
			if ("0".equals(MusicMainActivity.singerList.get(0).get("status").get(0).get("status"))) {
				MusicMainActivity.lastTitle = MusicMainActivity.singerList.get(0).get("tip").get(0)
						.get("tip");
				Message msg = MusicMainActivity.mainHandler.obtainMessage(6);
				MusicMainActivity.mainHandler.sendMessage(msg);
				// With status "0" and loadRemote false, the player screen also gets code 5 after
				// the tip toast.
				if (!activity.loadRemote) {
					Message localMsg = MusicPlayerActivity.messageHandler.obtainMessage(5);
					MusicPlayerActivity.messageHandler.sendMessage(localMsg);
				}
			} else if (activity.loadRemote) {
				Message remoteMsg = MusicMainActivity.mainHandler.obtainMessage(4);
				MusicMainActivity.mainHandler.sendMessage(remoteMsg);
				// playUrl is taken from the "music_name" field and playTitle from
				// "music_listen_num", as the response names them.
				MusicMainActivity.playUrl = MusicMainActivity.singerList.get(0).get("music_name").get(0)
						.get("music_name");
				MusicMainActivity.playTitle = MusicMainActivity.singerList.get(0).get("music_listen_num")
						.get(0).get("music_listen_num");
				if (MusicMainActivity.playSinger.length() > 0) {
					MusicMainActivity.playSinger = "";
				}
				MusicMainActivity.playSinger = MusicMainActivity.singerList.get(0).get("singer_des").get(0).get("singer_des");
				MusicMainActivity.lyricUrl = MusicMainActivity.singerList.get(0).get("music_lrc").get(0)
						.get("music_lrc");
				// A playMode of "0" adds code 7, the main handler's fixed success toast.
				if ("0".equals(playMode)) {
					Message msgToast = MusicMainActivity.mainHandler.obtainMessage(7);
					MusicMainActivity.mainHandler.sendMessage(msgToast);
				}
				MusicMainActivity.refreshAdList();
			} else {
				// Any other status without loadRemote: the player screen gets code 0, plus 6 for
				// playMode "0", plus 8 when the singer has a photo.
				if (!activity.loadRemote) {
					Message msgToast1 = MusicPlayerActivity.messageHandler.obtainMessage(0);
					MusicPlayerActivity.messageHandler.sendMessage(msgToast1);
					if ("0".equals(playMode)) {
						Message msgToast2 = MusicPlayerActivity.messageHandler.obtainMessage(6);
						MusicPlayerActivity.messageHandler.sendMessage(msgToast2);
					}
					MusicMainActivity.refreshAdList();
					if (!"".equals(MusicMainActivity.adPhotoUrl)) {
						Message msg = MusicPlayerActivity.messageHandler.obtainMessage(8);
						MusicPlayerActivity.messageHandler.sendMessage(msg);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
