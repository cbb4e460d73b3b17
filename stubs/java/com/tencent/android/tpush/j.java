/*
 * Stand-in for the Tencent XG push SDK's shown notification (com.tencent.android.tpush, under the
 * short name the app imports), which no registry serves.
 */
package com.tencent.android.tpush;

public class j {

	private final long msgId;
	private final String title;
	private final String content;
	private final String activity;
	private final int actionType;

	j(long msgId, String title, String content, String activity, int actionType) {
		this.msgId = msgId;
		this.title = title;
		this.content = content;
		this.activity = activity;
		this.actionType = actionType;
	}

	public long a() {
		return msgId;
	}

	public String b() {
		return title;
	}

	public String c() {
		return content;
	}

	/** The activity that opening the notification starts; null when it names none. */
	public String d() {
		return activity;
	}

	/** The kind of action that opening the notification takes. */
	public int e() {
		return actionType;
	}
}
