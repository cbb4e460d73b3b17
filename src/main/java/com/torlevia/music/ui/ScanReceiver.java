package com.torlevia.music.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torlevia.music.adapter.MusicSongListAdapter;
import com.torlevia.music.content.SongDao;

/**
 * On a broadcast, rebuilds the local song list: a new SongDao queries all songs, and a fresh
 * adapter wraps the result.
 */
final class ScanReceiver extends BroadcastReceiver {
	
	private ScanReceiver(MusicMainActivity activity) {
		this.activity = activity;
	}

	ScanReceiver(MusicMainActivity activity, byte ignored) {
		this(activity);
	}
	final MusicMainActivity activity;
	
	@Override
	public final void onReceive(Context context, Intent intent) {
		activity.localMusicLoader = new SongDao(activity);
		activity.localSongs = activity.localMusicLoader.queryAllSongs();
		activity.localAdapter = new MusicSongListAdapter(activity, activity.localSongs);
		
		// An empty result never replaces the list view's adapter, so the previous list stays on
		// screen.
		if (activity.localAdapter.getCount() != 0) {
			activity.localListView.setAdapter(activity.localAdapter);
		}
	}
}
