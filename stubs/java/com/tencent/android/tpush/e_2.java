/*
 * Stand-in for the Tencent XG push SDK's notification action result (com.tencent.android.tpush,
 * under the short name the app imports), which no registry serves.
 */
package com.tencent.android.tpush;

public class e_2 {

	private final String customContent;
	private final long actionType;

	e_2(String customContent, long actionType) {
		this.customContent = customContent;
		this.actionType = actionType;
	}

	/** The notification's custom content, JSON text; null when it has none. */
	public String a() {
		return customContent;
	}

	/** What was done with the notification: 0 opened, 1 cleared. */
	public long b() {
		return actionType;
	}
}
