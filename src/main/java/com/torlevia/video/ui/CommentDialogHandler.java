/*
 * Turns CommentSubmitTask's outcome into a toast: what 0 shows the dialog's message, which holds
 * the server error, and what 1 shows a fixed success text.
 */
package com.torlevia.video.ui;

import android.os.Handler;
import android.os.Message;

import com.torlevia.util.ToastUtil;

final class CommentDialogHandler extends Handler{
	
	CommentDialogHandler(CommentDialog dialog){
		this.dialog = dialog;
	}
	
	private final CommentDialog dialog;

	 public final void handleMessage(Message msg) {
		 super.handleMessage(msg);
		 
		 switch(msg.what) {
			case 0:
				ToastUtil.showToast(dialog.context, dialog.message).show();
				break;
			case 1:
				ToastUtil.showToast(dialog.context, "提交成功！").show();
				break;
			}
	 }
	
}
