/*
 * Keeps one writable handle to video.db, opened in the constructor, and reads or writes a video's
 * cached and total sizes by name; after close no other method can use the handle.
 */
package com.torlevia.video.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class VideoInfoDao {

	private VideoDatabaseHelper dbHelper;

	private SQLiteDatabase db;

	public VideoInfoDao(Context context) {
		dbHelper = new VideoDatabaseHelper(context);
		db = dbHelper.getWritableDatabase();
	}

	public int updateCacheSize(String videoName, long cachedSize) {
		ContentValues cv = new ContentValues();
		cv.put("cacheSize", cachedSize);
		// Returns the number of rows changed, 0 when no row exists for that name.
		int res = db.update("videoInfo", cv, "videoName=?", new String[] {videoName});
		return res;
	}

	public long insertVideo(String videoName, long cachedSize, long videoSize) {
		ContentValues cv = new ContentValues();
		cv.put("videoName", videoName);
		cv.put("cacheSize", cachedSize);
		cv.put("totalSize", videoSize);
		// Returns the new row id, or -1 when the insert fails, for example for a name already
		// stored.
		long res = db.insert("videoInfo", "videoName", cv);
		return res;
	}

	public void close() {
		db.close();
	}

	// Returns {found ? 1 : 0, cacheSize, totalSize}
	public long[] queryCacheSizes(String videoName) {
		long[] result = {0, 0, 0};
		Cursor cursor = db.rawQuery("SELECT * FROM videoInfo WHERE videoName=?", new String[] {String.valueOf(videoName)});
		if (cursor.getCount() > 0) {
			result[0] = 1;
		}
		// videoName is unique, so at most one row is read; with none, both sizes stay 0.
		while (cursor.moveToNext()) {
			int cacheIndex = cursor.getColumnIndex("cacheSize");
			result[1] = cursor.getLong(cacheIndex);
			int totalIndex = cursor.getColumnIndex("totalSize");
			result[2] = cursor.getLong(totalIndex);
		}
		return result;
	}
}
