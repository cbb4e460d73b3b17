/*
 * Shows the explanation and reference link of one question from the activity's first answer set,
 * with favorite and back buttons. Before reading the question, onCreate adjusts currentIndex on
 * the activity itself, so opening the dialog changes the shared index.
 */
package com.torlevia.attention.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.torlevia.R;
import com.torlevia.attention.common.AttentionDataItem;
import com.torlevia.attention.common.QuestionItem;

final class ScoreDialog2 extends Dialog {
	final AttentionAnswerActivity activity;

	private String text = "";
	private Window window = null;

	public ScoreDialog2(AttentionAnswerActivity activity, Context context) {
		super(context, R.style.CustomDialog);
		this.activity = activity;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.attention_scoredialog);

		window = this.getWindow();
		window.setWindowAnimations(R.style.animationDialog);
		TextView tv1 = (TextView) findViewById(R.id.attention_score_dialog_tv1);
		TextView tv2 = (TextView) findViewById(R.id.attention_score_dialog_tv2);
		// A last result of "0" steps the index back one, but never below 0. An index of 8 or more
		// also steps back one. For example, with "0" and index 8, the first check makes it 7 and
		// the second then leaves it at 7.
		if ("0".equals(activity.lastResult) && activity.currentIndex > 0) {
			activity.currentIndex = activity.currentIndex - 1;
		}
		if (activity.currentIndex >= 8) {
			activity.currentIndex = activity.currentIndex - 1;
		}

		// An empty explanation is replaced by fixed text with the same full-width indent, and an
		// empty link leaves the second line blank.
		if (!"".equals(((QuestionItem) ((AttentionDataItem) activity.answerSets
				.get(0)).getItems().get(activity.currentIndex)).getExplanation())) {
			tv1.setText("　　"
					+ ((QuestionItem) ((AttentionDataItem) activity.answerSets
							.get(0)).getItems().get(activity.currentIndex)).getExplanation());
		} else {
			tv1.setText("　　此题为脑经急转弯，请自行搜索答案！");
		}
		if (!"".equals(((QuestionItem) ((AttentionDataItem) activity.answerSets
				.get(0)).getItems().get(activity.currentIndex)).getLink())) {
			tv2.setText("参考链接："
					+ ((QuestionItem) ((AttentionDataItem) activity.answerSets
							.get(0)).getItems().get(activity.currentIndex)).getLink());
		} else {
			tv2.setText("");
		}
		Button favBtn = (Button) findViewById(R.id.attention_score_dialog_btn1);
		Button backBtn = (Button) findViewById(R.id.attention_score_dialog_btn2);
		// Favorite starts the submit through FavoriteClickListener; back only dismisses.
		favBtn.setOnClickListener(new FavoriteClickListener(this));
		backBtn.setOnClickListener(new DismissClickListener(this));

	}

}
