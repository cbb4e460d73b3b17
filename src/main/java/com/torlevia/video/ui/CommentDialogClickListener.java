/*
 * Handles the dialog's two buttons: cancel only dismisses the dialog, while confirm checks the
 * typed comment and score and, if they pass, dismisses the dialog and starts a CommentSubmitTask.
 */
package com.torlevia.video.ui;

import android.view.View;

import com.torlevia.R;
import com.torlevia.util.ToastUtil;

final class CommentDialogClickListener implements View.OnClickListener {
	
	CommentDialogClickListener(CommentDialog dialog) {
			this.dialog = dialog;
	}
		
	final CommentDialog dialog;

	/**
	 * Accepts only text that parses as an int no greater than 100; "abc" and "" fail to parse and
	 * give false, while "-5" passes.
	 */
	private static boolean isWithinLimit(String score) {
		try {
			return Integer.parseInt(score) <= 100;
		} catch (NumberFormatException e) {
			return false;
		}
	}
		

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {

		case R.id.bt_support_cancel: {
			dialog.dismiss();
			break;
		}
			
		case R.id.bt_support_confirm: {
						
			dialog.comment = dialog.commentEdit.getText().toString();
			dialog.score = dialog.scoreEdit.getText().toString();
			
			// ORs two flags, so value is nonzero when at least one field has text; if both are
			// empty it is 0 and a toast is shown instead.
			int value = ("".equals(dialog.score) ? 0 : 1)
					| ("".equals(dialog.comment) ? 0 : 1);
			
			if (value != 0) {
					
				// The limit includes 100. Anything above it shows a toast and keeps the dialog
				// open; an empty score (a comment alone) sponsors nothing.
				if("".equals(dialog.score) || isWithinLimit(dialog.score)){
					dialog.dismiss();
					CommentSubmitTask task = new CommentSubmitTask(dialog);
					task.execute(null, null, null);
				}else{
					ToastUtil.showToast(dialog.context, "赞助银票每次至多100张！").show();
				}
				
			} else {
				ToastUtil.showToast(dialog.context, "提交内容不能为空！").show();
			}
			
			break;
		}
		}

	}

}
