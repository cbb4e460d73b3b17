/*
 * Back-button handler for the detail screen. A click finishes HelpDetailActivity, which closes
 * that screen.
 */
package com.torlevia.help;

import android.view.View;

/**
 * 返回按钮监听事件
 * 
 */
final class DetailCloseListener implements View.OnClickListener {
    /**常见问题详细页面*/
    final HelpDetailActivity detailActivity;
    
    DetailCloseListener(HelpDetailActivity paramActivity) {
        this.detailActivity = paramActivity;
    }
    
    @Override
    public void onClick(View v) {
        // 关闭常见问题详细页面
        detailActivity.finish();
    }
}
