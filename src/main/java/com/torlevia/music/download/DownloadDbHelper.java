/*
 * Opens thx.db at version 1. On first creation it makes the download_info table, which holds each
 * URL's byte range, completed byte count and file size so that DownloadTask can resume.
 */
package com.torlevia.music.download;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 下载
 */
public final class DownloadDbHelper extends SQLiteOpenHelper {

    public DownloadDbHelper(Context context) {
        super(context, "thx.db", null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // These column names, including "compeleteload", are the ones DownloadTask selects, so
        // renaming one here means changing those queries too.
        String infoSql = "create table download_info(startpoint integer,endpoint integer,compeleteload integer,"
                + "filesize integer,url char)";
        db.execSQL(infoSql);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
