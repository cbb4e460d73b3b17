/*
 * Holds one user's account fields, all kept as strings. The constructor sets all seven, only the
 * score has a getter, and toString prints every field.
 */
package com.torlevia.attention.common;

public final class AttentionUserInfoItem {
	private String uid;
	private String user_name;
	private String status;
	/**
	 * A string, so any arithmetic on it needs parsing first.
	 */
	private String score;
	private String jinpiao;
	private String money;
	private String mobile_phone;

	public AttentionUserInfoItem(String uid, String user_name, String status, String score, String jinpiao,
			String money, String mobile_phone) {
		this.uid = uid;
		this.user_name = user_name;
		this.status = status;
		this.score = score;
		this.jinpiao = jinpiao;
		this.money = money;
		this.mobile_phone = mobile_phone;
	}

	public final String getScore() {
		return score;
	}

	@Override
	public final String toString() {
		return "AttentionUserInfoDataItem [uid=" + uid + ", user_name=" + user_name + ", status=" + status + ", score="
				+ score + ", jinpiao=" + jinpiao + ", money=" + money + ", mobile_phone=" + mobile_phone + "]";
	}
}
