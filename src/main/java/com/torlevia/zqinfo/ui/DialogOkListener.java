/*
 * Positive-button handler for the supplier dialog. Its onClick is empty, so pressing the button
 * only lets the dialog close.
 */
package com.torlevia.zqinfo.ui;

import android.content.DialogInterface;

final class DialogOkListener implements DialogInterface.OnClickListener {
    final SupplierItemClickListener itemListener;

    DialogOkListener(SupplierItemClickListener listener)
    {
        itemListener = listener;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
    }
}
