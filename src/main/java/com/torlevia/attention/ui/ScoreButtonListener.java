/*
 * Handles the two bottom buttons of the score screen. The first closes the screen, and the second
 * opens another question set of the same kind and then closes it.
 */
package com.torlevia.attention.ui;

import android.content.Intent;
import android.view.View;

import com.torlevia.R;

/**
 * 成绩界面，底部按钮监听器实现类。
 * 
 */
final class ScoreButtonListener implements View.OnClickListener {

    /**
     * 当前正在运行的Activity对象。
     */
    final AttentionScoreActivity activity;
    
    /**
     * 创建一个新的{@link ScoreButtonListener}对象。
     * @param activity 当前正在运行的Activity对象。
     */
    ScoreButtonListener(AttentionScoreActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
        case R.id.attention_score_btn1:
            // 关闭当前界面
            activity.finish();
            
            break;
        case R.id.attention_score_btn2:
            // 跳转至下一个相同类型的题库
            Intent nextQuestionIntent = new Intent();
            
            // resultType "1" picks AttentionBullMenActivity and "2" picks
            // AttentionCoherentActivity. The checks are separate ifs, but a string can match at
            // most one of them.
            if (activity.resultType.equals("1")) {
                // 类型为1时，跳转至AttentionBullMenActivity
                nextQuestionIntent.setClass(activity, 
                        AttentionBullMenActivity.class);
            }
            
            if (activity.resultType.equals("2")) {
                // 类型为2时，跳转至AttentionCoherentActivity
                nextQuestionIntent.setClass(activity, 
                        AttentionCoherentActivity.class);
            }
            
            activity.startActivity(nextQuestionIntent);
            // Finishing after the start replaces the score screen with the new set instead of
            // leaving it underneath.
            activity.finish();
            
            break;
        default:
            break;
        }
    }

}
