/*
 * Asks for the exchange password before an order is submitted, using a shared dialog layout whose
 * content text and edit field are made visible. Both buttons go to PasswordDialogClickListener,
 * which reads codeInput and activity directly; this is why those two fields are package-visible.
 * Submission itself starts from that listener, not from this class.
 */
package com.torlevia.exchange.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.torlevia.R;

public final class ExchangePasswordDialog extends Dialog {
	/**
	 * Built in the field initializer, before the constructor body assigns activity. This is
	 * harmless because the listener only stores the dialog and reads activity when a click
	 * arrives.
	 */
	private View.OnClickListener clickListener = new PasswordDialogClickListener(this);
	private Context context;
	EditText codeInput;
	private Button sureButton;
	private Button cancelButton;
	private TextView titleView;
	private TextView contentView;
	final ExchangeConfirmActivity activity;

	public ExchangePasswordDialog(ExchangeConfirmActivity exchangeConfirmActivity, Context context) {
		super(context, R.style.CustomDialog);
		this.activity = exchangeConfirmActivity;
		this.context = context;
	}

	@Override
	protected final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.dialoginvite);

		this.titleView = (TextView) findViewById(R.id.title);
		this.contentView = (TextView) findViewById(R.id.content);
		// 0 is the value of View.VISIBLE.
		this.contentView.setVisibility(0);
		this.titleView.setText("G\u60c5\u5151\u6362");
		this.contentView.setText("\u60a8\u786e\u5b9a\u5151\u6362\u8be5\u5546\u54c1\u5417\uff1f");

		this.sureButton = ((Button) findViewById(R.id.sure));
		this.cancelButton = ((Button) findViewById(R.id.cancel));

		this.codeInput = ((EditText) findViewById(R.id.edit));
		// The typed text is read only when the sure button is clicked.
		this.codeInput.setVisibility(0);

		this.sureButton.setOnClickListener(this.clickListener);
		this.cancelButton.setOnClickListener(this.clickListener);
	}
}
