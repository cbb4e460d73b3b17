/*
 * Moves the answer screen on after a question. It clears the option marks, re-enables the options,
 * records the finished question's explanation, link and id, then increments currentIndex. Play
 * continues while the index is below 10 and wrongCount is not 4. Otherwise the four lists,
 * wrongCount, smoneyValue and answerType go to AttentionScoreActivity and the activity finishes.
 * uploadResult runs at the end of every path.
 */
package com.torlevia.attention.ui;

import android.content.Intent;
import android.view.View;

import com.torlevia.R;
import com.torlevia.attention.common.AttentionDataItem;
import com.torlevia.attention.common.QuestionItem;

final class NextQuestionTask implements Runnable {
	final AttentionAnswerActivity activity;

	NextQuestionTask(AttentionAnswerActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		activity.optionMark1.setVisibility(View.INVISIBLE);
		activity.optionMark2.setVisibility(View.INVISIBLE);
		activity.optionMark3.setVisibility(View.INVISIBLE);
		activity.optionMark4.setVisibility(View.INVISIBLE);
		activity.optionButton1.setEnabled(true);
		activity.optionButton2.setEnabled(true);
		activity.optionButton3.setEnabled(true);
		activity.optionButton4.setEnabled(true);

		// With no explanation, the explanation button gets the grey background and is disabled;
		// otherwise it is re-enabled with the normal background.
		if (((QuestionItem) ((AttentionDataItem) activity.answerSets
				.get(0)).getItems().get(activity.currentIndex)).getExplanation()
				.equals("")) {
			activity.resultButton1
					.setBackgroundResource(R.drawable.attention_button4);
			activity.resultButton1.setEnabled(false);
		} else {
			activity.resultButton1
					.setBackgroundResource(R.drawable.attention_button3);
			activity.resultButton1.setEnabled(true);
		}
		// An empty explanation or link is stored as null, so selectedItems and answerKeys still
		// gain one entry per question, in step with answerIds.
		activity.selectedItems
				.add(!((QuestionItem) ((AttentionDataItem) activity.answerSets
						.get(0)).getItems().get(activity.currentIndex))
						.getExplanation().equals("") ? ((QuestionItem) ((AttentionDataItem) activity.answerSets
						.get(0)).getItems().get(activity.currentIndex))
						.getExplanation() : null);
		activity.answerKeys.add(!((QuestionItem) ((AttentionDataItem) activity.answerSets
				.get(0)).getItems().get(activity.currentIndex)).getLink()
				.equals("") ? ((QuestionItem) ((AttentionDataItem) activity.answerSets
				.get(0)).getItems().get(activity.currentIndex))
				.getLink() : null);
		activity.answerIds
				.add(((QuestionItem) ((AttentionDataItem) activity.answerSets
						.get(0)).getItems().get(activity.currentIndex))
						.getId());
		// The index moves before the checks, so 10 means the tenth question was just recorded:
		// after index 9 it becomes 10 and the score screen opens.
		activity.currentIndex = activity.currentIndex + 1;
		// Only a wrongCount of exactly 4 ends the round early, whatever the index.
		if (activity.wrongCount != 4) {
			if (activity.currentIndex < 10) {
				activity.showQuestion();
				activity.startCountdown();
			} else {
				activity.answeredFlag = "1";
				Intent intent = new Intent();
				intent.putStringArrayListExtra("scoreList",
						activity.selectedAnswers);
				intent.putStringArrayListExtra("infoList",
						activity.selectedItems);
				intent.putStringArrayListExtra("linkList",
						activity.answerKeys);
				intent.putStringArrayListExtra("idList", activity.answerIds);
				intent.putExtra("Fcounts", activity.wrongCount);
				intent.putExtra("SMoney", activity.smoneyValue);
				intent.putExtra("type", activity.answerType);
				intent.setClass(activity, AttentionScoreActivity.class);
				activity.startActivity(intent);
				activity.finish();
			}
		} else {
			activity.answeredFlag = "1";
			Intent intent = new Intent();
			intent.putStringArrayListExtra("scoreList",
					activity.selectedAnswers);
			intent.putStringArrayListExtra("infoList", activity.selectedItems);
			intent.putStringArrayListExtra("linkList", activity.answerKeys);
			intent.putStringArrayListExtra("idList", activity.answerIds);
			intent.putExtra("Fcounts", activity.wrongCount);
			intent.putExtra("SMoney", activity.smoneyValue);
			intent.putExtra("type", activity.answerType);
			intent.setClass(activity, AttentionScoreActivity.class);
			activity.startActivity(intent);
			activity.finish();
		}
		// This still runs after startActivity and finish, because finish does not stop the rest of
		// this method.
		activity.uploadResult();
	}
}
