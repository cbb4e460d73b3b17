/*
 * Search-button handler. It takes the typed keyword, then either marks the screen busy and starts
 * SearchTask, or shows a toast asking for input.
 */
package com.torlevia.attention.ui;

import android.view.View;
import android.widget.Toast;

/**
 * 搜索界面，搜索点击事件监听器实现类。
 * 
 */
final class SearchClickListener implements View.OnClickListener {

    /**
     * 当前正在运行的Activity对象。
     */
    final AttentionSearchActivity activity;
    
    /**
     * 创建一个新的{@link SearchClickListener}对象。
     * @param activity 当前正在运行的Activity对象。
     */
    SearchClickListener(AttentionSearchActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        activity.keyword = activity.searchEdit.getText().toString();
        
        if (!activity.keyword.equals("")) {
            // Message 3 makes SearchResultHandler show the progress bar and disable the button
            // before the request starts. A keyword made only of spaces is not empty, so it is
            // still searched.
            activity.searchHandler.sendEmptyMessage(3);
            
            // 开始搜索
            new SearchTask(activity).execute();
        } else {
            activity.hint = "请输入要搜索的内容！";
            
            Toast.makeText(
                    activity.getApplicationContext(), 
                    activity.hint, 
                    Toast.LENGTH_SHORT).show();
        }
    }

}
