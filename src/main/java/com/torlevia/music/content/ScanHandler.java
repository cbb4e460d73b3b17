/*
 * Updates ScanMusicActivity from scan messages. Message 0 replaces the progress dialog text with
 * the "rs" string. Message 1 closes the progress dialog and shows that string in a result dialog
 * whose OK button runs ScanDoneListener. Message 2, sent by ScanThread after the full scan, builds
 * the adapter from musicList and swaps the empty text for the list and OK button.
 */
package com.torlevia.music.content;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 *
 * 结果
 */
final class ScanHandler extends Handler {

    final ScanMusicActivity activity;

    ScanHandler(ScanMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Message 2 is sent with sendEmptyMessage, so its bundle has no "rs" key and s is null;
        // that branch never reads s.
        Bundle data = msg.getData();
        String s = data.getString("rs");
        switch (msg.what) {
            case 0:
                activity.progressDialog.setMessage(s);
                break;
            case 1:
                activity.progressDialog.cancel();
                activity.progressDialog.dismiss();
                DialogBuilder dialogBuilder = new DialogBuilder(activity);
                dialogBuilder.setTitle("扫描歌曲结果");
                dialogBuilder.setMessage(s);
                dialogBuilder.setPositiveButton("确定", new ScanDoneListener(this));
                dialogBuilder.create().show();
                break;
            case 2:
                this.activity.adapter = new ScanListAdapter(activity, activity.musicList);
                this.activity.listView.setAdapter(activity.adapter);
                this.activity.listView.setOnItemClickListener(activity.itemClickListener);
                this.activity.emptyText.setVisibility(View.GONE);
                this.activity.okButton.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
