/*
 * Stops the lottery spin on any key event the dialog gets, down or up, and returns false so the
 * dialog still handles the key itself.
 */
package com.torlevia.attention.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class ErnieKeyListener implements DialogInterface.OnKeyListener {

    final AttentionErnieActivity activity;

    ErnieKeyListener(AttentionErnieActivity ernieActivity) {
        this.activity = ernieActivity;
    }

    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        AttentionErnieActivity.stopSpinning(this.activity);
        return false;
    }

}
