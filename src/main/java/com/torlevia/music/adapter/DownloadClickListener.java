/*
 * Click handler that MusicWebSongAdapter creates for each bound row and sets on that row's
 * download icon; it keeps a reference to the adapter that made it.
 */
package com.torlevia.music.adapter;

import android.view.View;

final class DownloadClickListener implements android.view.View.OnClickListener {

	final MusicWebSongAdapter adapter;

	DownloadClickListener(MusicWebSongAdapter musicwebsongadapter) {
		adapter = musicwebsongadapter;
	}

	@Override
	public final void onClick(View view) {
		// Clicks are ignored
	}
}
