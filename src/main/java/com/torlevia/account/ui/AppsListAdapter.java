/*
 * Adapts the activity's apps list to a list view: the row count is the list size, and each row
 * shows that entry's icon, title and detail. A row's views are inflated once and cached in an
 * AppViewHolder stored as the view tag, so a recycled row skips the findViewById lookups. A null
 * title or detail shows as empty text.
 */
package com.torlevia.account.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlevia.R;

final class AppsListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    final AppsListActivity activity;

    public AppsListAdapter(AppsListActivity activity, Context context) {
        this.activity = activity;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Reads the activity's list directly on each call rather than keeping its own copy.
        return activity.apps.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppViewHolder holder;
        // A null convertView means there is no recycled row to reuse; otherwise the holder saved
        // in its tag is taken back.
        if (convertView == null) {
            holder = new AppViewHolder(activity);
            convertView = inflater.inflate(R.layout.adslistitem, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.adsimg);
            holder.title = (TextView) convertView.findViewById(R.id.adstitle);
            holder.description = (TextView) convertView.findViewById(R.id.adsdescribe);
            convertView.setTag(holder);
        } else {
            holder = (AppViewHolder) convertView.getTag();
        }
        // set icon
        holder.icon.setImageDrawable(activity.apps.get(position).icon);
        // set display label
        if (activity.apps.get(position).title != null) {
            holder.title.setText(activity
                    .apps.get(position).title);
        } else {
            // Clearing the text is needed because a recycled row may still show the previous
            // entry's title.
            holder.title.setText("");
        }
        if (activity.apps.get(position).detail != null) {
            holder.description.setText(activity
                    .apps.get(position).detail);
        } else {
            holder.description.setText("");
        }
        return convertView;
    }

}
