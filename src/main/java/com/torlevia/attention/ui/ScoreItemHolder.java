/*
 * Caches the four row views of one score-list item. ScoreListAdapter can then reuse an inflated
 * row through its tag instead of looking the views up again.
 */
package com.torlevia.attention.ui;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 成绩界面，列表项控件记录对象。
 * 
 */
final class ScoreItemHolder {
    
    /**
     * 题目序号控件。
     */
    TextView indexView;
    
    /**
     * 正确图片控件。
     */
    ImageView correctView;
    
    /**
     * 错误图片控件。
     */
    ImageView wrongView;
    
    /**
     * 额外图片控件。
     */
    ImageView extraView;
    
    /**
     * 当前正在运行的Activity对象。
     */
    final AttentionScoreActivity activity;
    
    ScoreItemHolder(AttentionScoreActivity activity) {
        this.activity = activity;
    }

}
