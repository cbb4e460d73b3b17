/*
 * Keeps MusicMainActivity's mini player and list row markers in step with player broadcasts,
 * dispatching on the int extra "flag". Flag 0 updates title, position text and progress bar. Flag
 * 2 moves or toggles the marker. Flag 5 writes "2" and flag 6 writes "1" at currentIndex. keyword
 * picks the list: "0" is the local list, "1" or "2" the search list (webPlayStates) and "3" the
 * download list. Each list pairs a map from row-index string to "0", "1" or "2" with a boolean
 * that is true alongside "1" and false alongside "2". An index of -1 means no row in that list is
 * marked.
 */
package com.torlevia.music.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torlevia.music.content.MusicUtils;
import com.torlevia.music.service.PlaybackState;

final class PlayerReceiver extends BroadcastReceiver {
	
	private PlayerReceiver(MusicMainActivity activity) {
		this.activity = activity;
	}

	PlayerReceiver(MusicMainActivity activity, byte ignored) {
		this(activity);
	}
	final MusicMainActivity activity;
	
	@Override
	public final void onReceive(Context context, Intent intent) {
		// A missing flag reads as -1, which matches no branch. Missing times read as 0.
		int flag = intent.getIntExtra("flag", -1);
		int currentTime = intent.getIntExtra("currentPosition", 0);
		int totalTime = intent.getIntExtra("duration", 0);
		
		if (flag == 0) {
			activity.playUrl = intent.getStringExtra("title");
			activity.lyricUrl = intent.getStringExtra("musiclrc");
			// Position text is "current/total", formatted by MusicUtils. The bar's max is the
			// duration, so progress is in the same units.
			activity.playerPosition.setText(MusicUtils.formatDuration(currentTime) + "/" 
					+ MusicUtils.formatDuration(totalTime));
			activity.playerProgress.setProgress(currentTime);
			activity.playerProgress.setMax(totalTime);
			
		} else if (flag == 2) {
			activity.playerTitle.setText(intent.getStringExtra("title"));
			activity.playerPosition.setText(MusicUtils.formatDuration(currentTime) + "/" + MusicUtils.formatDuration(totalTime));
			// Without the extra, searching keeps its previous value, and row markers change only
			// while it is true.
			activity.searching = intent.getBooleanExtra("isClickBut", activity.searching);
			
			if (activity.searching) {
				if ("0".equals(activity.keyword)) {
					activity.lastLocalIndex = PlaybackState.currentIndex;
					// A new row takes "1" and the old row "0". For example, localPlayingIndex 3
					// and currentIndex 5 gives "5"→"1" and "3"→"0". The same row instead toggles:
					// localFlag true becomes false with "2", and false becomes true with "1".
					if (activity.localPlayingIndex != activity.lastLocalIndex) {
						activity.localPlayStates.put(activity.lastLocalIndex + "", "1");
						activity.localPlayStates.put(activity.localPlayingIndex + "", "0");
						activity.localFlag = true;
					} else {
						if (activity.localFlag) {
							activity.localFlag = false;
							activity.localPlayStates.put(activity.lastLocalIndex + "", "2");
						} else {
							activity.localFlag = true;
							activity.localPlayStates.put(activity.lastLocalIndex + "", "1");
						}
					}
					activity.localAdapter.notifyDataSetChanged();
					activity.localPlayingIndex = activity.lastLocalIndex;
					
					// Markers in the other lists are reset to "0" and their indices to -1, so at
					// most one list shows a marked row.
					if (activity.webPlayingIndex != -1) {
						activity.webPlayStates.put(activity.webPlayingIndex + "", "0");
						activity.searchAdapter.notifyDataSetChanged();
						activity.webPlayingIndex = -1;
					}
					
					if (activity.localPlayingId != -1) {
						activity.downloadPlayStates.put(activity.localPlayingId + "", "0");
						activity.downloadAdapter.notifyDataSetChanged();
						activity.localPlayingId = -1;
					}
				} else if ("1".equals(activity.keyword) 
						|| "2".equals(activity.keyword)) {
					// downloadPlayingIndex holds the search-list row here and goes through the
					// same new-row-or-toggle steps, with webPlaying as the boolean.
					activity.downloadPlayingIndex = PlaybackState.currentIndex;
					if (activity.webPlayingIndex != activity.downloadPlayingIndex) {
						activity.webPlayStates.put(activity.downloadPlayingIndex + "", "1");
						activity.webPlayStates.put(activity.webPlayingIndex + "", "0");
						activity.webPlaying = true;
					} else {
						if (activity.webPlaying) {
							activity.webPlaying = false;
							activity.webPlayStates.put(activity.downloadPlayingIndex + "", "2");
						} else {
							activity.webPlaying = true;
							activity.webPlayStates.put(activity.downloadPlayingIndex + "", "1");
						}
					}
					activity.webPlayingIndex = activity.downloadPlayingIndex;
					activity.searchAdapter.notifyDataSetChanged();
					// Unlike the other two keyword branches, the download list is cleared only
					// when the local list had no marked row.
					if (activity.localPlayingIndex != -1) {
						activity.localPlayStates.put(activity.localPlayingIndex + "", "0");
						activity.localAdapter.notifyDataSetChanged();
						activity.localPlayingIndex = -1;
					} else if (activity.localPlayingId != -1) {
						activity.downloadPlayStates.put(activity.localPlayingId + "", "0");
						activity.downloadAdapter.notifyDataSetChanged();
						activity.localPlayingId = -1;
					}
				} else if ("3".equals(activity.keyword)) {
					// The download list is keyed by downloadPlayingId and localPlayingId, both
					// taken from currentIndex, with localPaused as the boolean.
					activity.downloadPlayingId = PlaybackState.currentIndex;
					if (activity.localPlayingId != activity.downloadPlayingId) {
						activity.downloadPlayStates.put(activity.downloadPlayingId + "", "1");
						activity.downloadPlayStates.put(activity.localPlayingId + "", "0");
						activity.localPaused = true;
					} else {
						if (activity.localPaused) {
							activity.localPaused = false;
							activity.downloadPlayStates.put(activity.downloadPlayingId + "", "2");
						} else {
							activity.localPaused = true;
							activity.downloadPlayStates.put(activity.downloadPlayingId + "", "1");
						}
					}
					activity.localPlayingId = activity.downloadPlayingId;
					activity.downloadAdapter.notifyDataSetChanged();
					
					if (activity.localPlayingIndex != -1) {
						activity.localPlayStates.put(activity.localPlayingIndex + "", "0");
						activity.localAdapter.notifyDataSetChanged();
						activity.localPlayingIndex = -1;
					}
					if (activity.webPlayingIndex != -1) {
						activity.webPlayStates.put(activity.webPlayingIndex + "", "0");
						activity.searchAdapter.notifyDataSetChanged();
						activity.webPlayingIndex = -1;
					}
				}	
			}
		} else if (flag == 5) {
			// Flag 5 does not check searching or clear the other lists. It sets the boolean false
			// and records the row as the current one.
			if ("0".equals(activity.keyword)) {
				activity.localFlag = false;
				activity.lastLocalIndex = PlaybackState.currentIndex;
				activity.localPlayingIndex = activity.lastLocalIndex;
				activity.localPlayStates.put(activity.lastLocalIndex + "", "2");
				activity.localAdapter.notifyDataSetChanged();
			} else if ("1".equals(activity.keyword)
					|| "2".equals(activity.keyword)) {
				activity.webPlaying = false;
				activity.downloadPlayingIndex = PlaybackState.currentIndex;
				activity.webPlayingIndex = activity.downloadPlayingIndex;
				activity.webPlayStates.put(activity.downloadPlayingIndex + "", "2");
				activity.searchAdapter.notifyDataSetChanged();
			} else if ("3".equals(activity.keyword)) {
				activity.localPaused = false;
				activity.downloadPlayingId = PlaybackState.currentIndex;
				activity.localPlayingId = activity.downloadPlayingId;
				activity.downloadPlayStates.put(activity.downloadPlayingId + "", "2");
				activity.downloadAdapter.notifyDataSetChanged();
			}
		} else if (flag == 6) {
			// Flag 6 sets the boolean true and writes "1". Unlike flag 5, it leaves
			// localPlayingIndex and webPlayingIndex unchanged.
			if ("0".equals(activity.keyword)) {
				activity.localFlag = true;
				activity.lastLocalIndex = PlaybackState.currentIndex;
				activity.localPlayStates.put(activity.lastLocalIndex + "", "1");
				activity.localAdapter.notifyDataSetChanged();
			} else if ("1".equals(activity.keyword)
					|| "2".equals(activity.keyword)) {
				activity.webPlaying = true;
				activity.downloadPlayingIndex = PlaybackState.currentIndex;
				activity.webPlayStates.put(activity.downloadPlayingIndex + "", "1");
				activity.searchAdapter.notifyDataSetChanged();
			} else if ("3".equals(activity.keyword)) {
				activity.localPaused = true;
				activity.downloadPlayingId = PlaybackState.currentIndex;
				activity.downloadPlayStates.put(activity.downloadPlayingId + "", "1");
				activity.downloadAdapter.notifyDataSetChanged();
			}
		}
	}
}
