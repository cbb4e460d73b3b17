/*
 * Click handler that leaves the thumb screen for AttentionBusinessModelClassify and replaces the
 * current activity instead of stacking the new screen on top of it.
 */
package com.torlevia.attention.ui;

import android.content.Intent;
import android.view.View;

/**
 * 商业模式，跳转事件监听器类。
 * 
 */
final class BusinessModelJumpListener implements View.OnClickListener {

    /**
     * 当前正在运行的Activity对象。
     */
    final AttentionThumbFeelingActivity activity;
    
    /**
     * 创建一个新的{@link BusinessModelJumpListener}对象。
     * @param activity 当前正在运行的Activity对象。
     */
    BusinessModelJumpListener(AttentionThumbFeelingActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        
        intent.setClass(activity, AttentionBusinessModelClassify.class);
        activity.startActivity(intent);
        
        // Finishing after the start removes this activity, so Back from the new screen does not
        // return here.
        activity.finish();
    }

}
