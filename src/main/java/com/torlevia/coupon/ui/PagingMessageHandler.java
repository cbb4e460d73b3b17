/*
 * Applies paging results to CouponTabActivity3's list on the handler's thread. Its rows live in
 * the static couponList, which UsedCouponItemClickListener also reads, rather than in an instance
 * field.
 */
package com.torlevia.coupon.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * 
 * 列表所用的消息处理，如加载失败或是刷新
 * 
 */
final class PagingMessageHandler extends Handler {
    final CouponTabActivity3 activity;

    PagingMessageHandler(CouponTabActivity3 activity) {
        this.activity = activity;
    }

    /**
     * Message 0 ends paging: a toast, the more view disabled and hasMore left false. Message 1
     * appends the rows it carries and refreshes.
     */
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        // 根据条件完成相关操作
        switch (message.what) {
            case 0:
                Toast.makeText(activity, "已经是最后一条信息了！",
                        Toast.LENGTH_SHORT).show();
                activity.moreView.setEnabled(false);
                activity.loadingMore.setVisibility(View.GONE);
                activity.moreText.setVisibility(View.GONE);
                // Unlike CouponListMessageHandler, the end case here shows loadingBottom instead
                // of hiding it.
                activity.loadingBottom.setVisibility(View.VISIBLE);
                break;
            case 1:
                ((List) ((HashMap) CouponTabActivity3.couponList.get(0)).get("list")).addAll((Collection) message.obj);
                activity.adapter.notifyDataSetChanged();
                activity.listView.postInvalidate();
                activity.loadingMore.setVisibility(View.GONE);
                activity.moreText.setVisibility(View.VISIBLE);
                activity.hasMore = true;
                break;
        }
    }
}
