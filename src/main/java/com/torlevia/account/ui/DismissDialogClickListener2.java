/*
 * Click listener that dismisses the register activity's agreementDialog, acting the same as
 * CancelDialogClickListener.
 */
package com.torlevia.account.ui;

import android.view.View;

final class DismissDialogClickListener2 implements View.OnClickListener {
    final RegisterActivity activity;

    DismissDialogClickListener2(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.agreementDialog.dismiss();
    }
}
