/*
 * Fetches the music_ad list from the server and replaces the shared static adSection with the
 * parsed result. When built with autoPlay, and the first parsed section has a "list" entry, it
 * posts code 4 to the player screen's messageHandler; with autoPlay false nothing is posted.
 */
package com.torlevia.music.ui;

import android.os.Message;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.torlevia.net.ApiClient;
import com.torlevia.zqinfo.parser.JsonResultParser;

final class MusicAdLoader implements Runnable {
    final MusicMainActivity activity;
	private final boolean autoPlay;

	MusicAdLoader(MusicMainActivity activity, boolean autoPlay) {
        this.activity = activity;
		this.autoPlay = autoPlay;
	}

	@Override
	public final void run() {
		String[] keys = new String[] { "act", "music_ad" };
		ApiClient apiclient = new ApiClient();
		String jsonStr = apiclient.requestData(keys);
		JsonResultParser jsonResultParser = new JsonResultParser();
		try {
			// Both shared lists are cleared before parsing, so if parsing throws, adSection and
			// adItems are left empty; adItems is not refilled here.
			if (MusicMainActivity.adSection.size() > 0) {
				MusicMainActivity.adSection.clear();
			}
			if (MusicMainActivity.adItems.size() > 0) {
				MusicMainActivity.adItems.clear();
			}
			MusicMainActivity.adSection = jsonResultParser.parse(jsonStr);
			if (autoPlay) {
				if (MusicMainActivity.adSection.size() > 0) {
					Map<String, List<HashMap<String, String>>> tmpAds = MusicMainActivity.adSection.get(0);
					if (tmpAds.get("list") != null) {
						Message msg = MusicPlayerActivity.messageHandler
								.obtainMessage(4);
						MusicPlayerActivity.messageHandler.sendMessage(msg);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
