/*
 * Runs a folder scan: it asks the activity's adapter for the selected folder names and hands them,
 * together with the activity's handler, to musicScanner.scan.
 */
package com.torlevia.music.content;

/**
 * 扫描线程
 */
final class ScanRunnable implements Runnable {

    final ScanMusicActivity activity;

    ScanRunnable(ScanMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The adapter is created when ScanHandler handles message 2, so this must run after that
        // message.
        String folderNames = activity.adapter.getSelectedNames();
        activity.musicScanner.scan(folderNames, activity.handler);
    }
}
