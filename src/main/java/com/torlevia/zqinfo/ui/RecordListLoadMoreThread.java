/*
 * Fetches the next page of records off the UI thread and reports through the activity's handler.
 * The path depends on recordName: booking records use loadBookingRecords and loadBookingList,
 * while the score and coin logs use their own loaders. A non-empty batch is posted as message 1;
 * an empty one rolls page back and posts message 0.
 */
package com.torlevia.zqinfo.ui;

import android.os.Message;

import java.util.HashMap;
import java.util.List;

final class RecordListLoadMoreThread extends Thread
{
    final RecordListActivity activity;

    RecordListLoadMoreThread(RecordListActivity recordlistactivity)
    {
        activity = recordlistactivity;
    }
/**加载更多多线程*/
    public final void run()
    {
        if(activity.recordName.equals("bookingrecord"))
        {
        	activity.loadBookingRecords();
        	activity.pageItems2 = activity.loadBookingList();
            // Any non-empty batch goes with message 1, whose handler appends it and refreshes.
            if(activity.pageItems2.size() > 0)
            {
                Message message = activity.handler.obtainMessage(1, activity.pageItems2);
                activity.handler.sendMessage(message);
            } else
            {
            	// Rollback, e.g. page 4 back to 3, so the next attempt requests the same page
            	// again.
            	activity.page = activity.page - 1;
                Message message1 = activity.handler.obtainMessage(0);
                activity.handler.sendMessage(message1);
            }
        } else
        {
            // Each log kind also fills pageItems2, but the result checked below is the list in the
            // first map of fetched.
            if(activity.recordName.equals("yingpiaorecord")){
            	activity.loadScoreLog();
            	activity.pageItems2= activity.loadYingpiaoList();
            }            
            if(activity.recordName.equals("zhangbirecord")) {
	            	activity.loadCoinLog();
	            	activity.pageItems2 = activity.loadZhangbiList();
            }
            // Precondition: fetched holds at least one map, because get(0) is read without a size
            // check.
            if(((HashMap)activity.fetched.get(0)).get("list") != null)
                if(((List)((HashMap)activity.fetched.get(0)).get("list")).size() > 0)
                {
                    // Message 1 carries the rows; the handler appends them, notifies the adapter and
                    // reopens paging.
                    Message message2 = activity.handler.obtainMessage(1, ((HashMap)activity.fetched.get(0)).get("list"));
                    activity.handler.sendMessage(message2);
                } else
                {
                	activity.page = activity.page - 1;
                    Message message3 = activity.handler.obtainMessage(0);
                    activity.handler.sendMessage(message3);
                }
            else
            {
            	activity.page = activity.page - 1;
                Message message4 = activity.handler.obtainMessage(0);
                activity.handler.sendMessage(message4);
            }
        }
    }
}
