/*
 * Dialog confirm handler that uses a package. It calls submitAnswer with "usePackage", hides the
 * package image and removes wrong options for the current question based on its correct letter. A
 * maps to 1, B to 2, C to 3 and D to 4; any other answer removes nothing. The dialog is dismissed
 * last.
 */
package com.torlevia.attention.ui;

import android.content.DialogInterface;
import android.view.View;

import com.torlevia.attention.common.AttentionDataItem;
import com.torlevia.attention.common.QuestionItem;

final class PackageDialogListener implements DialogInterface.OnClickListener {
   final AttentionAnswerActivity activity;
   PackageDialogListener(AttentionAnswerActivity activity) {
      this.activity = activity;
   }

   public final void onClick(DialogInterface dialog, int which) {
      activity.submitAnswer("usePackage");
      activity.packageImage.setVisibility(View.GONE);
      // getAnswer must not return null, since calling equals on null throws before the dialog is
      // dismissed.
      if(((QuestionItem)((AttentionDataItem)activity.answerSets.get(0)).getItems().get(activity.currentIndex)).getAnswer().equals("A")) {
         activity.removeWrongOptions(1);
      } else if(((QuestionItem)((AttentionDataItem)activity.answerSets.get(0)).getItems().get(activity.currentIndex)).getAnswer().equals("B")) {
         activity.removeWrongOptions(2);
      } else if(((QuestionItem)((AttentionDataItem)activity.answerSets.get(0)).getItems().get(activity.currentIndex)).getAnswer().equals("C")) {
         activity.removeWrongOptions(3);
      } else if(((QuestionItem)((AttentionDataItem)activity.answerSets.get(0)).getItems().get(activity.currentIndex)).getAnswer().equals("D")) {
         activity.removeWrongOptions(4);
      }

      dialog.dismiss();
   }
}
