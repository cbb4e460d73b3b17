/*
 * Holds references to two text views and a check box of one row.
 */
package com.torlevia.zqinfo.ui;

import android.widget.CheckBox;
import android.widget.TextView;

public final class CommentViewHolder {
    public TextView titleView = null;
    public TextView subtitleView = null;
    public CheckBox checkBox = null;
}
