/*
 * Worker that calls loadAds for the next page and checks items. When the status list in the first
 * map starts with status "1" and its list is non-empty, the rows go to the handler as message 1.
 * Otherwise page is decremented and message 0 tells the handler to stop paging.
 */
package com.torlevia.zqinfo.ui;

import android.os.Message;

import java.util.HashMap;
import java.util.List;

final class InfoTab4LoadMoreThread extends Thread
{
    final InfoTabActivity4 activity;

    InfoTab4LoadMoreThread(InfoTabActivity4 infotabactivity4)
    {
        activity = infotabactivity4;
    }
/**加载更多多线程*/
    public final void run()
    {
    	activity.loadAds();
        if(activity.items.size() > 0 && "1".equals(((HashMap)((List)((HashMap)activity.items.get(0)).get("status")).get(0)).get("status")))
            if(((List)((HashMap)activity.items.get(0)).get("list")).size() > 0)
            {
                // Message 1 carries the rows; the handler appends them and notifies the adapter.
                Message message = activity.handler.obtainMessage(1, ((HashMap)activity.items.get(0)).get("list"));
                activity.handler.sendMessage(message);
            } else
            {
            	activity.page = activity.page - 1;
                Message message1 = activity.handler.obtainMessage(0);
                activity.handler.sendMessage(message1);
            }
        else
        {
        	// This branch is also reached when items is empty or the status is not "1"; the
        	// rollback keeps page at the last page that loaded.
        	activity.page = activity.page - 1;
            Message message2 = activity.handler.obtainMessage(0);
            activity.handler.sendMessage(message2);
        }
    }
}
