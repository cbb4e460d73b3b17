/*
 * Dialog button handler that closes the dialog and then finishes the answer screen. For answer
 * type "0" it first starts AttentionClassify, so the user lands on that screen; other types simply
 * return to the screen underneath.
 */
package com.torlevia.attention.ui;

import android.content.DialogInterface;
import android.content.Intent;

final class ClassifyReturnListener implements DialogInterface.OnClickListener {
   final AttentionAnswerActivity activity;
   ClassifyReturnListener(AttentionAnswerActivity activity) {
      this.activity = activity;
   }

   public final void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
      if("0".equals(activity.answerType)) {
         Intent intent = new Intent();
         intent.setClass(activity, AttentionClassify.class);
         activity.startActivity(intent);
      }

      activity.finish();
   }
}
