/*
 * Holds the text views and website button of one branch list row, so a recycled row can be filled
 * again without looking each view up anew. It also keeps the adapter it was made for.
 */
package com.torlevia.coupon.ui;

import android.widget.Button;
import android.widget.TextView;

/**
 * 保存一个分店的列表中的单元View的各个控件
 * 
 * */
public final class BranchViewHolder {
	final BranchListAdapter branchAdapter;
	
	// 连锁分店名称
	public TextView titleText;
	// 连锁分店的地址
	public TextView subtitleText;
	// 连锁分店的电话
	public TextView phoneText;
	// 到连锁分店的距离
	public TextView distanceText;
	// 连锁分店的营业时间
	public TextView timeText;
	// 连锁分店官方网站的连接地址
	public Button websiteButton;
	public TextView stateText;
	
	public BranchViewHolder(BranchListAdapter branchAdapter) {
		this.branchAdapter = branchAdapter;
	}

}
