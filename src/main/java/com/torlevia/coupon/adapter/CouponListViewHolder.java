package com.torlevia.coupon.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of one coupon row so getView does not repeat the findViewById lookups.
 */
public final class CouponListViewHolder {
	public ImageView image;//图片
	public TextView title;//标题
	public TextView describe;//描述
	public TextView time;//有效期
	/** 所属适配器 */
	final CouponListAdapter adapter;

	/**
	 * 构造方法。
	 * 
	 * @param adapter 适配器
	 */
	public CouponListViewHolder(final CouponListAdapter adapter) {
		this.adapter = adapter;
	}

}
