/*
 * Opens the version 1 SQLite database video.db and creates the videoInfo table, one row per video
 * name with its cached and total byte counts.
 */
package com.torlevia.video.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class VideoDatabaseHelper extends SQLiteOpenHelper {

	public VideoDatabaseHelper(Context context) {
		super(context, "video.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The UNIQUE constraint on videoName makes a second insert for the same name fail.
		db.execSQL("CREATE TABLE IF NOT EXISTS videoInfo ("
				+ "id INTEGER PRIMARY KEY AUTOINCREMENT, videoName NVARCHAR(100), cacheSize INTEGER, totalSize INTEGER, "
				+ "CONSTRAINT name UNIQUE (videoName))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS videoInfo");
	}
}
