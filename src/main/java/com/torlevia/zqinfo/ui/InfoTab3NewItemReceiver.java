/*
 * Broadcast receiver for tab 3 that finds the row at clickedPosition in the list of the first map
 * in pages. If that row's new flag is "1", it opens the supplier using the row's spid, logo and
 * spname.
 */
package com.torlevia.zqinfo.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.List;

/**
 * 收到广播后，若当前点击的店铺为新店铺则打开该店铺
 *
 */
final class InfoTab3NewItemReceiver extends BroadcastReceiver
{
    final InfoTabActivity3 activity;

    InfoTab3NewItemReceiver(InfoTabActivity3 infotabactivity3) {
        activity = infotabactivity3;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        // clickedPosition must index into the list of pages.get(0); the row is looked up again for
        // each field rather than held once.
        if("1".equals(((HashMap)((List)((HashMap)activity.pages.get(0)).get("list")).get(activity.clickedPosition)).get("new")))
        {
            String s = (String)((HashMap)((List)((HashMap)activity.pages.get(0)).get("list")).get(activity.clickedPosition)).get("spname");
            String s1 = (String)((HashMap)((List)((HashMap)activity.pages.get(0)).get("list")).get(activity.clickedPosition)).get("logo");
            String s2 = (String)((HashMap)((List)((HashMap)activity.pages.get(0)).get("list")).get(activity.clickedPosition)).get("spid");//店铺ID
            InfoTabActivity3.openSupplier(activity, s2, s1, s);//打开店铺
        }
    }

}
