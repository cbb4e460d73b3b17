package com.torlevia.music.ui;

import android.os.Message;

import com.torlevia.ZQKJActivity;
import com.torlevia.net.ApiClient;
import com.torlevia.zqinfo.parser.JsonResultParser;

import java.util.ArrayList;

/**
 * Runs a search. It posts code 0 with the result when it ends, an empty one if it failed, or code 5
 * without any request when the keyword is empty.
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
				// The result goes with the message; the handler replaces albumList on the UI thread.
				Message msg = MusicMainActivity.mainHandler.obtainMessage(0, jsonResultParser.parse(jsonStr));
				MusicMainActivity.mainHandler.sendMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
				// A failed search shows as an empty result.
				MusicMainActivity.mainHandler.sendMessage(MusicMainActivity.mainHandler.obtainMessage(0, new ArrayList()));
			}
		} else {
			Message msg = MusicMainActivity.mainHandler.obtainMessage(5);
			MusicMainActivity.mainHandler.sendMessage(msg);
		}
	}
}
