/*
 * Back-button handler for the help screen: a click finishes HelpActivity.
 */
package com.torlevia.help;

import android.view.View;

/**
 * 返回按钮监听事件
 * 
 */
final class ReturnClickListener implements View.OnClickListener {
    /**Help页面*/
    final HelpActivity helpActivity;
    
    ReturnClickListener(HelpActivity paramActivity) {
        this.helpActivity = paramActivity;
    }
    
    @Override
    public void onClick(View v) {
        // 关闭常见问题页面
        helpActivity.finish();
    }
}
