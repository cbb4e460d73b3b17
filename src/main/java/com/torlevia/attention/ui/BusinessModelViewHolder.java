/*
 * Holds a row's child views so getView skips repeated findViewById lookups.
 */
package com.torlevia.attention.ui;

import android.widget.ImageView;
import android.widget.TextView;

final class BusinessModelViewHolder {
    TextView titleView;
    TextView subtitleView;
    ImageView imageView;
}
