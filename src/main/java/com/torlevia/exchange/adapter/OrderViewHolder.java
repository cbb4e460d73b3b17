/*
 * Caches a row's thumbnail, status image and five text views so getView looks them up once per
 * inflated row.
 */
package com.torlevia.exchange.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 我的订单视图辅助类
 */
public final class OrderViewHolder {
	ImageView thumb, status;
	TextView title, coin, count, total, time;
}
