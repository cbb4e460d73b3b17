/*
 * Sends the user's answer for one question of the first answer set to the server and ignores the
 * reply. It reads the question position, finish flag and chosen answers from the owning
 * AttentionAnswerActivity. It builds an array of alternating key/value strings and passes it to
 * ApiClient.requestData.
 */
package com.torlevia.attention.ui;

import com.torlevia.ZQKJActivity;
import com.torlevia.attention.common.AttentionDataItem;
import com.torlevia.attention.common.QuestionItem;
import com.torlevia.net.ApiClient;

final class AnswerSubmitRunnable implements Runnable {
   final AttentionAnswerActivity activity;
   AnswerSubmitRunnable(AttentionAnswerActivity activity) {
      this.activity = activity;
   }

   public final void run() {
      String uid = ZQKJActivity.userSession;
      String examId = ((AttentionDataItem)activity.answerSets.get(0)).getExamId();
      String questionId;
      String refId;
      // For answer type "0" the item at currentIndex is reported. Any other type reports the item
      // before it, held at 0 for the first question. For example, currentIndex 3 in another type
      // sends ref "2" with item 2's id.
      if("0".equals(activity.answerType)) {
         refId = Integer.toString(activity.currentIndex);
         questionId = ((QuestionItem)((AttentionDataItem)activity.answerSets.get(0)).getItems().get(activity.currentIndex)).getId();
      } else {
         if(activity.currentIndex == 0) {
            refId = Integer.toString(activity.currentIndex);
            questionId = ((QuestionItem)((AttentionDataItem)activity.answerSets.get(0)).getItems().get(activity.currentIndex)).getId();
         } else {
            refId = Integer.toString(activity.currentIndex - 1);
            questionId = ((QuestionItem)((AttentionDataItem)activity.answerSets.get(0)).getItems().get(activity.currentIndex - 1)).getId();
         }
      }

      String finishStatus = "";
      String result = "";
      finishStatus = activity.answeredFlag;
      // Only when answeredFlag is "1" is a result filled in; otherwise an empty result is sent.
      // For non-"0" types it is the text between the first "[" and the first "]" of
      // selectedAnswers' string form.
      if("1".equals(activity.answeredFlag)) {
         if("0".equals(activity.answerType)) {
            result = activity.lastAnswerState;
         } else {
            String lastAnswerSt = activity.selectedAnswers.toString();
            result = lastAnswerSt.substring(lastAnswerSt.indexOf("[") + 1,lastAnswerSt.indexOf("]"));
         }
      }

      ApiClient client = new ApiClient();
      // The two arrays differ only by the trailing "new" pair, which is sent only for answer type
      // "0".
      String[] params = new String[]{"act", "answerquestion", "examid", examId, "questionid", questionId, "uid", uid, "ref", refId, "true", activity.lastResult, "answer", activity.lastResultFlag, "finish", finishStatus, "result", result, "new", activity.newTagValue};
      String[] paramsFree = new String[]{"act", "answerquestion", "examid", examId, "questionid", questionId, "uid", uid, "ref", refId, "true", activity.lastResult, "answer", activity.lastResultFlag, "finish", finishStatus, "result", result};
      if("0".equals(activity.answerType)) {
         client.requestData(params);
      } else {
         client.requestData(paramsFree);
      }

   }
}
