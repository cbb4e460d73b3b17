/*
 * Serves as the OK button of the scan-result dialog. It closes the dialog, broadcasts the
 * com.torlevia.music.player.scan intent, and then finishes ScanMusicActivity through the handler's
 * activity reference.
 */
package com.torlevia.music.content;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * 监听
 */
final class ScanDoneListener implements DialogInterface.OnClickListener {

    final ScanHandler scanHandler;

    ScanDoneListener(ScanHandler scanHandler) {
        this.scanHandler = scanHandler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        dialog.dismiss();
        scanHandler.activity.sendBroadcast(new Intent("com.torlevia.music.player.scan"));
        scanHandler.activity.finish();
    }
}
