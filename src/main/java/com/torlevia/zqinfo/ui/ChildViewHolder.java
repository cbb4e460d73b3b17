/*
 * Caches the reply text view of a comment child row, so a recycled row skips findViewById.
 */
package com.torlevia.zqinfo.ui;

import android.widget.TextView;

final class ChildViewHolder {
	TextView infoView;
    final CommentsExpandableAdapter adapter;

    ChildViewHolder(CommentsExpandableAdapter adapter) {
        this.adapter = adapter;
    }
}
