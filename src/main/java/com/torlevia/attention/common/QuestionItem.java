package com.torlevia.attention.common;

/**
 * One question of an exam, held as the strings ExamParser reads from the "list" array. Any field
 * the server leaves out stays null.
 */
public final class QuestionItem {
	private String question_id;// 题目ID
	private String question_title;
	private String question_image;// 题目图片地址
	private String question_type;// 分类序号
	private String question_optionA;
	private String question_optionB;
	private String question_optionC;
	private String question_optionD;
	private String question_answer;// 正确答案 A-D
	private String question_uid;
	private String question_user;// 出题者
	private String question_difficulty;// 难度 0-3
	private String question_reference;// 参考资料（答案解释）
	private String question_link;// 参考链接
	private String new_flag;// "1" 为新题

	public QuestionItem(String question_id, String question_title, String question_image, String question_type,
			String question_optionA, String question_optionB, String question_optionC, String question_optionD,
			String question_answer, String question_uid, String question_user, String question_difficulty,
			String question_reference, String question_link, String new_flag) {
		this.question_id = question_id;
		this.question_title = question_title;
		this.question_image = question_image;
		this.question_type = question_type;
		this.question_optionA = question_optionA;
		this.question_optionB = question_optionB;
		this.question_optionC = question_optionC;
		this.question_optionD = question_optionD;
		this.question_answer = question_answer;
		this.question_uid = question_uid;
		this.question_user = question_user;
		this.question_difficulty = question_difficulty;
		this.question_reference = question_reference;
		this.question_link = question_link;
		this.new_flag = new_flag;
	}

	public final String getId() {
		return question_id;
	}

	public final String getQuestion() {
		return question_title;
	}

	public final String getImageUrl() {
		return question_image;
	}

	public final String getClassify() {
		return question_type;
	}

	public final String getOptionA() {
		return question_optionA;
	}

	public final String getOptionB() {
		return question_optionB;
	}

	public final String getOptionC() {
		return question_optionC;
	}

	public final String getOptionD() {
		return question_optionD;
	}

	public final String getAnswer() {
		return question_answer;
	}

	public final String getAuthor() {
		return question_user;
	}

	public final String getLevel() {
		return question_difficulty;
	}

	public final String getExplanation() {
		return question_reference;
	}

	public final String getLink() {
		return question_link;
	}

	public final String getNewFlag() {
		return new_flag;
	}
}
