/*
 * Defines and creates the SQLite schema of musicknow.db: album, artist and song tables, with
 * column-name constants that the DAOs use in their queries and inserts. SQLiteOpenHelper calls
 * onCreate the first time the database is opened, and onUpgrade when the stored version is below
 * the one passed to super.
 */
package com.torlevia.music.content;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class MusicDbHelper extends SQLiteOpenHelper {

	public static final String TABLE_ALBUM = "album";
	public static final String COLUMN_ID = "_id";
	public static final String COLUMN_NAME = "name";
	public static final String COLUMN_PIC_PATH = "picPath";
	/**
	 * album and artist share the same three columns: an autoincrementing _id, a name and a picture
	 * path.
	 */
	private static final String CREATE_TABLE_ALBUM = "CREATE TABLE " + TABLE_ALBUM + "(" + COLUMN_ID
			+ " INTEGER PRIMARY KEY AUTOINCREMENT," + COLUMN_NAME + " NVARCHAR(100)," + COLUMN_PIC_PATH
			+ " NVARCHAR(300))";

	public static final String TABLE_ARTIST = "artist";
	private static final String CREATE_TABLE_ARTIST = "CREATE TABLE " + TABLE_ARTIST + "(" + COLUMN_ID
			+ " INTEGER PRIMARY KEY AUTOINCREMENT," + COLUMN_NAME + " NVARCHAR(100)," + COLUMN_PIC_PATH
			+ " NVARCHAR(300))";

	public static final String TABLE_SONG = "song";
	public static final String COLUMN_DISPLAY_NAME = "displayName";
	public static final String COLUMN_ALBUM_ID = "albumid";
	public static final String COLUMN_ARTIST_ID = "artistid";
	public static final String COLUMN_DURATION = "durationTime";
	public static final String COLUMN_SIZE = "size";
	public static final String COLUMN_LIKE = "isLike";
	public static final String COLUMN_DOWNLOADED = "isDownFinish";
	public static final String COLUMN_NET = "isNet";
	public static final String COLUMN_NET_URL = "netUrl";
	public static final String COLUMN_LYRIC_PATH = "lyricPath";
	public static final String COLUMN_FILE_PATH = "filePath";
	public static final String COLUMN_MIME_TYPE = "mimeType";
	public static final String COLUMN_PLAYER_LIST = "playerList";
	/**
	 * albumid and artistid are plain INTEGER columns with no foreign-key clause, and the yes/no
	 * columns isLike, isNet and isDownFinish are INTEGER too, since SQLite has no boolean type.
	 */
	private static final String CREATE_TABLE_SONG = "CREATE TABLE " + TABLE_SONG + "(" + COLUMN_ID
			+ " INTEGER PRIMARY KEY AUTOINCREMENT," + COLUMN_ALBUM_ID + " INTEGER," + COLUMN_ARTIST_ID
			+ " INTEGER," + COLUMN_NAME + " NVARCHAR(100)," + COLUMN_DISPLAY_NAME + " NVARCHAR(100)," + COLUMN_NET_URL
			+ " NVARCHAR(500)," + COLUMN_DURATION + " INTEGER," + COLUMN_SIZE + " INTEGER," + COLUMN_LIKE + " INTEGER,"
			+ COLUMN_LYRIC_PATH + " NVARCHAR(300)," + COLUMN_FILE_PATH + " NVARCHAR(300)," + COLUMN_PLAYER_LIST
			+ " NVARCHAR(500)," + COLUMN_NET + " INTEGER," + COLUMN_MIME_TYPE + " NVARCHAR(50)," + COLUMN_DOWNLOADED
			+ " INTEGER)";

	private static final String MUSIC_DB_NAME = "musicknow.db";

	public MusicDbHelper(Context context) {
		// Version 1 with the default cursor factory; raising this number is what makes onUpgrade
		// run on an existing database.
		super(context, MUSIC_DB_NAME, null, 1);
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_TABLE_ALBUM);
		db.execSQL(CREATE_TABLE_ARTIST);
		db.execSQL(CREATE_TABLE_SONG);
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion,
			int newVersion) {
		// IF EXISTS keeps each drop from failing when that table is absent.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_ALBUM);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_ARTIST);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_SONG);
	}
}
