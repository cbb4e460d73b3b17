/*
 * First load for the record list, driven by recordName. The matching loader runs off the UI
 * thread. onPostExecute then hides the loading view, copies fetched into resultList, and either
 * binds a RecordListAdapter or shows the empty view. A load-more footer is attached only when the
 * first page looks full.
 */
package com.torlevia.zqinfo.ui;

import android.content.Context;
import android.os.AsyncTask;

import java.util.HashMap;
import java.util.List;

final class RecordListLoadTask extends AsyncTask
{

    private Context context;
    final RecordListActivity activity;

    RecordListLoadTask(RecordListActivity recordlistactivity, Context context1)
    {
    	activity = recordlistactivity;
        context = context1;
    }

    protected final void onPreExecute()
    {
        super.onPreExecute();
    }
/**获取记录*/
    protected final Object doInBackground(Object aobj[])
    {
        if(activity.recordName.equals("bookingrecord"))
        {
        	activity.loadBookingRecords();/**预约等*/
        	activity.pageItems = activity.loadBookingList();
        }
        if(activity.recordName.equals("yingpiaorecord"))
        	activity.loadScoreLog();
        if(activity.recordName.equals("zhangbirecord"))
        	activity.loadCoinLog();/**掌币*/
        return null;
    }

    protected final void onPostExecute(Object obj)
    {
        super.onPostExecute(obj);
        activity.loadingView.setVisibility(8);
        // resultList receives fetched in every case; the handler later appends log batches into
        // the list of its first map.
        activity.resultList.addAll(activity.fetched);
        // Booking records come from the XML page as pageItems; the logs need a non-empty results
        // list whose first map has a status list whose first map has status "1".
        if(activity.recordName.equals("bookingrecord") && activity.pageItems.size() > 0)
        {
            // Booking pages count as full at 5 rows, so 5 or more rows add the footer while 4 rows
            // show no load-more row.
            if(activity.pageItems.size() >= 5)
            	activity.listView.addFooterView(activity.footerView);
        	activity.adapter = new RecordListAdapter(activity, activity);
        	activity.listView.setAdapter(activity.adapter);
        } else
        if(activity.resultList.size() > 0 && "1".equals(((HashMap)((List)((HashMap)activity.resultList.get(0)).get("status")).get(0)).get("status")))
        {
            // Log pages use 10 as the full size, e.g. 12 rows add the footer and 9 do not. The
            // list is read without a null check, so a status-1 result must carry one.
            if(((List)((HashMap)activity.resultList.get(0)).get("list")).size() >= 10)
            	activity.listView.addFooterView(activity.footerView);
        	activity.adapter = new RecordListAdapter(activity, activity);
        	activity.listView.setAdapter(activity.adapter);
        } else
        {
        	activity.emptyView.setVisibility(0);
        }
    }

    protected final void onProgressUpdate(Object aobj[])
    {
        super.onProgressUpdate(aobj);
    }
}
