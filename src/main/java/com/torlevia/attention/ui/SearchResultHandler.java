/*
 * Applies search outcomes to the search screen by message code. Code 3 marks the screen busy, 1
 * reports no match and re-enables the button, and 0 moves on to the answer screen. SearchTask
 * sends 0 and 1, and SearchClickListener sends 3.
 */
package com.torlevia.attention.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 搜索界面，搜索结果事件处理类。
 * 
 */
final class SearchResultHandler extends Handler {

    /**
     * 当前正在运行的Activity对象。
     */
    final AttentionSearchActivity activity;
    
    /**
     * 创建一个新的{@link SearchResultHandler}对象。
     * @param activity 当前正在运行的Activity对象。
     */
    SearchResultHandler(AttentionSearchActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void handleMessage(Message msg) {
        Intent intent;
        
        switch (msg.what) {
        case 1:
            activity.searchTitle.setText("很抱歉！没有与" + activity.keyword + 
                    "相关的题目。");
            activity.progressBar.setVisibility(View.INVISIBLE);
            activity.searchButton.setEnabled(true);
            
            break;
        case 0:
            // 跳转
            intent = new Intent();
            // The answer screen gets type "0", the keyword as classify, and search "1". This
            // activity is then finished, so Back does not return to it.
            intent.putExtra("type", "0");
            intent.putExtra("classify", activity.keyword);
            intent.putExtra("search", "1");
            intent.setClass(activity, AttentionAnswerActivity.class);
            
            activity.startActivity(intent);
            activity.finish();
            
            break;
        case 3:
            activity.progressBar.setVisibility(View.VISIBLE);
            activity.searchButton.setEnabled(false);
            
            break;
        default:
            break;
        }
    }
    
}
