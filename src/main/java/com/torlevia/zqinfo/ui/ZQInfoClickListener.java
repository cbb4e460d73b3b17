/*
 * On click, sends empty message 0 to ZQKJActivity's static handler, which decides what that
 * message does.
 */
package com.torlevia.zqinfo.ui;

import android.view.View;

import com.torlevia.ZQKJActivity;

final class ZQInfoClickListener implements View.OnClickListener {
    final ZQInfoActivity activity;

    ZQInfoClickListener(ZQInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View paramView) {
        ZQKJActivity.handler.sendEmptyMessage(0);
    }
}
