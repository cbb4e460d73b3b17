/*
 * A password prompt for cancelling an order or confirming receipt, chosen by the actionTitle
 * string. The title "取消订单" shows a reason field; any other title asks about receipt.
 * Package-visible fields let OrderConfirmClickListener and OrderActionTask read the inputs and the
 * owning activity. The views exist only after onCreate, so the buttons work only once the dialog
 * is shown.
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

public final class OrderConfirmDialog extends Dialog {
	private TextView titleView;
	private TextView contentView;
	/**
	 * Stays null unless the dialog is in cancel mode.
	 */
	EditText reasonEdit;
	private Button sureButton;
	private Button cancelButton;
	private Context context;
	EditText inputEdit;
	/**
	 * These start empty. The click listener fills password, and reason on the cancel path.
	 */
	String password = "";
	String reason = "";
	/**
	 * Receives the server response and provides the handler that shows the result and closes the
	 * screen.
	 */
	final ExchangeOrdersDetailsActivity activity;
	String actionTitle = "";
	/**
	 * Field initializers run before the constructor body, so the listener holds this dialog from
	 * the start.
	 */
	private View.OnClickListener clickListener = new OrderConfirmClickListener(this);
	
	/**
	 * The activity is the result target, context supplies the dialog theme, and actionTitle
	 * selects the mode.
	 */
	public OrderConfirmDialog(ExchangeOrdersDetailsActivity activity, Context context, String actionTitle) {
		super(context, R.style.CustomDialog);
		this.activity = activity;
		this.context = context;
		this.actionTitle = actionTitle;
	}
	
	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.dialoginvite);
		
		titleView = (TextView)findViewById(R.id.title);
		contentView = (TextView)findViewById(R.id.content);
		contentView.setVisibility(View.VISIBLE);
		titleView.setText("G情兑换");
		if ("取消订单".equals(actionTitle)) {
			contentView.setText("您确定要取消订单吗？");
			reasonEdit = (EditText)findViewById(R.id.reason);
			reasonEdit.setVisibility(View.VISIBLE);
			// Takes the field's initial text; the listener reads it again when sure is clicked.
			reason = reasonEdit.getText().toString();
		} else {
			contentView.setText("您确定已经收到货物了吗？");
		}
		sureButton = (Button)findViewById(R.id.sure);
		cancelButton = (Button)findViewById(R.id.cancel);
		inputEdit = (EditText)findViewById(R.id.edit);
		inputEdit.setVisibility(View.VISIBLE);
		sureButton.setOnClickListener(clickListener);
		cancelButton.setOnClickListener(clickListener);
	}
}
