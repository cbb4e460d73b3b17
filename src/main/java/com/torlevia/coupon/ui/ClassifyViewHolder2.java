/*
 * Holds the title text and icon image of one category row, for use by ClassifyAdapter.
 */
package com.torlevia.coupon.ui;

import android.widget.ImageView;
import android.widget.TextView;

final class ClassifyViewHolder2 {
	TextView titleText;
	ImageView iconImage;
}
