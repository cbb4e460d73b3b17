/*
 * Applies a pick from the city dialog. provinceView shows the selected province followed by the
 * city name, or the city name alone when the two are equal. The city's id and parent id are then
 * stored on the activity.
 */
package com.torlevia.zqinfo.ui;

import android.content.DialogInterface;

import com.torlevia.zqinfo.content.LocalCityData;

final class ClassifyCityDialogListener implements DialogInterface.OnClickListener {

    final ClassifyActivity activity;

    ClassifyCityDialogListener(ClassifyActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // Example: province "A" with city "B" shows "AB", while a city also named "A" shows just
        // "A" instead of "AA".
        if (!activity.selectedProvince
                .equals(((LocalCityData) activity.cities.get(which))
                        .getName())) {
            activity.provinceView
                    .setText(activity.selectedProvince
                            + ((LocalCityData) activity.cities.get(which))
                                    .getName());
        } else {
            activity.provinceView
                    .setText(((LocalCityData) activity.cities.get(which))
                            .getName());
        }
        // unusedIndex2 and unusedIndex1 are sent by ClassifyClickListener2 as the "city" and
        // "province" extras.
        activity.unusedIndex2 = ((LocalCityData) activity.cities.get(which))
                .getId();
        activity.unusedIndex1 = ((LocalCityData) activity.cities.get(which))
                .getPid();
    }

}
