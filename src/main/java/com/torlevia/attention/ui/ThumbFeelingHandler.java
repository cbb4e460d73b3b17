/*
 * Handles message 0 from LoadUserInfoTask by showing activity.text, the loaded score, in
 * smoneyView. This way the view is written from the handler's thread rather than inside the
 * Runnable. Other codes are ignored.
 */
package com.torlevia.attention.ui;

import android.os.Handler;
import android.os.Message;

/**
 * 想知道大拇哥，事件处理器。
 * 
 */
final class ThumbFeelingHandler extends Handler {

    /**
     * 当前正在运行的Activity界面对象。
     */
    final AttentionThumbFeelingActivity activity;
    
    /**
     * 创建一个新的{@link ThumbFeelingHandler}对象。
     * @param activity 当前正在运行的Activity界面对象。
     */
    ThumbFeelingHandler(AttentionThumbFeelingActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        
        switch (msg.what) {
        case 0:
            activity.smoneyView.setText(activity.text);
            
            break;
        default:
            break;
        }
    }

}
