/*
 * Dialog button listener that keeps its MessageHandler; its click body is empty, so a press adds
 * no action beyond the dialog's own.
 */
package com.torlevia;

import android.content.DialogInterface;

final class NoticeDialogBackListener implements DialogInterface.OnClickListener {
    final MessageHandler parent;

    NoticeDialogBackListener(MessageHandler parent) {
        this.parent = parent;
    }

    @Override
	public final void onClick(DialogInterface dialog, int id) {
    }
}
