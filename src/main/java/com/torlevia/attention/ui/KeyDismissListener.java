package com.torlevia.attention.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 答题界面，对话框按键监听器实现类。
 * 
 */
final class KeyDismissListener implements DialogInterface.OnKeyListener {
    
    /**
     * 当前正在运行的Activity对象。
     */
    final AttentionAnswerActivity activity;
    
    /**
     * 创建一个新的{@link KeyDismissListener}对象。
     * @param activity 当前正在运行的Activity对象。
     */
    KeyDismissListener(AttentionAnswerActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, 
            KeyEvent event) {
        // Called for every key, on both the down and the up event, so showErnieResult can run more
        // than once per press.
        activity.showErnieResult();
        
        // Returning false leaves the key unconsumed, so the dialog still handles it itself.
        return false;
    }

}
