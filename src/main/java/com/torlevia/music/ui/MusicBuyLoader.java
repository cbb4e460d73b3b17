/*
 * Loads the current user's purchased songs, sending userSession as uid, into the static
 * downloadList and tells the main handler the outcome. Code 3 builds the purchased-list adapter;
 * code 9 hides its spinner and shows its empty view.
 */
package com.torlevia.music.ui;

import android.os.Message;

import com.torlevia.ZQKJActivity;
import com.torlevia.net.ApiClient;
import com.torlevia.zqinfo.parser.JsonResultParser;

final class MusicBuyLoader implements Runnable {
    final MusicMainActivity activity;

    MusicBuyLoader(MusicMainActivity activity) {
        this.activity = activity;
    }

    @Override
	public final void run() {
		String[] keys = new String[] { "act", "music_buy", "uid",
                ZQKJActivity.userSession };
		ApiClient apiclient = new ApiClient();
		String jsonStr = apiclient.requestData(keys);
		JsonResultParser jsonResultParser = new JsonResultParser();
		try {
			MusicMainActivity.downloadList = jsonResultParser.parse(jsonStr);
			Message msg = MusicMainActivity.mainHandler.obtainMessage(3);
			MusicMainActivity.mainHandler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
			// A parse failure throws before the assignment, so downloadList keeps its old value
			// and the loading state still ends.
			Message msg = MusicMainActivity.mainHandler.obtainMessage(9);
			MusicMainActivity.mainHandler.sendMessage(msg);
		}
	}
}
