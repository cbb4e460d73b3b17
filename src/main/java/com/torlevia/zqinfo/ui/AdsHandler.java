/*
 * Applies the results of VirtualAdsListActivity's list loads on the UI thread, chosen by message
 * what: 1 appends a page, 0 ends paging and 2 marks the list as empty.
 */
package com.torlevia.zqinfo.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.torlevia.util.ToastUtil;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

final class AdsHandler extends Handler {
    final VirtualAdsListActivity activity;

    AdsHandler(VirtualAdsListActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message paramMessage)
    {
        super.handleMessage(paramMessage);
        switch (paramMessage.what)
        {
        // obj carries the new rows from LoadMoreAdsThread. Setting hasMore back to true lets the
        // next load-more click through.
        case 1:
            ((List) ((HashMap) activity.ads.get(0)).get("list")).addAll((Collection) paramMessage.obj);
            activity.listTask.notifyDataSetChanged();
            activity.resultList.postInvalidate();
            activity.moreLoadingLayout.setVisibility(View.GONE);
            activity.moreText.setVisibility(View.VISIBLE);
            activity.hasMore = true;
            break;
        // hasMore stays false and the footer is disabled, so no further page request starts.
        case 0:
            Toast.makeText(activity, "已经是最后一条信息了！", Toast.LENGTH_SHORT).show();
            activity.moreFooter.setEnabled(false);
            activity.moreLoadingLayout.setVisibility(View.GONE);
            activity.moreText.setVisibility(View.GONE);
            activity.moreBottomLayout.setVisibility(View.VISIBLE);
            break;
        // Sent by InitAdsTask or AdsListAdapter3 when the status is not "1".
        case 2:
            ToastUtil.showToast(activity.getApplicationContext(),"暂无内容！").show();
            activity.noContentView.setVisibility(View.VISIBLE);
            break;
        }
    }
}
