/*
 * Adapts a button's View click to a DialogInterface.OnClickListener. It passes the dialog, and -1
 * as the "which" argument, the value of DialogInterface.BUTTON_POSITIVE, whichever button it is
 * attached to.
 */
package com.torlevia.music.content;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * 监听
 */
final class DialogButtonListener implements View.OnClickListener {

    final DialogBuilder builder;

    private final Dialog dialog;

    private final DialogInterface.OnClickListener listener;

    DialogButtonListener(final DialogBuilder dialogBuilder, DialogInterface.OnClickListener listener, Dialog dialog) {
        builder = dialogBuilder;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        listener.onClick(dialog, -1);
    }
}
