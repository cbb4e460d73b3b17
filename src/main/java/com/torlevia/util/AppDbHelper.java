/*
 * Creates and upgrades the app's local SQLite cache through SQLiteOpenHelper. onCreate builds
 * eleven tables for ad indexes, coupon lists and details, image names and per-user favourites.
 * onUpgrade drops them and calls onCreate again. Android runs these callbacks when a database
 * opened through this helper is first used or its stored version is lower than VERSION.
 */
package com.torlevia.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class AppDbHelper extends SQLiteOpenHelper {

	/**
	 * Raising this value makes SQLiteOpenHelper call onUpgrade on existing databases, which wipes
	 * every cached and favourite row.
	 */
	private static final int VERSION = 7;    //数据库版本号
	
	/**
	 * name is the database file name; a null cursor factory gives the default cursors.
	 */
	public AppDbHelper(Context context, String name) {
		super(context, name, null, VERSION);
	}

	public final void onCreate(SQLiteDatabase db) {
		// CHAR and TEXT columns both get TEXT affinity in SQLite, so the string columns store
		// alike. IF NOT EXISTS lets onUpgrade rerun this method after its drops.
		String Index = "CREATE TABLE IF NOT EXISTS adindex (id INTEGER PRIMARY KEY AUTOINCREMENT, adsId INT, adid INT , imageName CHAR , imageUrl CHAR , title CHAR , type CHAR , city CHAR, spname CHAR , phone CHAR , web CHAR);";
		db.execSQL(Index);
			
		String mlist = "CREATE TABLE IF NOT EXISTS mlist (id INTEGER PRIMARY KEY AUTOINCREMENT, mId TEXT , imageName TEXT , title TEXT ,logourl TEXT);";
		db.execSQL(mlist);
		
		String couponsA = "CREATE TABLE IF NOT EXISTS couponsA (id INTEGER PRIMARY KEY AUTOINCREMENT, couponId TEXT , imageUrl TEXT , single TEXT , imageName TEXT , cityName TEXT , provanceName TEXT);";
		db.execSQL(couponsA);
		
		String couponsB = "CREATE TABLE IF NOT EXISTS couponsB (id INTEGER PRIMARY KEY AUTOINCREMENT, couponId TEXT , imageUrl TEXT , single TEXT , title TEXT , tag1 TEXT ,tag2 TEXT ,tag3 TEXT ,tag4 TEXT ,tag5 TEXT,imageName TEXT );";
		db.execSQL(couponsB);
		
		String couponsC = "CREATE TABLE IF NOT EXISTS couponsC (id INTEGER PRIMARY KEY AUTOINCREMENT, couponId TEXT , imageUrl TEXT , title TEXT , tag1 TEXT ,tag2 TEXT,tag3 TEXT, imageName TEXT );";
		db.execSQL(couponsC);
		
		String couponDetail = "CREATE TABLE IF NOT EXISTS couponDetail (id INTEGER PRIMARY KEY AUTOINCREMENT, couponId TEXT , nocode TEXT ,imageurl TEXT,title TEXT,describe1 TEXT,describe2 TEXT,describe3 TEXT,describe4 TEXT);";
		db.execSQL(couponDetail);
		
		String imagenamelist = "CREATE TABLE IF NOT EXISTS Imagenamelist (id INTEGER PRIMARY KEY AUTOINCREMENT, imageName TEXT);";
		db.execSQL(imagenamelist);
		
		String couponFavorites = "CREATE TABLE IF NOT EXISTS couponFavorites (id INTEGER PRIMARY KEY AUTOINCREMENT,userId CHAR , couponId CHAR , imageUrl CHAR , title CHAR , spname CHAR , timefrom CHAR, timeto CHAR );";
		db.execSQL(couponFavorites);
		
		String groupFavorites = "CREATE TABLE IF NOT EXISTS groupFavorites (id INTEGER PRIMARY KEY AUTOINCREMENT,userId CHAR , groupId CHAR , imageUrl CHAR , title CHAR , spname CHAR , timefrom CHAR, timeto CHAR, market CHAR, price CHAR );";
		db.execSQL(groupFavorites);
		
		String adsFavorites = "CREATE TABLE IF NOT EXISTS adsFavorites (id INTEGER PRIMARY KEY AUTOINCREMENT,userId CHAR ,adId CHAR , adsId CHAR , imageUrl CHAR , title CHAR , des CHAR );";
		db.execSQL(adsFavorites);
		
		String videoFavorites = "CREATE TABLE IF NOT EXISTS videoFavorites (id INTEGER PRIMARY KEY AUTOINCREMENT,userId CHAR , videoId CHAR , imageUrl CHAR , title CHAR , count CHAR, time CHAR );";
		db.execSQL(videoFavorites);
		
	}

	/**
	 * oldVersion and newVersion are not consulted, so an upgrade from any older version rebuilds
	 * the schema empty instead of migrating rows.
	 */
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS adindex");
		// IF EXISTS keeps these drops from failing for tables that onCreate never creates, such as
		// adslist1 and adslist2.
		db.execSQL("DROP TABLE IF EXISTS adslist1");	
		db.execSQL("DROP TABLE IF EXISTS adslist2");		
		db.execSQL("DROP TABLE IF EXISTS mlist");
		db.execSQL("DROP TABLE IF EXISTS couponsA");
		db.execSQL("DROP TABLE IF EXISTS couponsB");
		db.execSQL("DROP TABLE IF EXISTS couponsC");
		db.execSQL("DROP TABLE IF EXISTS couponDetail");
		db.execSQL("DROP TABLE IF EXISTS Imagenamelist");
		db.execSQL("DROP TABLE IF EXISTS couponFavorites");	
		db.execSQL("DROP TABLE IF EXISTS groupFavorites");		
		db.execSQL("DROP TABLE IF EXISTS adsFavorites");
		db.execSQL("DROP TABLE IF EXISTS videoFavorites");
		// Rebuilding through onCreate keeps an upgraded schema identical to a fresh install's.
		this.onCreate(db);
	}

};
