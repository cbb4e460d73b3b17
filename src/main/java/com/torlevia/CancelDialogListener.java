/*
 * Dialog button handler that cancels its dialog, so the dialog's cancel listener, if any, is
 * notified as well as the dialog closing.
 */
package com.torlevia;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
    final ZQKJActivity activity;

    CancelDialogListener(ZQKJActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

}
