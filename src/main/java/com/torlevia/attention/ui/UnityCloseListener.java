/*
 * Exit-button handler for the followed-questions list. Any click only finishes
 * AttentionUnityListActivity, without inspecting the clicked view.
 */
package com.torlevia.attention.ui;

import android.view.View;

/**
 * 我的关注，退出按钮监听器。
 * 
 */
final class UnityCloseListener implements View.OnClickListener {

    /**
     * 当前正在运行的Activity界面对象。
     */
    final AttentionUnityListActivity activity;
    
    /**
     * 创建一个新的{@link UnityCloseListener}对象。
     * @param activity 当前正在运行的Activity界面对象。
     */
    UnityCloseListener(AttentionUnityListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        activity.finish();
    }

}
