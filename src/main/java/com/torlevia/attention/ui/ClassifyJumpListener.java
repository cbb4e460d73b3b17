/*
 * Click handler on the search screen that opens AttentionClassify and closes the search activity.
 */
package com.torlevia.attention.ui;

import android.content.Intent;
import android.view.View;

/**
 * 搜索界面，跳转事件监听器。
 * 
 */
final class ClassifyJumpListener implements View.OnClickListener {

    /**
     * 当前正在运行的Activity对象。
     */
    final AttentionSearchActivity activity;
    
    /**
     * 创建一个新的{@link ClassifyJumpListener}对象。
     * @param activity 当前正在运行的Activity对象。
     */
    ClassifyJumpListener(AttentionSearchActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        // 跳转
        Intent intent = new Intent(activity, AttentionClassify.class);
        activity.startActivity(intent);
        // The search activity is finished right after the start, so it is dropped from the back
        // stack instead of being kept beneath AttentionClassify.
        activity.finish();
    }

}
