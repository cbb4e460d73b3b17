/*
 * Holds the views of one carousel slide so AdsImageTextAdapter can reuse a scrap view without
 * repeated lookups, along with the activity it was built for.
 */
package com.torlevia.zqinfo.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class AdsImageTextHolder {

	final InfoTabActivity0 activity;
	
	ImageView image;
	TextView titleView;
	TextView spNameView;
	TextView phoneView;
	TextView webView;
	LinearLayout phoneLayout;
	LinearLayout webLayout;
	
	AdsImageTextHolder(InfoTabActivity0 infotabactivity) {
		activity = infotabactivity;
	}
	
}
