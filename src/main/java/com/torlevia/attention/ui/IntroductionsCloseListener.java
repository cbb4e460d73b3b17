/*
 * Exit-button handler for the introductions screen. It finishes
 * AttentionReleaseIntroductionsActivity and does nothing else, whichever view was clicked.
 */
package com.torlevia.attention.ui;

import android.view.View;

/**
 * 攻略主界面，退出按钮监听器实现类。
 * 
 */
final class IntroductionsCloseListener implements View.OnClickListener {
    
    /**
     * 当前正在运行的Activity对象。
     */
    final AttentionReleaseIntroductionsActivity activity;
    
    /**
     * 创建一个新的{@link IntroductionsCloseListener}对象。
     * @param activity 当前正在运行的Activity对象。
     */
    IntroductionsCloseListener(AttentionReleaseIntroductionsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        activity.finish();
    }

}
