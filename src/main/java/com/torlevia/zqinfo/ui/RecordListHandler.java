/*
 * UI-thread handler for record list paging: message 1 appends a fetched batch and reopens loading,
 * message 0 shuts the footer down, and other codes are ignored.
 */
package com.torlevia.zqinfo.ui;

import android.os.Handler;
import android.os.Message;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

final class RecordListHandler extends Handler {
    final RecordListActivity activity;

    RecordListHandler(RecordListActivity recordlistactivity)
    {
        activity = recordlistactivity;
    }

    @Override
    public final void handleMessage(Message message)
    {
        super.handleMessage(message);
        switch(message.what)
        {
        default:
            return;

        // No more data: the footer is disabled and all its views are hidden; loadingEnabled stays
        // false, so scrolling stops fetching.
        case 0: // '\0'
            activity.footerView.setEnabled(false);
            activity.loadingLayout.setVisibility(8);
            activity.moreText.setVisibility(8);
            activity.loadingBottom.setVisibility(8);
            return;

        // Booking records are appended to pageItems and the other kinds to the list in the first
        // map of resultList, matching where RecordListLoadTask put each first page.
        case 1: // '\001'
            (activity.recordName.equals("bookingrecord") ? activity.pageItems : (List) ((HashMap) activity.resultList.get(0)).get("list")).addAll((Collection) message.obj);
            activity.adapter.notifyDataSetChanged();
            activity.listView.postInvalidate();
            activity.loadingLayout.setVisibility(8);
            activity.moreText.setVisibility(0);
            activity.loadingEnabled = true;
            return;
        }
    }
}
