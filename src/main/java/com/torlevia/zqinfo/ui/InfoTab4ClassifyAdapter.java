/*
 * List adapter that shows one plain TextView for each entry of the activity's classifyNames array;
 * item and id lookups return null and 0.
 */
package com.torlevia.zqinfo.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

final class InfoTab4ClassifyAdapter extends BaseAdapter
{
    final InfoTabActivity4 activity;

    public InfoTab4ClassifyAdapter(InfoTabActivity4 infotabactivity4)
    {
        activity = infotabactivity4;
    }

    public final int getCount()
    {
    	return activity.classifyNames.length;
    }

    public final Object getItem(int i)
    {
        return null;
    }

    public final long getItemId(int i)
    {
        return 0L;
    }

    /**
     * A fresh TextView is built on every call and the recycled view is ignored; -16777216 is
     * opaque black, 0xFF000000.
     */
    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        TextView textview = new TextView(activity);
        textview.setPadding(5, 10, 0, 10);
        textview.setTextSize(15);
        textview.setTextColor(-16777216);
        textview.setText(activity.classifyNames[i]);
        return textview;
    }
}
