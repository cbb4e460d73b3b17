/*
 * Dialog button handler that closes its dialog, then hands the stored activity to
 * ZQKJActivity.cleanUpOnClose.
 */
package com.torlevia;

import android.content.DialogInterface;

final class ExitConfirmListener implements DialogInterface.OnClickListener {
    final ZQKJActivity activity;

    ExitConfirmListener(ZQKJActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed before the close-down runs.
        dialog.dismiss();
        ZQKJActivity.cleanUpOnClose(activity);
    }
}
