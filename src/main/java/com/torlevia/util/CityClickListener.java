/*
 * Handles a tap in the city dialog. It reads the LocalCityData at the tapped index of the picker's
 * cities list and passes its name, pid and id, in that order, to the picker's listener when one is
 * set.
 */
package com.torlevia.util;

import android.content.DialogInterface;

import com.torlevia.zqinfo.content.LocalCityData;

final class CityClickListener implements DialogInterface.OnClickListener {
	
	final CityPicker owner ;  //owner是指CityPicker的对象
	
	CityClickListener(CityPicker owner) {
		this.owner = owner;
	}

	public final void onClick(DialogInterface dialog, int i) {
		String Name = ((LocalCityData)owner.cities.get(i)).getName();
	    int pid = ((LocalCityData)owner.cities.get(i)).getPid();
	    int cid = ((LocalCityData)owner.cities.get(i)).getId();
	    if(this.owner.listener != null){
		    this.owner.listener.onCitySelected(Name, pid, cid);
	    }
	}

}
