/*
 * Shows toasts from messages. What 0 stores a fixed network message in unusedText2 and shows it.
 * What 3 shows a centred toast with the lottery image placed before its text. Any other what value
 * does nothing.
 */
package com.torlevia.attention.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torlevia.R;

final class LotteryToastHandler extends Handler {
	final AttentionAnswerActivity activity;

	LotteryToastHandler(AttentionAnswerActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0: {
			activity.unusedText2 = "网络太慢！请稍候再试。";
			Toast.makeText(activity.getApplicationContext(), activity.unusedText2,
					Toast.LENGTH_SHORT).show();
		}
			break;
		case 3: {
			Toast toast = Toast.makeText(activity.getApplicationContext(),
					"恭喜您获得一次抽奖机会", Toast.LENGTH_SHORT);
			// 17 is Gravity.CENTER.
			toast.setGravity(17, 0, 0);
			LinearLayout toastMessageView = (LinearLayout) toast.getView();
			if (toastMessageView == null) {
				// A text toast has no view of its own for apps targeting API 30 and later, so the
				// message view is made here.
				toastMessageView = new LinearLayout(activity.getApplicationContext());
				TextView message = new TextView(activity.getApplicationContext());
				message.setText("恭喜您获得一次抽奖机会");
				toastMessageView.addView(message);
				toast.setView(toastMessageView);
			}
			ImageView imageMessage = new ImageView(activity.getApplicationContext());
			imageMessage.setImageResource(R.drawable.attention_ernie);
			// Index 0 puts the image ahead of the message, whether the view came from the toast or
			// was built above.
			toastMessageView.addView(imageMessage, 0);
			toast.show();
		}
			break;
		}
	}

}
