/*
 * Caches the comment, name and time views of a group row, so recycled rows skip the lookups.
 */
package com.torlevia.zqinfo.ui;

import android.widget.TextView;

final class GroupViewHolder {
	TextView infoView;
	TextView nameView;
	TextView timeView;
    final CommentsExpandableAdapter adapter;

    GroupViewHolder(CommentsExpandableAdapter adapter) {
        this.adapter = adapter;
    }
}
