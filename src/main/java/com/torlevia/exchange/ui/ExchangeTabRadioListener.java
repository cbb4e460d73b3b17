/*
 * Maps each of the four radio buttons to a tab index from 0 to 3. For each one it records
 * selectedIndex, moves the cursor, starts the title-out animation with a short label, and switches
 * the TabHost to that tab's tag. The animation listeners later swap in the label text.
 */
package com.torlevia.exchange.ui;

import android.widget.RadioGroup;

import com.torlevia.R;

// TAB按钮点击事件监听器
final class ExchangeTabRadioListener implements RadioGroup.OnCheckedChangeListener {
	final ExchangeTabActivity activity;
	
	ExchangeTabRadioListener(ExchangeTabActivity a) {
		activity = a;
	}
	
	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
			case R.id.exchange_radio0:		// 热门兑换
				// selectedIndex is set first because moveCursor and animateTitleOut both
				// receive it.
				activity.selectedIndex = 0;
				ExchangeTabActivity.moveCursor(activity, activity.selectedIndex);
				ExchangeTabActivity.animateTitleOut(activity, activity.selectedIndex, "热门");
				// setCurrentTabByTag matches the full tab tag, while the animated label uses the
				// short form. Each string must match the tag under which the tab was added.
				activity.tabHost.setCurrentTabByTag("热门兑换");
				break;
			case R.id.exchange_radio1:		// 分类商品
				activity.selectedIndex = 1;
				ExchangeTabActivity.moveCursor(activity, activity.selectedIndex);
				ExchangeTabActivity.animateTitleOut(activity, activity.selectedIndex, "分类");
				activity.tabHost.setCurrentTabByTag("分类商品");
				break;
			case R.id.exchange_radio2:		// 我的收藏
				activity.selectedIndex = 2;
				ExchangeTabActivity.moveCursor(activity, activity.selectedIndex);
				ExchangeTabActivity.animateTitleOut(activity, activity.selectedIndex, "收藏");
				activity.tabHost.setCurrentTabByTag("我的收藏");
				break;
			case R.id.exchange_radio3:		// 我的账户
				activity.selectedIndex = 3;
				ExchangeTabActivity.moveCursor(activity, activity.selectedIndex);
				ExchangeTabActivity.animateTitleOut(activity, activity.selectedIndex, "帐户");
				activity.tabHost.setCurrentTabByTag("我的帐户");
				break;
			// An unknown id leaves selectedIndex, the cursor and the current tab unchanged.
			default:
				break;
		}
	}
}
