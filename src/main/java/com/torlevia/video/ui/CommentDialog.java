/*
 * Collects a comment and a score in a custom-styled dialog and holds the state its helpers share.
 * CommentDialogClickListener copies both fields into comment and score, CommentSubmitTask sends
 * them and fills results and message, and CommentDialogHandler shows the outcome as a toast. The
 * edit views and the handler are assigned only in onCreate, so the listener and the task depend on
 * the dialog having been shown first.
 */
package com.torlevia.video.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.torlevia.R;

import java.util.ArrayList;
import java.util.List;

public final class CommentDialog extends Dialog {

	private Button cancelButton;
	private Button confirmButton;
	EditText commentEdit;
	EditText scoreEdit;
	String comment = "";
	String score = "";
	String message = "";
	Context context;
	Handler commentHandler;
	List results = new ArrayList();
	private View.OnClickListener clickListener = new CommentDialogClickListener(this);
	
	public CommentDialog(Context context) {
		super(context, R.style.CustomDialog);
		this.context = context;
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comment_dialog);

		confirmButton = (Button) findViewById(R.id.bt_support_confirm);
		cancelButton = (Button) findViewById(R.id.bt_support_cancel);
		commentEdit = (EditText)findViewById(R.id.et_video_comments);
		scoreEdit = (EditText)findViewById(R.id.et_support_money_count);
		confirmButton.setOnClickListener(clickListener);
		cancelButton.setOnClickListener(clickListener);
		commentHandler = new CommentDialogHandler(this);
	}
}
