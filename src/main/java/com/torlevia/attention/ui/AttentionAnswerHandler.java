/*
 * Runs the lucky-draw wheel of the answer screen on this handler's thread. It reads and writes the
 * fields of the AttentionAnswerActivity it was built with. A what of 1 is one tick: the highlight
 * moves one row around eight rows, and after ten full laps of a running spin spinDelay grows in
 * larger steps until the stop branch cancels countdownTask and schedules timeUpTask. A what of 2
 * blinks the landing row, then opens the prize dialog and fills it from spinResult.
 */
package com.torlevia.attention.ui;

import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlevia.R;
import com.torlevia.attention.common.SoundManager;

final class AttentionAnswerHandler extends Handler {

	final AttentionAnswerActivity activity;

	AttentionAnswerHandler(AttentionAnswerActivity attentionansweractivity) {
		super();
		activity = attentionansweractivity;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			// Rows are indexed 0 to 7. From row 7 the highlight wraps to row 0, and spinCounter
			// counts one finished lap.
			if (activity.spinResult < 7) {
				activity.ernieRows[activity.spinResult + 1].setPressed(true);
				activity.ernieRows[activity.spinResult].setPressed(false);
				activity.spinResult++;
			} else {
				activity.spinResult = 0;
				activity.ernieRows[activity.spinResult].setPressed(true);
				activity.ernieRows[7].setPressed(false);
				activity.spinCounter++;
			}

			// Example of the slowdown: a delay of 360 steps by 30 to 390 and then to 420, which
			// takes the stop branch on the next tick. Lower delays step by 2, 5, 10, 15 or 20
			// depending on their range.
			if (activity.spinRunning && activity.spinCounter >= 10) {
				// Spin has slowed down fully
				if (activity.spinDelay >= 420) {

					// After this point spinDelay only grows by 1, so while unusedCounter2 stays
					// the same this block runs at most once.
					if (activity.unusedCounter2 + 420 == activity.spinDelay) {
						activity.uiUpdateHandler
								.postDelayed(activity.timeUpTask, 200);
						// Remove auto ticking
						activity.uiUpdateHandler
								.removeCallbacks(activity.countdownTask);

						activity.startButton.setClickable(true);

						SoundManager.playSound(12, 0);
					}
					activity.spinDelay += 1;

					break;
				}

				if (activity.spinDelay < 50)
					activity.spinDelay += 2;
				else if (activity.spinDelay >= 50 && activity.spinDelay < 100)
					activity.spinDelay += 5;
				else if (activity.spinDelay >= 100 && activity.spinDelay < 180)
					activity.spinDelay += 10;
				else if (activity.spinDelay >= 180 && activity.spinDelay < 270)
					activity.spinDelay += 15;
				else if (activity.spinDelay >= 270 && activity.spinDelay < 330)
					activity.spinDelay += 20;
				else
					activity.spinDelay += 30;
			}
			break;
		case 2:
			// Counts below 8 blink the landing row: odd counts press it and even counts release
			// it, so it lights four times.
			if (activity.unusedCounter3 < 8) {
				activity.ernieRows[activity.spinResult]
						.setPressed(activity.unusedCounter3 % 2 != 0);
			} else {
				activity.uiUpdateHandler.removeCallbacks(activity.timeUpTask);
				activity.startButton
						.setBackgroundResource(R.drawable.attention_ernie_start_style);

				activity.prizeDialog.show();
				Window gameWindow = activity.prizeDialog.getWindow();
				gameWindow.setWindowAnimations(R.style.animationDialog);
				gameWindow.setContentView(R.layout.attention_ernie_dialog);

				activity.prizeTitleText = (TextView) gameWindow
						.findViewById(R.id.attention_ernie_dialog_tv);
				activity.prizeImage = (ImageView) gameWindow
						.findViewById(R.id.attention_ernie_dialog_iv);
				activity.prizeButton = (Button) gameWindow
						.findViewById(R.id.attention_ernie_dialog_btn);

				String prize_msg = "";
				// Odd rows carry a prize named by prizeNames at the same index. Even rows show a
				// thank-you message and the no-prize image.
				if (activity.spinResult % 2 != 0) {
					String prize = activity.prizeNames[activity.spinResult];
					prize_msg = "奖励" + prize + "银票";
				} else {
					prize_msg = "感谢参与，谢谢您的支持！";
				}

				activity.prizeTitleText.setText(prize_msg);
				activity.prizeImage
						.setImageResource(activity.spinResult % 2 != 0 ? R.drawable.attention_ernie_item_big
								: R.drawable.attention_ernie_no_big);
				activity.prizeButton
						.setOnClickListener(new AnswerDialogClickListener(this));
				// The counter is reset to 0, and the increment below leaves it at 1 for the next
				// round.
				activity.unusedCounter3 = 0;
			}
			activity.unusedCounter3++;

			break;
		default:
			break;
		}
		super.handleMessage(message);
	}
}
