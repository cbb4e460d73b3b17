/*
 * Opens a CityPicker on ModifiedDataActivity, starting with province selection. The choice goes to
 * activity.resultListener, whose interface is the CitySelectListener that CityPickedCallback
 * implements.
 */
package com.torlevia.account.ui;

import android.view.View;

import com.torlevia.util.CityPicker;

final class ShowDialogClickListener implements View.OnClickListener {
	private final ModifiedDataActivity activity;
	
	ShowDialogClickListener(ModifiedDataActivity activity){
		this.activity=activity;
	}

@Override
public final void onClick(View v) {
	// A new picker is built for every click.
	CityPicker cityPicker = new CityPicker(activity);
	cityPicker.selectProvince(activity.resultListener);

}

}
