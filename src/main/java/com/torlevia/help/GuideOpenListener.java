/*
 * Opens guideActivity when the guide text is tapped, and adds the extra "from" with the value
 * "help" to the intent.
 */
package com.torlevia.help;

import android.content.Intent;
import android.view.View;

import com.torlevia.guideActivity;

/**
 * 使用指南监听事件
 * 
 */
final class GuideOpenListener implements View.OnClickListener {
    /**Help页面*/
    final HelpActivity helpActivity;
    
    GuideOpenListener(HelpActivity paramActivity) {
        this.helpActivity = paramActivity;
    }
    
    @Override
    public void onClick(View paramView) {
        // 打开使用指南
        Intent intent = new Intent(helpActivity, guideActivity.class);
        intent.putExtra("from", "help");
        helpActivity.startActivity(intent);
    }
}
