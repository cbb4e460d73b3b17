/*
 * Applies a pick from the category dialog. It stores the chosen GoodsData goods id and parent id
 * on the activity, and shows the earlier selectedCity text followed by the chosen name in
 * showsView.
 */
package com.torlevia.zqinfo.ui;

import android.content.DialogInterface;

import com.torlevia.zqinfo.content.GoodsData;

final class ClassifyChildDialogListener implements DialogInterface.OnClickListener {

    final ClassifyActivity activity;

    ClassifyChildDialogListener(ClassifyActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int whichButton) {
        activity.unusedIndex4 = ((GoodsData) activity.categories
                .get(whichButton)).getGoodsId();
        activity.unusedIndex3 = ((GoodsData) activity.categories
                .get(whichButton)).getPid();
        activity.showsView.setText(activity.selectedCity
                + ((GoodsData) activity.categories.get(whichButton)).getName());
        // selectedCity is replaced only after the label is built, so the label joins the earlier
        // value with the new name. ClassifyClickListener2 later sends this value as the "title"
        // extra.
        activity.selectedCity = ((GoodsData) activity.categories
                .get(whichButton)).getName();
    }

}
