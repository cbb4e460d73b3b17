/*
 * Confirmation dialog for cancelling an order, or confirming its receipt, on the collection
 * screen. The action string from the opening listener decides the message and whether the reason
 * input is shown; both modes show the password input. The package-visible fields password, reason,
 * position and action are read by OrderActionDialogClickListener and OrderActionTask2. Those two
 * send the request for the record at position.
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

public final class OrderActionDialog extends Dialog {
   private Button cancelButton;
   private TextView contentView;
   private Context context;
   private Button sureButton;
   private TextView titleView;
   final ExchangeCollectionActivity activity;
   private View.OnClickListener clickListener;
   String password = "";
   EditText reasonInput;
   String reason = "";
   int position;
   String action = "";
   EditText passwordInput;


   public OrderActionDialog(ExchangeCollectionActivity activity, Context context, int position, String action) {
      super(context, R.style.CustomDialog);
      this.activity = activity;
      // Built in the constructor, before onCreate, so both buttons share one listener instance
      // bound to this dialog.
      this.clickListener = new OrderActionDialogClickListener(this);
      this.context = context;
      this.position = position;
      this.action = action;
   }

   protected final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.dialoginvite);
      this.titleView = (TextView)this.findViewById(R.id.title);
      this.contentView = (TextView)this.findViewById(R.id.content);
      this.contentView.setVisibility(View.VISIBLE);
      this.titleView.setText("G情兑换");
      // Only the exact cancel string enables the reason field. Any other action shows the receipt
      // question and leaves reasonInput null, which the click listener checks.
      if("取消订单".equals(this.action)) {
         this.contentView.setText("您确定要取消订单吗？");
         this.reasonInput = (EditText)this.findViewById(R.id.reason);
         this.reasonInput.setVisibility(View.VISIBLE);
         // At creation this only holds the field's initial text; the click listener reads the
         // field again when sure is pressed.
         this.reason = this.reasonInput.getText().toString();
      } else {
         this.contentView.setText("您确定已经收到货物了吗？");
      }

      this.sureButton = (Button)this.findViewById(R.id.sure);
      this.cancelButton = (Button)this.findViewById(R.id.cancel);
      this.passwordInput = (EditText) this.findViewById(R.id.edit);
      this.passwordInput.setVisibility(View.VISIBLE);
      this.sureButton.setOnClickListener(this.clickListener);
      this.cancelButton.setOnClickListener(this.clickListener);
   }
}
