/*
 * Routes clicks on the answer screen to AttentionAnswerActivity, reading and writing its fields
 * directly. The four option buttons share one flow. Each records the chosen letter, pauses the
 * last-seconds sounds, stops music and the countdown, and compares the letter with the current
 * question's answer. The outcome then goes to a method chosen by answerType: "1", "2", "0" or "3".
 * The result-panel buttons open the explanation dialog, move on or restart, or leave for the score
 * screen; the other buttons open the question image, share the question, or open the hint bag.
 * Every question lookup takes item currentIndex of the first entry in answerSets, so that index
 * must be in range for the current set when any such button is clicked.
 */
package com.torlevia.attention.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.torlevia.R;
import com.torlevia.attention.common.AttentionDataItem;
import com.torlevia.attention.common.QuestionItem;
import com.torlevia.attention.common.SoundManager;
import com.torlevia.shareto.SharetoQqOrSinaActivity;

/**
 * onClick tells the buttons apart by view id, so the same listener can be set on each of them; it
 * holds the activity whose fields it changes.
 */
final class AnswerClickListener implements View.OnClickListener {
	final AttentionAnswerActivity activity;

	AnswerClickListener(AttentionAnswerActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.attention_answer_button1: {
			// Records which option was picked in every mode; buttons 2 to 4 store "B", "C" and "D"
			// the same way.
			activity.lastResultFlag = "A";

			// The sounds are paused only while 1 to 5 seconds remain: at 3 seconds left they are
			// paused, at 0 or 6 they are not. Music and the countdown are stopped in every case
			// before the answer is judged.
			if (activity.remainingSeconds <= 5 && activity.remainingSeconds > 0) {
				SoundManager.pauseSounds();
			}
			SoundManager.stopMusic();
			activity.stopCountdown();

			// Mode "1" judges the answer in place. A right answer appends "1" to selectedAnswers
			// and a wrong one "0", so the list gains one score per answered question, in order.
			// The option number 1 to 4 tells showOptionResult which option was pressed.
			if (activity.answerType.equals("1")) {

				if (((QuestionItem) ((AttentionDataItem) activity.answerSets
						.get(0)).getItems().get(activity.currentIndex)).getAnswer().equals(
						"A")) {
					activity.selectedAnswers.add("1");
					activity.showOptionResult(true, 1);
				} else {
					activity.selectedAnswers.add("0");
					activity.showOptionResult(false, 1);
				}

				// The adapter is invalidated so its views redraw, then scheduleNextQuestion moves
				// on without any further press.
				activity.answerAdapter.notifyDataSetInvalidated();
				activity.scheduleNextQuestion();
			} else if (activity.answerType.equals("2")) {
				// Mode "2" hides the option area (8 is View.GONE) and shows the result panel (0 is
				// View.VISIBLE) before judging. Only a right answer calls updateBattery, and
				// showAnswerResult gets the verdict, the question index and the option number.
				activity.answerLayout.setVisibility(8);
				activity.resultPanel.setVisibility(0);

				if (((QuestionItem) ((AttentionDataItem) activity.answerSets
						.get(0)).getItems().get(activity.currentIndex)).getAnswer().equals(
						"A")) {
					activity.updateBattery();

					activity.showAnswerResult(true, activity.currentIndex, 1);
				} else {

					activity.showAnswerResult(false, activity.currentIndex, 1);
				}

			} else if (activity.answerType.equals("0")) {
				// Modes "0" and "3" only pass the verdict on, to showFinalResult and startErnie
				// respectively.
				if (((QuestionItem) ((AttentionDataItem) activity.answerSets.get(0))
						.getItems().get(activity.currentIndex)).getAnswer().equals("A")) {
					activity.showFinalResult(true);
				} else {

					activity.showFinalResult(false);
				}

			} else if (activity.answerType.equals("3")) {
				if (((QuestionItem) ((AttentionDataItem) activity.answerSets.get(0))
						.getItems().get(activity.currentIndex)).getAnswer().equals("A")) {
					activity.startErnie(true);
				} else {

					activity.startErnie(false);
				}

			}
		}
			break;
		// Same flow as the first option, with letter "B" and option number 2.
		case R.id.attention_answer_button2: {
			activity.lastResultFlag = "B";
			if (activity.remainingSeconds <= 5 && activity.remainingSeconds > 0) {
				SoundManager.pauseSounds();
			}
			SoundManager.stopMusic();
			activity.stopCountdown();
			if (activity.answerType.equals("1")) {

				if (((QuestionItem) ((AttentionDataItem) activity.answerSets
						.get(0)).getItems().get(activity.currentIndex)).getAnswer().equals(
						"B")) {
					activity.selectedAnswers.add("1");
					activity.showOptionResult(true, 2);
				} else {
					activity.selectedAnswers.add("0");
					activity.showOptionResult(false, 2);
				}
				activity.answerAdapter.notifyDataSetInvalidated();
				activity.scheduleNextQuestion();
			} else if (activity.answerType.equals("2")) {

				activity.answerLayout.setVisibility(8);
				activity.resultPanel.setVisibility(0);

				if (((QuestionItem) ((AttentionDataItem) activity.answerSets
						.get(0)).getItems().get(activity.currentIndex)).getAnswer().equals(
						"B")) {
					activity.updateBattery();

					activity.showAnswerResult(true, activity.currentIndex, 2);
				} else {
					activity.showAnswerResult(false, activity.currentIndex, 2);
				}
			} else if (activity.answerType.equals("0")) {
				if (((QuestionItem) ((AttentionDataItem) activity.answerSets.get(0))
						.getItems().get(activity.currentIndex)).getAnswer().equals("B")) {
					activity.showFinalResult(true);
				} else {

					activity.showFinalResult(false);
				}

			} else if (activity.answerType.equals("3")) {
				if (((QuestionItem) ((AttentionDataItem) activity.answerSets.get(0))
						.getItems().get(activity.currentIndex)).getAnswer().equals("B")) {
					activity.startErnie(true);
				} else {

					activity.startErnie(false);
				}

			}
		}
			break;
		// Same flow as the first option, with letter "C" and option number 3.
		case R.id.attention_answer_button3: {
			activity.lastResultFlag = "C";
			if (activity.remainingSeconds <= 5 && activity.remainingSeconds > 0) {
				SoundManager.pauseSounds();
			}
			SoundManager.stopMusic();
			activity.stopCountdown();
			if (activity.answerType.equals("1")) {

				if (((QuestionItem) ((AttentionDataItem) activity.answerSets
						.get(0)).getItems().get(activity.currentIndex)).getAnswer().equals(
						"C")) {
					activity.selectedAnswers.add("1");
					activity.showOptionResult(true, 3);
				} else {
					activity.selectedAnswers.add("0");
					activity.showOptionResult(false, 3);
				}
				activity.answerAdapter.notifyDataSetInvalidated();
				activity.scheduleNextQuestion();
			} else if (activity.answerType.equals("2")) {

				activity.answerLayout.setVisibility(8);
				activity.resultPanel.setVisibility(0);

				if (((QuestionItem) ((AttentionDataItem) activity.answerSets
						.get(0)).getItems().get(activity.currentIndex)).getAnswer().equals(
						"C")) {
					activity.updateBattery();

					activity.showAnswerResult(true, activity.currentIndex, 3);
				} else {

					activity.showAnswerResult(false, activity.currentIndex, 3);
				}

			} else if (activity.answerType.equals("0")) {
				if (((QuestionItem) ((AttentionDataItem) activity.answerSets.get(0))
						.getItems().get(activity.currentIndex)).getAnswer().equals("C")) {
					activity.showFinalResult(true);
				} else {

					activity.showFinalResult(false);
				}

			} else if (activity.answerType.equals("3")) {
				if (((QuestionItem) ((AttentionDataItem) activity.answerSets.get(0))
						.getItems().get(activity.currentIndex)).getAnswer().equals("C")) {
					activity.startErnie(true);
				} else {

					activity.startErnie(false);
				}

			}
		}
			break;
		// Same flow as the first option, with letter "D" and option number 4.
		case R.id.attention_answer_button4: {
			activity.lastResultFlag = "D";
			if (activity.remainingSeconds <= 5 && activity.remainingSeconds > 0) {
				SoundManager.pauseSounds();
			}
			SoundManager.stopMusic();
			activity.stopCountdown();
			if (activity.answerType.equals("1")) {

				if (((QuestionItem) ((AttentionDataItem) activity.answerSets
						.get(0)).getItems().get(activity.currentIndex)).getAnswer().equals(
						"D")) {
					activity.selectedAnswers.add("1");
					activity.showOptionResult(true, 4);
				} else {
					activity.selectedAnswers.add("0");
					activity.showOptionResult(false, 4);
				}
				activity.answerAdapter.notifyDataSetInvalidated();
				activity.scheduleNextQuestion();
			} else if (activity.answerType.equals("2")) {

				activity.answerLayout.setVisibility(8);
				activity.resultPanel.setVisibility(0);

				if (((QuestionItem) ((AttentionDataItem) activity.answerSets
						.get(0)).getItems().get(activity.currentIndex)).getAnswer().equals(
						"D")) {
					activity.updateBattery();

					activity.showAnswerResult(true, activity.currentIndex, 4);
				} else {

					activity.showAnswerResult(false, activity.currentIndex, 4);
				}

			} else if (activity.answerType.equals("0")) {
				if (((QuestionItem) ((AttentionDataItem) activity.answerSets.get(0))
						.getItems().get(activity.currentIndex)).getAnswer().equals("D")) {
					activity.showFinalResult(true);
				} else {

					activity.showFinalResult(false);
				}

			} else if (activity.answerType.equals("3")) {
				if (((QuestionItem) ((AttentionDataItem) activity.answerSets.get(0))
						.getItems().get(activity.currentIndex)).getAnswer().equals("D")) {
					activity.startErnie(true);
				} else {

					activity.startErnie(false);
				}

			}
		}
			break;
		case R.id.attention_result_button1: {

			// Submits with this tag, then opens ScoreDialog2, whose onCreate may step currentIndex
			// back before it shows the explanation.
			activity.submitAnswer("checkreference");
			activity.hintDialog = new ScoreDialog2(activity, activity);
			activity.hintDialog.show();

		}
			break;
		case R.id.attention_result_button2: {
			// Stops the timer and disables all four options, so no answer can be given while the
			// next step runs.
			activity.timerRunning = false;
			activity.optionButton1.setEnabled(false);
			activity.optionButton2.setEnabled(false);
			activity.optionButton3.setEnabled(false);
			activity.optionButton4.setEnabled(false);
			// When unusedValue6 is "0", only the info dialog is shown and nothing else changes.
			if (activity.unusedValue6.equals("0")) {
				activity.showInfoDialog();
			} else if (activity.answerType.equals("0") || activity.answerType.equals("3")) {
				activity.timerRunning = false;
				com.torlevia.attention.ui.InitTask task = new com.torlevia.attention.ui.InitTask(activity, activity);
				task.execute();
				activity.answerLayout.setVisibility(0);
				activity.resultPanel.setVisibility(8);
				activity.currentIndex = 0;
				activity.questionText.setText("");
				activity.countdownText.setText("00");
				activity.numberText.setText("0");
				activity.progressBar.setProgress(0);
				activity.authorText.setText("");
				activity.optionButton1.setText("");
				activity.optionButton2.setText("");
				activity.optionButton3.setText("");
				activity.optionButton4.setText("");

			}

			else if (activity.answerType.equals("2")) {

				// Mode "2" without a recorded answer goes to AttentionCoherentActivity and closes
				// this screen. Otherwise the next question is shown; once currentIndex reaches 8
				// it goes back to 0 and InitTask runs, so index 7 becomes 8 and starts the reload.
				if (!activity.answered) {
					Intent intent = new Intent(activity, AttentionCoherentActivity.class);
					activity.startActivity(intent);
					activity.finish();
				} else {
					activity.answerLayout.setVisibility(0);
					activity.resultPanel.setVisibility(8);
					activity.questionText.setText("");
					activity.countdownText.setText("00");
					activity.progressBar.setProgress(0);
					activity.currentIndex = activity.currentIndex + 1;
					if (activity.currentIndex < 8) {
						activity.showQuestion();
						activity.startCountdown();
					} else {
						activity.currentIndex = 0;
						com.torlevia.attention.ui.InitTask task = new com.torlevia.attention.ui.InitTask(activity, activity);
						task.execute();
					}
				}
				// Whichever branch ran above, the result is uploaded only when the second result
				// button carries this exact label.
				if (activity.resultButton2.getText().toString().equals("继续挑战")) {
					activity.uploadResult();
				}

			}
		}
			break;
		case R.id.attention_result_button3: {
			// A reward is sent only in mode "2", when the third button carries this exact label.
			// The amount follows the index reached: 0→5, 1→10, 2→20, 3→40, 4→80, 5→160, 6→300,
			// 8→500. Any other index keeps the empty string.
			if (activity.answerType.equals("2")
					&& activity.resultButton3.getText().toString().equals("领奖")) {
				String smoneyValue = "";
				if (activity.currentIndex == 0) {
					smoneyValue = "5";
				} else if (activity.currentIndex == 1) {
					smoneyValue = "10";
				} else if (activity.currentIndex == 2) {
					smoneyValue = "20";
				} else if (activity.currentIndex == 3) {
					smoneyValue = "40";
				} else if (activity.currentIndex == 4) {
					smoneyValue = "80";
				} else if (activity.currentIndex == 5) {
					smoneyValue = "160";
				} else if (activity.currentIndex == 6) {
					smoneyValue = "300";
				} else if (activity.currentIndex == 8) {
					smoneyValue = "500";
				}

				// For indexes 0 to 6, the index is advanced and answeredFlag set before
				// uploadResult runs, so the upload sees the higher index; for example, 3 becomes
				// 4.
				if (activity.currentIndex <= 6) {
					activity.currentIndex = activity.currentIndex + 1;
					activity.answeredFlag = "1";
					activity.uploadResult();
				}
				// The four per-question lists, the mode and the amount go to
				// AttentionScoreActivity under these keys.
				Intent intent2 = new Intent();
				intent2.putStringArrayListExtra("scoreList",
						activity.selectedAnswers);
				intent2.putStringArrayListExtra("infoList",
						activity.selectedItems);
				intent2.putStringArrayListExtra("linkList",
						activity.answerKeys);
				intent2.putStringArrayListExtra("idList",
						activity.answerIds);

				intent2.putExtra("type", activity.answerType);
				intent2.putExtra("SMoney", smoneyValue);
				intent2.setClass(activity,
						AttentionScoreActivity.class);
				activity.startActivity(intent2);

			} else if (!activity.answerType.equals("3")) {

				SoundManager.playTrack(R.raw.backgroud);
			}
			activity.finish();
		}
			break;
		case R.id.attention_answer_detilimagebut:
			// The current question's image screen opens only when its URL is neither null nor
			// empty, and the static flag is set only in that case.
			activity.questionClassKey = ((QuestionItem) ((AttentionDataItem) activity.answerSets
					.get(0)).getItems().get(activity.currentIndex)).getImageUrl();
			if (activity.questionClassKey != null && !activity.questionClassKey.equals("")) {
				Intent intent = new Intent();
				intent.putExtra("imageUrl", activity.questionClassKey);
				intent.setClass(activity, AttentionDetailImagew.class);
				activity.startActivity(intent);
				AttentionAnswerActivity.timeoutBroadcastEnabled = true;
			}
			break;
		case R.id.attention_share_qq: {
			// Both share buttons send the current question's id, title, image URL and a
			// description of the four options. The QQ description joins them as "A:…B:…" with no
			// separators.
			activity.unusedValue1 = ((QuestionItem) ((AttentionDataItem) activity.answerSets.get(0)).getItems()
					.get(activity.currentIndex)).getId();
			activity.questionClassKey = ((QuestionItem) ((AttentionDataItem) activity.answerSets.get(0)).getItems()
					.get(activity.currentIndex)).getImageUrl();
			String des = "A:" + activity.optionText1 + "B:" + activity.optionText2 + "C:"
					+ activity.optionText3 + "D:" + activity.optionText4;
			Intent intent = new Intent();
			intent.setClass(activity, SharetoQqOrSinaActivity.class);
			intent.putExtra("from", "QQ");
			intent.putExtra("type", "attention");
			intent.putExtra("id", activity.unusedValue1);
			intent.putExtra("title", activity.questionText1);
			intent.putExtra("des", des);
			intent.putExtra("imgurl", activity.questionClassKey);
			activity.startActivity(intent);
		}
			break;
		// Same as the QQ case, except that "from" is "Sina" and the options are separated by
		// semicolons and spaces.
		case R.id.attention_share_sina: {
			activity.unusedValue1 = ((QuestionItem) ((AttentionDataItem) activity.answerSets.get(0)).getItems()
					.get(activity.currentIndex)).getId();
			activity.questionClassKey = ((QuestionItem) ((AttentionDataItem) activity.answerSets.get(0)).getItems()
					.get(activity.currentIndex)).getImageUrl();
			String des = "A:" + activity.optionText1 + ";   B:" + activity.optionText2
					+ ";   C:" + activity.optionText3 + ";   D:" + activity.optionText4;
			Intent intent = new Intent();
			intent.setClass(activity, SharetoQqOrSinaActivity.class);
			intent.putExtra("from", "Sina");
			intent.putExtra("type", "attention");
			intent.putExtra("id", activity.unusedValue1);
			intent.putExtra("title", activity.questionText1);
			intent.putExtra("des", des);
			intent.putExtra("imgurl", activity.questionClassKey);
			activity.startActivity(intent);
		}
			break;
		case R.id.attention_answer_package:
			// The hint bag opens only when unusedValue6 is "1"; any other value shows a short
			// toast instead.
			if (activity.unusedValue6.equals("1")) {
				activity.showHintBagDialog();
			} else {
				Toast.makeText(activity.getApplicationContext(), "您的余额不足!无法使用。",
						Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}
}
