/*
 * Applies background results to VideoMainActivity's views, chosen by msg.what: 0 attaches the hot
 * list, 1 the category list, 2 marks the end of paging and 3 appends a further page. It is built
 * without a Looper, so it handles messages on the thread that created it, and senders may post
 * from worker threads. Case 3 depends on case 0 having run first, because it updates the adapter
 * and the first hotList entry that case 0 works with.
 */
package com.torlevia.video.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.torlevia.video.adapter.ClassifyAdapter;
import com.torlevia.video.adapter.VideoListAdapter;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

final class VideoMainHandler extends Handler {

    final VideoMainActivity activity;

    VideoMainHandler(VideoMainActivity videomainactivity) {
        activity = videomainactivity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 0:
            activity.videoAdapter = new VideoListAdapter(activity, activity.hotList);
            activity.hotListView.setAdapter(activity.videoAdapter);
            break;

        case 1:
            activity.categoryLoading.setVisibility(View.GONE);
            activity.itemAdapter = new ClassifyAdapter(activity, activity.classifyList);
            activity.listView.setAdapter(activity.itemAdapter);
            // Set once the categories are shown; the tab listener reloads the classify grid only
            // while this flag is false.
            activity.classifyLoaded = true;
            break;

        case 2:
            Toast.makeText(activity, "已经是最后一条信息了！", Toast.LENGTH_SHORT).show();
            // The footer is disabled and its spinner and text hidden, so no further page can be
            // requested from it; only footerLoadingBottom stays visible.
            activity.footerView.setEnabled(false);
            activity.footerLoading.setVisibility(View.GONE);
            activity.footerText.setVisibility(View.GONE);
            activity.footerLoadingBottom.setVisibility(View.VISIBLE);
            break;

        case 3:
            ((List) ((HashMap) activity.hotList.get(0)).get("list")).addAll((Collection) msg.obj);
            // msg.obj must be a Collection. Its items were just added to the "list" of hotList's
            // first map, which is the list the case 0 adapter was built over, so notifying that
            // adapter redraws the rows.
            activity.videoAdapter.notifyDataSetChanged();
            activity.hotListView.postInvalidate();
            activity.footerLoading.setVisibility(View.GONE);
            activity.footerText.setVisibility(View.VISIBLE);
            // Allows the next page request now that this page has been merged.
            activity.canLoadMore = true;
            break;
        }
    }
}
