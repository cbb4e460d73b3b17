/*
 * Exit-button handler for the thumb screen. A click only finishes AttentionThumbFeelingActivity,
 * and the clicked view is not inspected.
 */
package com.torlevia.attention.ui;

import android.view.View;

/**
 * 大拇哥，退出按钮监听器。
 * 
 */
final class ThumbFeelingCloseListener implements View.OnClickListener {

    /**
     * 当前正在运行的Activity界面对象。
     */
    final AttentionThumbFeelingActivity activity;
    
    /**
     * 创建一个新的{@link ThumbFeelingCloseListener}对象。
     * @param activity 当前正在运行的Activity界面对象。
     */
    ThumbFeelingCloseListener(AttentionThumbFeelingActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        activity.finish();
    }

}
