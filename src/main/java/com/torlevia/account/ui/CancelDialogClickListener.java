/*
 * Click listener that dismisses the register activity's agreementDialog; it keeps the activity
 * reference to reach that dialog.
 */
package com.torlevia.account.ui;

import android.view.View;

final class CancelDialogClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    CancelDialogClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.agreementDialog.dismiss();
    }
}
