/*
 * Handles a province tap by loading the zq_group_city rows whose pid equals that province's id
 * into the picker's cities and cityNames. It then shows a second dialog whose taps go to
 * CityClickListener.
 */
package com.torlevia.util;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;

import com.torlevia.zqinfo.content.LocalCityData;

final class ProvinceClickListener implements DialogInterface.OnClickListener {
	
	final CityPicker owner;
	
	ProvinceClickListener(CityPicker owner) {
		this.owner = owner;
	}

	public final void onClick(DialogInterface dialog, int which) {
		 final int id = ((LocalCityData)owner.provinces.get(which)).getId();
		 // This first query only counts matching rows so cityNames can be sized exactly; the
		 // second uses the same pid condition, so it fills every slot.
		 Cursor count = owner.db.rawQuery("SELECT * FROM zq_group_city WHERE pid='"+id+"'", null);
		 int n = count.getCount();
		 count.close();
		 owner.cityNames = new String[n];
		 owner.currentCity = new LocalCityData();
		 //列出所有地区
		 Cursor cursor = owner.db.query("zq_group_city", null, "pid=?", new String[]{String.valueOf(id)}, null, null, null);
		 int m = 0;
		 while(cursor.moveToNext()){
			 String name = cursor.getString(cursor.getColumnIndex("name"));
			 int pid = cursor.getInt(cursor.getColumnIndex("pid"));
			 int cid = cursor.getInt(cursor.getColumnIndex("id"));
			 owner.currentCity.setId(cid);
			 owner.currentCity.setPid(pid);
			 owner.currentCity.setName(name);		 
			 owner.cities.add(new LocalCityData(cid, name, pid));
			 owner.cityNames[m++] = name;			
		 }
		 cursor.close();
		 // The database is closed before the city dialog appears, so this picker's db cannot be
		 // queried afterwards.
		 owner.db.close();
		 AlertDialog.Builder Areadialog = new AlertDialog.Builder(owner.context);
		 Areadialog.setTitle("选择城市");	
		 Areadialog.setItems(owner.cityNames, new CityClickListener(owner));
		 Areadialog.create().show();
	}

}
