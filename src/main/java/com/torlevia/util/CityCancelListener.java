/*
 * Closes the picker's city database when the province dialog is cancelled without a choice.
 */
package com.torlevia.util;

import android.content.DialogInterface;

final class CityCancelListener implements DialogInterface.OnCancelListener {

	//最外围的本类对象
	final CityPicker owner;
	
	CityCancelListener(CityPicker owner) {
		this.owner = owner;
	}

	public final void onCancel(DialogInterface dialog) {
		this.owner.db.close();
	}

}
