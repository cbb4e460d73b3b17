/*
 * Phone button handler for the help screen. Each click passes HelpActivity and false to the shared
 * ZQKJActivity.utilHelper.callPhone.
 */
package com.torlevia.help;

import android.view.View;

import com.torlevia.ZQKJActivity;

/**
 * 拨打电话监听事件
 * 
 */
final class PhoneClickListener implements View.OnClickListener {
    /**Help页面*/
    final HelpActivity helpActivity;
    
    PhoneClickListener(HelpActivity paramActivity) {
        this.helpActivity = paramActivity;
    }
    
    @Override
    public void onClick(View v) {
        // 拨打电话
        ZQKJActivity.utilHelper.callPhone(helpActivity, false);
    }
}
