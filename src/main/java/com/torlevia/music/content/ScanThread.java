/*
 * Background thread that fills musicList from musicScanner.scanAll() and then sends message 2,
 * which ScanHandler handles by building the list adapter from it.
 */
package com.torlevia.music.content;

/**
 * 音乐扫描线程
 */
final class ScanThread extends Thread {

    final ScanMusicActivity activity;

    ScanThread(ScanMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        super.run();
        activity.musicList = activity.musicScanner.scanAll();
        activity.handler.sendEmptyMessage(2);
    }
}
