package com.torlevia.xgpush;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the push database, whose "notification" table holds one row per received notification as
 * NotificationStore writes it.
 */
final class NotificationDbHelper extends SQLiteOpenHelper {

	private static final int VERSION = 1;

	NotificationDbHelper(Context context) {
		super(context, "notification.db", null, VERSION);
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS notification (id INTEGER PRIMARY KEY AUTOINCREMENT, msg_id INTEGER, title TEXT, content TEXT, activity TEXT, notificationActionType INTEGER, update_time TEXT);");
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS notification");
		onCreate(db);
	}
}
