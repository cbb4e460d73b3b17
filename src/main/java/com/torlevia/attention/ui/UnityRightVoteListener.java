/*
 * Load-more handler for the second list. It works like the first list's handler but advances
 * currentPage and passes list flag "1".
 */
package com.torlevia.attention.ui;

import android.view.View;

/**
 * 第二个列表，加载更多监听器。
 * 
 */
final class UnityRightVoteListener implements View.OnClickListener {

    /**
     * 当前正在运行的Activity界面对象。
     */
    final AttentionUnityListActivity activity;
    
    /**
     * 创建一个新的{@link UnityRightVoteListener}对象。
     * @param activity 当前正在运行的Activity界面对象。
     */
    UnityRightVoteListener(AttentionUnityListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        if (activity.hasMore) {
            // 请求下一页数据
            activity.currentPage++;
            new UnityQuestionLoadTask(activity).execute(new String[] {
                    activity.currentPage + "", "1" });
        }
        
        activity.moreText2.setVisibility(View.GONE);
        activity.loadingView2.setVisibility(View.VISIBLE);
        // hasMore is the same flag that the first list's listener clears. A click on either list
        // therefore blocks the other list's next request until the flag is set again.
        activity.hasMore = false;
    }

}
