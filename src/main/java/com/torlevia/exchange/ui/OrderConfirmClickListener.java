/*
 * Handles the sure and cancel buttons of OrderConfirmDialog. Sure reads the password and reason,
 * then starts OrderActionTask; cancel only dismisses the dialog.
 */
package com.torlevia.exchange.ui;

import android.view.View;
import android.widget.Toast;

import com.torlevia.R;

final class OrderConfirmClickListener implements View.OnClickListener {
	final OrderConfirmDialog dialog;
	
	OrderConfirmClickListener(OrderConfirmDialog d) {
		dialog = d;
	}
	
	@Override
	public final void onClick(View v) {
		// Clicks from any other view id do nothing.
		switch (v.getId()) {
			case R.id.sure :
				dialog.password = dialog.inputEdit.getText().toString();
				// reasonEdit exists only on cancel dialogs, so confirm dialogs keep reason as the
				// empty string.
				if (dialog.reasonEdit != null) {
					dialog.reason = dialog.reasonEdit.getText().toString();
				}
				// An empty password shows the prompt and returns before dismiss, so the dialog
				// stays open.
				if (!"".equals(dialog.password)) {
					new OrderActionTask(this).execute();
				} else {
					Toast.makeText(dialog.getContext(), "请输入您的密码！", Toast.LENGTH_SHORT).show();
					return;
				}
				// 请求已发出，继续执行关闭对话框
			case R.id.cancel :
				dialog.dismiss();
				break;
		}
	}
}
