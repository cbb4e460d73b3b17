/*
 * Serializable artist record of id, name and picture path, mirroring the artist table; being
 * Serializable lets Song write it into a Parcel. Only id has a setter.
 */
package com.torlevia.music.content;

import java.io.Serializable;

public final class Artist implements Serializable {
	private int id;
	private String name;
	private String picPath;

	public Artist() {

	}

	public Artist(int id, String name, String picPath) {
		this.id = id;
		this.name = name;
		this.picPath = picPath;
	}

	public final int getId() {
		return id;
	}

	public final void setId(int id) {
		this.id = id;
	}

	public final String getName() {
		return name;
	}

	public final String getPicPath() {
		return picPath;
	}
}
