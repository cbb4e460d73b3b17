/*
 * Lets the user pick a province and then a city from the zq_group_city table, and looks up ids by
 * name. The constructor opens city.db under the cache directory, running CityDbCopier first if the
 * file is missing. selectProvince shows a dialog of rows whose pid is 0, ProvinceClickListener
 * fills cities and cityNames for the chosen province, and CityClickListener reports the pick to
 * the CitySelectListener. The package-private fields are the state these listener classes read and
 * write. The database is closed by findCityIds, by a province tap and by cancelling, so each
 * instance serves one of these flows.
 */
package com.torlevia.util;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torlevia.zqinfo.content.CityDbCopier;
import com.torlevia.zqinfo.content.LocalCityData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class CityPicker {
	
	 Context context = null;
	 private File dbFile = null;
	 List provinces = new ArrayList();
	 private String provinceNames[];
	 private LocalCityData lastProvince = null;
	 List cities = new ArrayList();
	 LocalCityData currentCity = null;
	 String cityNames[];
	 SQLiteDatabase db = null;
	 CitySelectListener listener = null;
	 
	
	 public CityPicker(Context context){
		 this.context = context;
		 //打开数据库
		 this.dbFile = new File(this.context.getCacheDir() + "/Fashion3g/city.db");
		 if(!dbFile.exists()){
			CityDbCopier copier = new CityDbCopier(this.context);
			copier.copyCityDb();
			copier.closeDatabase();
		 }  
	     this.db = SQLiteDatabase.openOrCreateDatabase(dbFile, null); 
	 }
	 
	 public final void selectProvince(CitySelectListener listener){
		 this.listener = listener;		 
		 // Provinces are queried only on the first call; later calls on the same picker reuse
		 // provinces and provinceNames.
		 if(this.provinces.size() == 0){ 
			 this.provinceNames = new String[34];
			 this.lastProvince = new LocalCityData();
			 int count = 0;
			 //列出所有省份
			 Cursor cursor = this.db.query("zq_group_city", null, "pid=?", new String[]{String.valueOf(0)}, null, null, null);
			 while(cursor.moveToNext()){
				 String name = cursor.getString(cursor.getColumnIndex("name"));
				 int pid = cursor.getInt(cursor.getColumnIndex("pid"));
				 int id = cursor.getInt(cursor.getColumnIndex("id"));
				 this.lastProvince.setName(name);
				 this.lastProvince.setId(pid);
				 this.lastProvince.setId(id);
				 this.provinces.add(new LocalCityData(id, name, pid));
				 this.provinceNames[count++] = name;
			 }
			 cursor.close();
		 }

		 AlertDialog.Builder dialog = new AlertDialog.Builder(this.context);
		 dialog.setTitle("选择省市");	
		 dialog.setItems(this.provinceNames, new ProvinceClickListener(this));
		 dialog.setOnCancelListener(new CityCancelListener(this));
		 dialog.create().show();
	 }
	 
	 /**
	  * Returns {pid, id} of the last row whose name matches, or {0, 0} when none does. It closes
	  * the database, so the picker cannot query again afterwards.
	  */
	 public final int[] findCityIds(String name){
		int rt[] = new int[2];
		Cursor cursor = this.db.query("zq_group_city", null, "name=?", new String[]{String.valueOf(name)}, null, null, null);
		while(cursor.moveToNext()){
			rt[0] = cursor.getInt(cursor.getColumnIndex("pid"));
			rt[1] = cursor.getInt(cursor.getColumnIndex("id"));
		}
		cursor.close();
		this.db.close();
		return rt;
	 }

};
