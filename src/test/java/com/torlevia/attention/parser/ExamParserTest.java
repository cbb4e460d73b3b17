package com.torlevia.attention.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.torlevia.attention.common.AttentionDataItem;
import com.torlevia.attention.common.QuestionItem;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExamParserTest {

	@Test
	public void servedExamGivesItsQuestionsInOrder() throws Exception {
		String json = "{\"status\":\"1\",\"exam_id\":\"7\",\"exam_uid\":\"42\",\"exam_user\":\"u\",\"exam_begin\":\"t\","
				+ "\"exam_type\":\"1\",\"exam_cost\":\"50\",\"list\":["
				+ "{\"question_id\":\"11\",\"question_type\":\"4\",\"question_image\":\"http://img.example/q.png\","
				+ "\"question_title\":\"First?\",\"question_optionA\":\"a\",\"question_optionB\":\"b\",\"question_optionC\":\"c\","
				+ "\"question_optionD\":\"d\",\"question_answer\":\"C\",\"question_user\":\"author\",\"question_reference\":\"why\","
				+ "\"question_link\":\"http://ref.example\",\"new\":\"1\",\"question_difficulty\":\"2\"},"
				+ "{\"question_id\":\"12\",\"question_title\":\"Second?\",\"question_answer\":\"A\"}]}";
		AttentionDataItem exam = (AttentionDataItem) new ExamParser().parseExamList(json).get(0);
		assertEquals("7", exam.getExamId());
		List items = exam.getItems();
		assertEquals(2, items.size());
		QuestionItem first = (QuestionItem) items.get(0);
		assertEquals("11", first.getId());
		assertEquals("First?", first.getQuestion());
		assertEquals("C", first.getAnswer());
		assertEquals("4", first.getClassify());
		assertEquals("why", first.getExplanation());
		assertEquals("http://ref.example", first.getLink());
		assertEquals("http://img.example/q.png", first.getImageUrl());
		assertEquals("author", first.getAuthor());
		assertEquals("2", first.getLevel());
		assertEquals("1", first.getNewFlag());
		// a field the server leaves out stays null
		assertNull(((QuestionItem) items.get(1)).getLink());
	}

	@Test
	public void refusedExamCarriesTheErrorAndNoQuestions() throws Exception {
		AttentionDataItem exam = (AttentionDataItem) new ExamParser()
				.parseExamList("{\"status\":\"0\",\"errortitle\":\"银票不足\",\"error\":\"请先充值\"}").get(0);
		assertEquals("0", exam.getStatus());
		assertEquals("银票不足", exam.getErrorTitle());
		assertEquals("请先充值", exam.getError());
		assertNull(exam.getItems());
	}
}
