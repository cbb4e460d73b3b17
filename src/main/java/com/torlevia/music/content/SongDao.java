/*
 * Reads and writes the song table through MusicDbHelper, opening a database in each method and
 * closing it before returning. insertSong maps a Song's fields to columns, storing album and
 * artist by id. queryAllSongs joins song with artist and returns one String array per song.
 * getFilePaths returns every stored path in one delimited string.
 */
package com.torlevia.music.content;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * 歌曲增删改查
 */
public final class SongDao {

    private MusicDbHelper dbHelper;

    public SongDao(Context context) {
        dbHelper = new MusicDbHelper(context);
    }

    /**
     * 插入歌曲
     * @param song 歌曲
     * @return id
     */
    public final long insertSong(Song song) {
        // getAlbum() and getArtist() must not be null, since their ids are read below; otherwise a
        // NullPointerException is thrown.
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("displayName", song.getDisplayName());
        contentValues.put("filePath", song.getFilePath());
        contentValues.put("lyricPath", song.getLyricPath());
        contentValues.put("mimeType", song.getMimeType());
        contentValues.put("name", song.getName());
        contentValues.put("albumid", song.getAlbum().getId());
        contentValues.put("netUrl", song.getNetUrl());
        contentValues.put("durationTime", song.getDuration());
        contentValues.put("size", song.getSize());
        contentValues.put("artistid", song.getArtist().getId());
        contentValues.put("playerList", song.getPlayerList());
        // ContentValues stores these booleans as 1 or 0, which queryAllSongs later reads back with
        // getInt.
        contentValues.put("isDownFinish", song.isDownloaded());
        contentValues.put("isLike", song.isLiked());
        contentValues.put("isNet", song.isNet());
        // "name" is the null-column hack for an empty row; insert returns the new row id, or -1
        // when the insert fails.
        long returnValue = database.insert("song", "name",
                contentValues);
        database.close();
        return returnValue;
    }

    /**
     * 查询所有歌曲
     * @return 歌曲列表
     */
    public final List queryAllSongs() {
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        List songList = new ArrayList();
        // The inner join drops songs whose artistid matches no artist row; results are ordered by
        // displayName, descending.
        Cursor cursor = database.rawQuery("SELECT A.isLike,A._id,A.displayName,B.name,A.filePath FROM song AS A INNER JOIN artist AS B WHERE A.artistid=B._id ORDER BY displayName DESC", null);
        while (cursor.moveToNext()) {
            // Each element is {id, displayName passed through MusicUtils.stripExtension, artist
            // name, filePath, isLike as "1" or "0"}.
            songList.add(new String[] { String.valueOf(cursor.getInt(cursor.getColumnIndex("_id"))),
                    MusicUtils.stripExtension(cursor.getString(cursor.getColumnIndex("displayName"))),
                    cursor.getString(cursor.getColumnIndex("name")),
                    cursor.getString(cursor.getColumnIndex("filePath")),
                    String.valueOf(cursor.getInt(cursor.getColumnIndex("isLike"))) });
        }
        cursor.close();
        database.close();
        return songList;
    }

    /**
     * 查询所有歌曲路径，以$分隔
     */
    public final String getFilePaths() {
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        StringBuffer paths = new StringBuffer();
        // Rows come highest id first; paths /a.mp3 (id 1) and /b.mp3 (id 2) give
        // "$/b.mp3$$/a.mp3$", and an empty table gives "".
        Cursor cursor = database.rawQuery("SELECT filePath FROM song ORDER BY _id DESC", null);
        while (cursor.moveToNext()) {
            // Wrapping each path on both sides means a search for "$" + path + "$" matches only a
            // whole stored path, never a prefix of a longer one.
            paths.append("$")
                    .append(cursor.getString(cursor.getColumnIndex("filePath")))
                    .append("$");
        }
        cursor.close();
        database.close();
        return paths.toString();
    }
}
