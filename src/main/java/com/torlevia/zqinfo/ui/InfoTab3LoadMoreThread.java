/*
 * Background job that fetches the next tab-3 page and reports back through the activity's handler.
 * After loadData fills suppliers, a non-empty list in its first map is posted as message 1.
 * Otherwise the page counter is rolled back and message 0 is sent, so a later attempt requests the
 * same page again.
 */
package com.torlevia.zqinfo.ui;

import android.os.Message;

import java.util.HashMap;
import java.util.List;

final class InfoTab3LoadMoreThread extends Thread
{
    final InfoTabActivity3 activity;

    InfoTab3LoadMoreThread(InfoTabActivity3 infotabpage)
    {
        activity = infotabpage;
    }

    /**加载更多多线程*/
    public final void run()
    {
        InfoTabActivity3.loadData(activity, activity.keyword);
        if(activity.suppliers.size() > 0 && ((HashMap)activity.suppliers.get(0)).get("list") != null)
            if(((List)((HashMap)activity.suppliers.get(0)).get("list")).size() > 0)
            {
                // Message 1 carries the rows; the handler adds them on the UI thread and refreshes
                // the views.
                Message message = activity.handler.obtainMessage(1, ((HashMap)activity.suppliers.get(0)).get("list"));
                activity.handler.sendMessage(message);
            } else
            {
                // Undo the increment made before submission because no rows arrived, e.g. page 3
                // goes back to 2.
                activity.page = activity.page - 1;
                Message message1 = activity.handler.obtainMessage(0);
                activity.handler.sendMessage(message1);
            }
        else
        {
            // The same rollback applies when suppliers is empty or its first map has no list.
            activity.page = activity.page - 1;
            Message message2 = activity.handler.obtainMessage(0);
            activity.handler.sendMessage(message2);
        }
    }

}
