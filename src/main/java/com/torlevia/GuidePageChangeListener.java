package com.torlevia;

import android.support.v4.view.ViewPager;

/** 
 * <p>
 * 页面滑动监听器
 * </p>
 * 
 */
final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
	/**
	 * Every callback is empty, so registering this listener changes nothing about paging.
	 */
	final guideActivity activity;
	
	GuidePageChangeListener(guideActivity activity){
		this.activity = activity;
	}
	
	/**
	 * <p> 页面滑动状态监听 <p/>
	 * 
	 */
	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	/**
	 * <p> 页面滑动中监听 <p/>
	 * 
	 */
	@Override
	public final void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	/**
	 * <p> 页面选择监听 <p/>
	 * 
	 */
	@Override
	public final void onPageSelected(int position) {
	}
}
