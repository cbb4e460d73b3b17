package com.torlevia.music.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * 下载记录的增删改，一个地址一行（download_info 表）
 */
public final class DownloadDao {

    final DownloadDbHelper dbHelper;

    public DownloadDao(Context context) {
        dbHelper = new DownloadDbHelper(context);
    }

    private static ContentValues toValues(DownloadInfo info) {
        ContentValues values = new ContentValues();
        values.put("startpoint", info.getStartPoint());
        values.put("endpoint", info.getEndPoint());
        values.put("compeleteload", info.getCompletedLoad());
        values.put("filesize", info.getFileSize());
        values.put("url", info.getUrl());
        return values;
    }

    /**
     * 保存一条新的下载记录
     */
    public final void insertInfo(DownloadInfo info) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.insert("download_info", null, toValues(info));
        db.close();
    }

    /**
     * 更新该地址的下载进度
     */
    public final void updateInfo(DownloadInfo info) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.update("download_info", toValues(info), "url=?", new String[] { info.getUrl() });
        db.close();
    }

    /**
     * 删除该地址的下载记录
     */
    public final void deleteInfo(String url) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete("download_info", "url=?", new String[] { url });
        db.close();
    }

    /**
     * 记下一个播放失败的地址：一行没有进度的记录，下次下载时从头开始
     */
    public final void saveRecord(String url) {
        insertInfo(new DownloadInfo(0, 0, 0, 0, url));
    }
}
