/*
 * Stand-in for the Tencent XG push SDK's text message (com.tencent.android.tpush, under the short
 * name the app imports), which no registry serves: a message handed to the app, not shown.
 */
package com.tencent.android.tpush;

public class k {

	private final String customContent;

	k(String customContent) {
		this.customContent = customContent;
	}

	/** The message's custom content, JSON text; null when it has none. */
	public String a() {
		return customContent;
	}
}
