/*
 * Scan-list row: a name plus a selected flag, which the name constructor sets to true.
 */
package com.torlevia.music.content;

public final class ScanItem {
	private String name;
	private boolean selected;

	public ScanItem() {

	}

	public ScanItem(String name) {
		this.name = name;
		selected = true;
	}

	public final String getName() {
		return name;
	}

	public final boolean isSelected() {
		return selected;
	}

}
