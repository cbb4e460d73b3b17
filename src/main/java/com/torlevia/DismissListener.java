/*
 * Dialog button handler that dismisses its dialog without cancelling it, so no cancel listener is
 * notified; the activity is only stored.
 */
package com.torlevia;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {
    final ZQKJActivity activity;

    DismissListener(ZQKJActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
