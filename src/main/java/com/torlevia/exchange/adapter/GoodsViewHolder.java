/*
 * Caches a row's thumbnail and four text views so getView looks them up once per inflated row.
 */
package com.torlevia.exchange.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 兑换商品视图辅助类
 */
public final class GoodsViewHolder {
	ImageView thumb;
	TextView title, how, buyerCount, marketPrice;
}
