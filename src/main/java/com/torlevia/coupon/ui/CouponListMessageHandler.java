/*
 * Applies the results of background paging to the tab's list on the handler's own thread, where it
 * is safe to change views. Message 0 disables the more footer and hides its texts. Message 1
 * appends a page to the "list" in groupData's first map, refreshes the adapter, and sets hasMore
 * again so scrolling or tapping can ask for the next page.
 */
package com.torlevia.coupon.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * 
 * 列表所用的消息处理，如加载失败或是刷新
 * 
 */
final class CouponListMessageHandler extends Handler {
    final CouponTabActivity0 activity;

    CouponListMessageHandler(CouponTabActivity0 activity) {
        this.activity = activity;
    }

    /**
     * LoadMoreThread sends 0 when a page brings nothing and 1 with the rows to append.
     */
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        // 根据条件完成相关操作
        switch (message.what) {
            case 0:
                activity.moreFooter.setEnabled(false);
                activity.loadingFooter.setVisibility(View.GONE);
                activity.moreText.setVisibility(View.GONE);
                activity.loadingBottom.setVisibility(View.GONE);
                break;
            case 1:
                ((List) ((HashMap) activity.groupData.get(0)).get("list")).addAll((Collection) message.obj);
                activity.couponAdapter.notifyDataSetChanged();
                activity.couponListView.postInvalidate();
                activity.loadingFooter.setVisibility(View.GONE);
                activity.moreText.setVisibility(View.VISIBLE);
                activity.hasMore = true;
                break;
        }
    }
}
