/*
 * Handles a dialog button by closing the dialog and starting ScanMusicActivity for a result with
 * request code 1, so the answer comes back to MusicMainActivity's onActivityResult under that
 * code.
 */
package com.torlevia.music.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.torlevia.music.content.ScanMusicActivity;

final class ScanPromptClickListener implements
        DialogInterface.OnClickListener {
    final MusicMainActivity activity;

    ScanPromptClickListener(MusicMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dlgInterface, int i) {
        dlgInterface.cancel();
        dlgInterface.dismiss();
        // 转到扫描搜索音乐
        Intent intent = new Intent(activity,ScanMusicActivity.class);
        activity.startActivityForResult(intent, 1);// 跳转
    }
}
