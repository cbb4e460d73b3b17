/*
 * Load-more handler for the first list. It requests the next page with list flag "0" when more
 * data is expected.
 */
package com.torlevia.attention.ui;

import android.view.View;

/**
 * 我关注的题目界面，加载更多监听器。
 * 
 */
final class UnityLeftVoteListener implements View.OnClickListener {

    /**
     * 当前正在运行的Activity界面对象。
     */
    final AttentionUnityListActivity activity;
    
    /**
     * 创建一个新的{@link UnityLeftVoteListener}对象。
     * @param activity 当前正在运行的Activity界面对象。
     */
    UnityLeftVoteListener(AttentionUnityListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        if (activity.hasMore) {
            // 请求下一页数据
            activity.pageIndex++;
            new UnityQuestionLoadTask(activity).execute(new String[] {
                    activity.pageIndex + "", "0" });
        }
        
        // These lines run even when no request is made. Clearing the shared hasMore flag stops
        // further clicks from asking again until the flag is set once more. For example, pageIndex
        // 1 becomes 2 and page "2" is requested.
        activity.moreText.setVisibility(View.GONE);
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.hasMore = false;
    }

}
