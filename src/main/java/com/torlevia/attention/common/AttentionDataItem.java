/*
 * Holds one exam record as strings: ids for the exam and user, its start and type, a status, an
 * error title and message, and a raw list of items. Fields are filled only by the nine-argument
 * constructor. The no-argument constructor leaves every field null. Getters expose the exam id,
 * status, error fields and items, and toString prints every field.
 */
package com.torlevia.attention.common;

import java.util.List;

public final class AttentionDataItem {
	private String exam_uid;
	private String exam_id;// 考题ID
	private String exam_user;
	private String exam_begin;
	private String exam_type;
	private String status;
	private String errortitle;
	private String error;
	private List items;

	public AttentionDataItem() {
	}

	/**
	 * The second parameter, exam_test_id, is stored in exam_id, which getExamId returns.
	 */
	public AttentionDataItem(String exam_uid, String exam_test_id, String exam_user, String exam_begin,
			String exam_type, String status, String errortitle, String error, List items) {
		this.exam_uid = exam_uid;
		this.exam_id = exam_test_id;
		this.exam_user = exam_user;
		this.exam_begin = exam_begin;
		this.exam_type = exam_type;
		this.status = status;
		this.errortitle = errortitle;
		this.error = error;
		this.items = items;
	}

	public final String getExamId() {
		return exam_id;
	}

	public final String getStatus() {
		return status;
	}

	public final String getErrorTitle() {
		return errortitle;
	}

	public final String getError() {
		return error;
	}

	public final List getItems() {
		return items;
	}

	@Override
	public final String toString() {
		return "AttentionDataItem2 [exam_uid=" + exam_uid + ", exam_id=" + exam_id + ", exam_user=" + exam_user
				+ ", exam_begin=" + exam_begin + ", exam_type=" + exam_type + ", status=" + status + ", errortitle="
				+ errortitle + ", error=" + error + ", list=" + items + "]";
	}
}
