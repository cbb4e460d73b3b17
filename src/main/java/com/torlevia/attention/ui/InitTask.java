package com.torlevia.attention.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.torlevia.ZQKJActivity;
import com.torlevia.attention.common.AttentionDataItem;
import com.torlevia.attention.parser.ExamParser;
import com.torlevia.net.ApiClient;

import java.util.List;

/**
 * 答题界面，加载一轮题目的任务类。The server makes a new exam for the answer type and returns its
 * questions; the first one is shown and its countdown starts.
 * 
 */
final class InitTask extends AsyncTask<Object, Integer, List> {

    /**
     * 当前正在运行的Activity对象。
     */
    final AttentionAnswerActivity activity;

    /**
     * The context the loading dialog is shown in.
     */
    private final Context context;

    InitTask(AttentionAnswerActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    protected final void onPreExecute() {
        // Back dismisses it through the activity's onKeyDown.
        activity.exitDialog = ProgressDialog.show(context, null, "正在加载题目，请稍候...", true, false);
    }

    /**
     * Type "0" asks by classify (or by keyword when search is "1"), "1" with the chosen silver
     * tickets (SMoney), "2" for the eight-level challenge and "3" by business classify.
     */
    @Override
    protected final List doInBackground(Object... params) {
        // the class or keyword the screen was opened with: showQuestion puts the shown question's class in classifyId
        String classify = activity.getIntent().getStringExtra("classify");
        String[] request = new String[]{"act", "get_exam",
                "uid", ZQKJActivity.userSession,
                "username", ZQKJActivity.userId,
                "type", activity.answerType,
                "classify", classify == null ? "" : classify,
                "search", activity.searchKey == null ? "" : activity.searchKey,
                "smoney", activity.smoneyValue == null ? "" : activity.smoneyValue};
        try {
            return new ExamParser().parseExamList(new ApiClient().requestData(request));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected final void onPostExecute(List result) {
        super.onPostExecute(result);
        if (activity.exitDialog != null && activity.exitDialog.isShowing()) {
            activity.exitDialog.dismiss();
        }
        if (result == null || result.isEmpty()) {
            Toast.makeText(activity, "网络异常，题目加载失败！", Toast.LENGTH_SHORT).show();
            activity.finished = true;
            activity.finish();
            return;
        }
        activity.answerSets = result;
        AttentionDataItem exam = (AttentionDataItem) result.get(0);
        // The exam status is kept: "0" means no round can be played (the error dialog explains
        // why), "1" also allows the hint package.
        activity.unusedValue6 = exam.getStatus();
        if ("0".equals(exam.getStatus())) {
            activity.finished = true;
            activity.showInfoDialog();
            return;
        }
        if (exam.getItems() == null || exam.getItems().isEmpty()) {
            Toast.makeText(activity, "暂时没有可答的题目！", Toast.LENGTH_SHORT).show();
            activity.finished = true;
            activity.finish();
            return;
        }

        // A new round starts from its first question.
        activity.currentIndex = 0;
        activity.wrongCount = 0;
        activity.finished = false;
        activity.answeredFlag = "0";
        activity.selectedAnswers.clear();
        activity.selectedItems.clear();
        activity.answerKeys.clear();
        activity.answerIds.clear();

        // Type "1" shows the row of ten answered marks, type "2" the battery of eight levels.
        if ("1".equals(activity.answerType)) {
            activity.answerAdapter = new AnswerAdapter(activity);
            activity.horizontalList.setAdapter(activity.answerAdapter);
            activity.horizontalList.setVisibility(View.VISIBLE);
        } else {
            activity.horizontalList.setVisibility(View.GONE);
        }
        if ("2".equals(activity.answerType)) {
            activity.batteryImage.setImageBitmap(null);
            activity.batteryLayout.setVisibility(View.VISIBLE);
        } else {
            activity.batteryLayout.setVisibility(View.GONE);
        }

        activity.showQuestion();
        activity.startCountdown();
    }

}
