package com.torlevia.music.ui;

import android.os.Message;

import com.torlevia.ZQKJActivity;
import com.torlevia.net.ApiClient;
import com.torlevia.zqinfo.parser.JsonResultParser;

/**
 * Runs a search. It posts code 0 on success, or code 5 without any request when the keyword is
 * empty.
 */
final class MusicListLoader implements Runnable {
    private final String keyword;
    final MusicMainActivity activity;

	MusicListLoader(MusicMainActivity activity, String keyword) {
        this.activity = activity;
		this.keyword = keyword;
	}

	@Override
	public final void run() {
		String userId = ZQKJActivity.userSession;
		if (!"".equals(keyword)) {
			String[] keys = new String[] { "act", "music_list", "uid", userId,
					"key", keyword };
			ApiClient apiclient = new ApiClient();
			String jsonStr = apiclient.requestData(keys);
			JsonResultParser jsonResultParser = new JsonResultParser();
			try {
				// The old list object is emptied before being replaced.
				if (MusicMainActivity.albumList.size() > 0) {
					MusicMainActivity.albumList.clear();
				}
				MusicMainActivity.albumList = jsonResultParser.parse(jsonStr);
				Message msg = MusicMainActivity.mainHandler.obtainMessage(0);
				MusicMainActivity.mainHandler.sendMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			Message msg = MusicMainActivity.mainHandler.obtainMessage(5);
			MusicMainActivity.mainHandler.sendMessage(msg);
		}
	}
}
