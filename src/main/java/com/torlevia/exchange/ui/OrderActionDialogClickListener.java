/*
 * Handles the two buttons of the order action dialog. Sure reads the password and, when present,
 * the reason. It then starts OrderActionTask2 if the password is non-empty; otherwise it sets a
 * prompt in searchKeyword and sends message 3 to updateHandler.
 */
package com.torlevia.exchange.ui;

import android.view.View;

import com.torlevia.R;

final class OrderActionDialogClickListener implements View.OnClickListener {
   final OrderActionDialog dialog;

   OrderActionDialogClickListener(OrderActionDialog dialog) {
      this.dialog = dialog;
   }

   public final void onClick(View view) {
      switch(view.getId()) {
      case R.id.sure:
         this.dialog.password = this.dialog.passwordInput.getText().toString();
         if(this.dialog.reasonInput != null) {
            this.dialog.reason = this.dialog.reasonInput.getText().toString();
         }
         // With no break, a started task falls through to the cancel case, so the dialog is
         // dismissed as soon as the request begins. The empty-password path returns and keeps the
         // dialog open.
         if(!"".equals(this.dialog.password)) {
            (new OrderActionTask2(this)).execute(new Object[0]);
         } else {
            this.dialog.activity.searchKeyword = "请输入您的密码！";
            ExchangeCollectionActivity.updateHandler.sendEmptyMessage(3);
            return;
         }
      case R.id.cancel:
         this.dialog.dismiss();
      default:
      }
   }
}
