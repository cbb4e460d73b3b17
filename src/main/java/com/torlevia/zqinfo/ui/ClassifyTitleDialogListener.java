/*
 * Handles a pick in the top-level category dialog. It stores the chosen subCategoryNames entry in
 * selectedCity, then opens the next dialog for that index through showFirstLayerDialog.
 */
package com.torlevia.zqinfo.ui;

import android.content.DialogInterface;

final class ClassifyTitleDialogListener implements DialogInterface.OnClickListener {

    final ClassifyActivity activity;

    ClassifyTitleDialogListener(ClassifyActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        activity.selectedCity = activity.subCategoryNames[which];
        activity.showFirstLayerDialog(which);
    }

}
