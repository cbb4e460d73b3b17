/*
 * Static string helpers for showing song durations and file names without their extensions.
 */
package com.torlevia.music.content;

public final class MusicUtils {
	public static String formatDuration(int ms) {
		String ret = "00:00";
		if (ms != 0) {
			// Hours wrap away: 3725000 ms gives 3725 s and 62 min, shown as 02:05.
			int seconds = ms / 1000;
			int minutes = seconds / 60;
			minutes = minutes % 60;
			seconds = seconds % 60;
			ret = (minutes > 9 ? minutes : "0" + minutes) + ":"
					+ (seconds > 9 ? seconds : "0" + seconds);
		}
		return ret;
	}

	public static String stripExtension(String text) {
		int last = text.lastIndexOf(".");
		return last == -1 ? text : text.substring(0, last);
	}
}
