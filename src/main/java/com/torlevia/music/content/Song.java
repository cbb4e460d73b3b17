/*
 * Parcelable song model whose fields mirror the song table's columns, with album and artist nested
 * as Serializable objects. The fields are package-private; lyricPath, netUrl and the liked, isNet
 * and downloaded flags have only getters and clear or unset methods here. writeToParcel flattens
 * the fields into a fixed order, and CREATOR must read them back in that same order.
 */
package com.torlevia.music.content;

import android.os.Parcel;
import android.os.Parcelable;

public class Song implements Parcelable {
	int id;
	Album album;
	Artist artist;
	String name;
	String displayName;
	int duration;
	int size;
	boolean liked;
	boolean downloaded;
	boolean isNet;
	String netUrl;
	String lyricPath;
	String filePath;
	String mimeType;
	String playerList;

	/**
	 * Parcelable requires this public static CREATOR field to rebuild instances from a Parcel.
	 */
	public static final Creator CREATOR = new SongCreator();

	@Override
	public int describeContents() {
		// 0 means the parcel carries no file descriptors.
		return 0;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public final void setDuration(int duration) {
		this.duration = duration;
	}

	public final void setSize(int size) {
		this.size = size;
	}

	public final void setAlbum(Album album) {
		this.album = album;
	}

	public final void setArtist(Artist artist) {
		this.artist = artist;
	}

	public final void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public final void setMimeType(String mimeType) {
		this.mimeType = mimeType;
	}

	public final void setPlayerList(String playerList) {
		this.playerList = playerList;
	}

	public final String getLyricPath() {
		return lyricPath;
	}

	public final void clearLyricPath() {
		this.lyricPath = null;
	}

	public final Album getAlbum() {
		return album;
	}

	public final Artist getArtist() {
		return artist;
	}

	public final String getName() {
		return name;
	}

	public final String getDisplayName() {
		return displayName;
	}

	public final int getDuration() {
		return duration;
	}

	public final int getSize() {
		return size;
	}

	public final boolean isLiked() {
		return liked;
	}

	public final void unsetLiked() {
		this.liked = false;
	}

	public final String getNetUrl() {
		return netUrl;
	}

	public final void clearNetUrl() {
		this.netUrl = null;
	}

	public final String getFilePath() {
		return filePath;
	}

	public final String getMimeType() {
		return mimeType;
	}

	public final String getPlayerList() {
		return playerList;
	}

	public final boolean isNet() {
		return isNet;
	}

	public final void unsetNet() {
		this.isNet = false;
	}

	public final boolean isDownloaded() {
		return downloaded;
	}

	public final void unsetDownloaded() {
		this.downloaded = false;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		// Written with Java serialization, so Album and Artist must stay Serializable.
		dest.writeSerializable(album);
		dest.writeSerializable(artist);
		dest.writeString(name);
		dest.writeString(displayName);
		dest.writeString(lyricPath);
		dest.writeInt(duration);
		dest.writeInt(size);
		// The three flags travel as one boolean array in the order liked, isNet, downloaded, which
		// differs from the field order; the reader must unpack the same positions.
		dest.writeBooleanArray(new boolean[] { liked, isNet, downloaded });
		dest.writeString(netUrl);
		dest.writeString(filePath);
		dest.writeString(mimeType);
		dest.writeString(playerList);
	}
}
