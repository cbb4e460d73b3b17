/*
 * Toggles one of the fixed help sections. The clicked title layout's id is its even index i in
 * sectionLayouts. The answer layout at i + 1 is shown or hidden, and the arrow at i / 2 switches
 * between the open and close images.
 */
package com.torlevia.help;

import android.view.View;

import com.torlevia.R;

/**
 * 下拉按钮监听事件
 * 
 */
final class ExpandToggleListener implements View.OnClickListener {
    /**Help页面*/
    final HelpActivity helpActivity;
    
    ExpandToggleListener(HelpActivity paramActivity) {
        this.helpActivity = paramActivity;
    }
        
    @Override
    public final void onClick(View paramView) {
        // 标题项的id即其序号，其内容项紧随其后
        int i = paramView.getId();
        // In Android, 0 is View.VISIBLE and 8 is View.GONE. For example, a click on id 4 toggles
        // sectionLayouts[5] and swaps the image of arrowViews[2].
        if (helpActivity.sectionLayouts[i + 1].getVisibility() == 0) {
            helpActivity.sectionLayouts[i + 1].setVisibility(8);
            helpActivity.arrowViews[i / 2].setBackgroundResource(R.drawable.introduction_open);
        } else {
            helpActivity.sectionLayouts[i + 1].setVisibility(0);
            helpActivity.arrowViews[i / 2].setBackgroundResource(R.drawable.introduction_close);
        }
    }
}
