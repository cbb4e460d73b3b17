/*
 * Rebuilds a Song from a Parcel by reading its fields in a fixed order, which must match the order
 * in which the Song was written. Album and artist come back as Serializable objects, and the three
 * flags are packed into one boolean array.
 */
package com.torlevia.music.content;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * bean对象创建
 */
final class SongCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        Song song = new Song();
        song.id = parcel.readInt();
        song.album = (Album) parcel.readSerializable();
        song.artist = (Artist) parcel.readSerializable();
        song.name = parcel.readString();
        song.displayName = parcel.readString();
        song.lyricPath = parcel.readString();
        song.duration = parcel.readInt();
        song.size = parcel.readInt();
        // readBooleanArray needs an array of the written length; index 0 is liked, 1 is isNet and
        // 2 is downloaded.
        boolean[] flag = new boolean[3];
        parcel.readBooleanArray(flag);
        song.liked = flag[0];
        song.isNet = flag[1];
        song.downloaded = flag[2];
        song.netUrl = parcel.readString();
        song.filePath = parcel.readString();
        song.mimeType = parcel.readString();
        song.playerList = parcel.readString();
        return song;
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns a Song[] so that typed arrays of Song can be built from the parcel.
        return new Song[size];
    }
}
