/*
 * Closes a dialog from a button that has no listener: cancel() also fires any OnCancelListener set
 * on the dialog, then dismiss() is called.
 */
package com.torlevia.music.content;

import android.app.Dialog;
import android.view.View;

/**
 * 取消
 */
final class DialogCancelListener implements View.OnClickListener {

    final DialogBuilder builder;

    private final Dialog dialog;

    DialogCancelListener(DialogBuilder dialogBuilder, Dialog dialog) {
        this.builder = dialogBuilder;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.cancel();
        dialog.dismiss();
    }
}
