package com.torlevia.music.ui;

/**
 * Refreshes the lyric view: each run highlights the line given by findCurrentLine, redraws, and
 * reposts lrcUpdater for another run 1000 ms later.
 */
final class LyricRefreshRunnable implements Runnable {

	LyricRefreshRunnable(MusicPlayerActivity activity) {
		this.activity = activity;
	}
	final MusicPlayerActivity activity;

	@Override
	public final void run() {
		MusicPlayerActivity.lrcView.setCurrentIndex(activity.findCurrentLine());
		MusicPlayerActivity.lrcView.invalidate();
		activity.lrcHandler.postDelayed(activity.lrcUpdater, 1000);
	}
}
