/*
 * Dialog button handler that closes its dialog and does nothing else, leaving the answer screen as
 * it was.
 */
package com.torlevia.attention.ui;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
   final AttentionAnswerActivity activity;
   CancelDialogListener(AttentionAnswerActivity activity) {
      this.activity = activity;
   }

   public final void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
   }
}
