package com.torlevia.coupon.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of one group row. GroupListAdapter.getView toggles mark from couponType.
 */
public final class GroupListViewHolder {
	public ImageView image;//图片
	public TextView title;//标题
	public TextView describe;//描述
	public TextView code;//确认码
	public TextView time;//有效期
	public TextView mark;
	/** 所属适配器 */
	final GroupListAdapter adapter;

	/**
	 * 构造方法。
	 * 
	 * @param adapter 适配器
	 */
	public GroupListViewHolder(final GroupListAdapter adapter) {
		this.adapter = adapter;
	}
}
