/*
 * Footer click listener for the tab-3 list: it advances the page, queues an InfoTab3LoadMoreThread
 * on the activity's executor and swaps the more text for the loading layout.
 */
package com.torlevia.zqinfo.ui;

import android.view.View;

/**
 * 实现底部加载更多
 */
final class InfoTab3LoadMoreListener implements View.OnClickListener
{
    final InfoTabActivity3 activity;

    InfoTab3LoadMoreListener(InfoTabActivity3 infotabactivity3)
    {
        activity = infotabactivity3;
    }

    /**
     * 检索更多
     */
    public final void onClick(View v)
    {
        // loadingEnabled acts as a gate, cleared at the end of this block, so repeated taps while
        // a batch is in flight do not submit a second fetch.
        if(activity.loadingEnabled)
        {
            activity.page = activity.page + 1;/**下一页*/
            activity.executor.submit(new InfoTab3LoadMoreThread(activity));/**启动加载更多多线程*/
            activity.moreText.setVisibility(8);/**隐藏 TEXTVIEW*/
            activity.loadingLayout.setVisibility(0);/**显示加载中LAYOUT*/
            activity.loadingEnabled = false;
        }
    }
}
