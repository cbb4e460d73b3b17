/*
 * Applies a pick from the province dialog and records the province name. If getCityCount reports
 * cities for its id, it sizes cityNames to that count, reloads cities, and opens the city dialog.
 * Otherwise the province alone becomes the region, with a city id of 0.
 */
package com.torlevia.zqinfo.ui;

import android.content.DialogInterface;

import com.torlevia.zqinfo.content.LocalCityData;

final class ClassifyProvinceDialogListener implements DialogInterface.OnClickListener {

    final ClassifyActivity activity;

    ClassifyProvinceDialogListener(ClassifyActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        int index = ((LocalCityData) activity.provinces.get(which)).getId();
        activity.selectedProvince = ((LocalCityData) activity.provinces
                .get(which)).getName();
        int count = activity.getCityCount(index);
        if (count != 0) {
            activity.cityNames = new String[count];
            // cities is emptied first so loadCities starts from an empty list rather than adding
            // to a previous province's cities.
            if (activity.cities.size() != 0)
                activity.cities.clear();
            activity.loadCities(index);
            activity.showCityDialog();
        } else {
            activity.provinceView.setText(activity.selectedProvince);
            activity.unusedIndex1 = index;
            activity.unusedIndex2 = 0;
        }
    }

}
