/*
 * UI-thread handler for results from InfoTab4LoadMoreThread. Message 1 appends a batch, message 0
 * ends paging, message 2 shows a toast, and any other code is ignored.
 */
package com.torlevia.zqinfo.ui;

import android.os.Handler;
import android.os.Message;

import com.torlevia.util.ToastUtil;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

final class InfoTab4Handler extends Handler {
    final InfoTabActivity4 activity;

    InfoTab4Handler(InfoTabActivity4 infotabactivity4)
    {
        activity = infotabactivity4;
    }

    @Override
    public final void handleMessage(Message message)
    {
        super.handleMessage(message);
        switch(message.what)
        {
        default:
            return;

        // No more rows: the footer is disabled and its loading, more text and bottom views are
        // hidden; canLoadMore stays false, so scrolling will not fetch again.
        case 0: // '\0'
            activity.footerView.setEnabled(false);
            activity.loadingLayout2.setVisibility(8);
            activity.moreText.setVisibility(8);
            activity.loadingBottom.setVisibility(8);
            return;

        // Rows are appended to the list of the first map in pages, the data the adapter was built
        // over; setting canLoadMore reopens the next fetch.
        case 1: // '\001'
            ((List) ((HashMap) activity.pages.get(0)).get("list")).addAll((Collection) message.obj);/**对数据重新处理*/
            activity.classifyLoader.notifyDataSetChanged();
            activity.listView.postInvalidate();
            activity.loadingLayout2.setVisibility(8);
            activity.moreText.setVisibility(0);
            activity.canLoadMore = true;
            return;

        case 2: // '\002'
        	ToastUtil.showToast(activity.getApplicationContext(), "暂无内容！").show();
        	return;
        }
    }

}
