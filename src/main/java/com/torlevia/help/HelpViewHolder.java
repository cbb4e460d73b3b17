/*
 * Caches the views of one list row for HelpExpandableAdapter. Group rows fill nameText and
 * arrowIcon; child rows fill nameText, rowLayout, upLine and downLine. Fields a row type doesn't
 * use stay null.
 */
package com.torlevia.help;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 子项显示
 * 
 */
final class HelpViewHolder {
    /**Help页面*/
    final HelpActivity helpActivity;
    
    HelpViewHolder(HelpActivity paramActivity) {
        this.helpActivity = paramActivity;
        
    }
    /**子项主体名称*/
    TextView  nameText;
    /**子项主体箭头*/
    ImageView arrowIcon;
    /**子项主体背景*/
    RelativeLayout rowLayout;
    /**子项主体上划线*/
    View upLine;
    /**子项主体下划线*/
    View downLine;
    
    
    
}
