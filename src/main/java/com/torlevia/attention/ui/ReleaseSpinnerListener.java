/*
 * Records which entry the question-type spinner on the release screen has selected, for
 * SubmitQuestionTask to read.
 */
package com.torlevia.attention.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * 出题界面，下拉选项监听器实现类。
 * 
 */
final class ReleaseSpinnerListener implements AdapterView.OnItemSelectedListener {
    
    /**
     * 当前正在运行的Activity对象。
     */
    final AttentionReleaseActivity activity;
    
    /**
     * 创建一个新的{@link ReleaseSpinnerListener}对象。
     * @param activity 当前正在运行的Activity对象。
     */
    ReleaseSpinnerListener(AttentionReleaseActivity activity) {
        this.activity = activity;
    }
    
    /**
     * @see android.widget.AdapterView.OnItemSelectedListener#onItemSelected(
     * android.widget.AdapterView, android.view.View, int, long)
     */
    @Override
    public final void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, 
            long arg3) {
        // arg2 is the zero-based position. Choosing the third entry stores 2, which
        // SubmitQuestionTask sends as question_type "2". onNothingSelected below leaves the
        // previous value in place.
        activity.selectedOption = arg2;
    }

    /**
     * @see android.widget.AdapterView.OnItemSelectedListener#onNothingSelected(
     * android.widget.AdapterView)
     */
    @Override
    public final void onNothingSelected(AdapterView<?> arg0) {
        
    }

}
