/*
 * Holds the icon, title and description views of one app list row, so AppsListAdapter can reuse
 * them through the row's tag.
 */
package com.torlevia.account.ui;

import android.widget.ImageView;
import android.widget.TextView;

public final class AppViewHolder {
    final AppsListActivity activity;
    public ImageView icon;
    public TextView title;
    public TextView description;

    public AppViewHolder(AppsListActivity activity) {
        this.activity = activity;
    }
}
