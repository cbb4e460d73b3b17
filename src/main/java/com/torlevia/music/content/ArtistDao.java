/*
 * Reads and writes the artist table; each method opens its own database through MusicDbHelper and
 * closes it before returning.
 */
package com.torlevia.music.content;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class ArtistDao {
	private MusicDbHelper dbHelper = null;

	public ArtistDao(Context ctx) {
		dbHelper = new MusicDbHelper(ctx);
	}

	public final int queryIdByName(String artistName) {
		int ret = -1;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT _id FROM "
				+ MusicDbHelper.TABLE_ARTIST + " WHERE name=?",
				new String[] { artistName });
		// Only the first matching row is read; ret stays -1 when no artist has that name.
		if (cursor.moveToNext()) {
			ret = cursor.getInt(0);
		}
		cursor.close();
		db.close();
		return ret;
	}

	public final long insertArtist(Artist artist) {
		long ret = -1;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(MusicDbHelper.COLUMN_NAME, artist.getName());
		values.put(MusicDbHelper.COLUMN_PIC_PATH, artist.getPicPath());
		// The artist's id is not stored, so SQLite assigns a new _id; insert returns that row id,
		// or -1 on failure.
		ret = db.insert(MusicDbHelper.TABLE_ARTIST, MusicDbHelper.COLUMN_NAME,
				values);
		db.close();
		return ret;
	}
}
