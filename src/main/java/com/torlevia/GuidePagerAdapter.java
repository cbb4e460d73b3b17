/*
 * Feeds the guide activity's prebuilt page views to a ViewPager by position, adding and removing
 * them from the activity's pages list. The first time each of the first five pages is shown, it
 * finds that page's buttons and makes the activity their click listener. The adapter keeps no
 * state of its own: the page list and the button fields live on the activity and are read and
 * written here.
 */
package com.torlevia;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

/** 
 * <p>
 * 页面适配器
 * </p>
 * 
 */
final class GuidePagerAdapter extends PagerAdapter {
	final guideActivity activity;
	
	GuidePagerAdapter(guideActivity activity){
		this.activity = activity;
	}
	
	/** 
	 * <p>销毁Item.</p>
	 * 
	 */
	@Override
	public final void destroyItem(View container, int position, Object object) { 
		((ViewPager)container).removeView((View)this.activity.pages.get(position));
	}

	/** 
	 * <p>结束更新.</p>
	 * 
	 */
	@Override
	public final void finishUpdate(View container) {
	}

	/** 
	 * <p>获取页面总数.</p>
	 * 
	 */
	@Override
	public final int getCount() {
		// The count is read live from the activity's list on each call, so that list must be
		// filled before the pager is given this adapter.
		return this.activity.pages.size();
	}

	/** 
	 * <p>初始化Item.</p>
	 * 
	 */
	@Override
	public final Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View) this.activity.pages.get(position));
		// This runs after addView, so the page's buttons are attached and findViewById on the
		// activity can reach them. Positions above 4 only add the page.
		switch (position) {
		case 0:
			// The null check makes the lookup and listener wiring happen once. When the pager
			// later re-instantiates page 0, the existing button is kept.
			if (this.activity.closeOneButton == null) {
				this.activity.closeOneButton = (Button)this.activity.findViewById(R.id.guide_close_one);
				this.activity.closeOneButton.setOnClickListener(this.activity);
			}
			break;
		case 1:
			if (this.activity.closeTwoButton == null) {
				this.activity.closeTwoButton = (Button)this.activity.findViewById(R.id.guide_close_two);
				this.activity.closeTwoButton.setOnClickListener(this.activity);
			}
			break;
		case 2:
			if (this.activity.closeThreeButton == null) {
				this.activity.closeThreeButton = (Button)this.activity.findViewById(R.id.guide_close_three);
				this.activity.closeThreeButton.setOnClickListener(this.activity);
			}
			break;
		case 3:
			if (this.activity.closeFourButton == null) {
				this.activity.closeFourButton = (Button)this.activity.findViewById(R.id.guide_close_four);
				this.activity.closeFourButton.setOnClickListener(this.activity);
			}
			break;
		case 4:
			// For the last page the test is on startButton, and the fifth close button is wired in
			// the same block.
			if (this.activity.startButton == null) {
				this.activity.closeFiveButton = (Button)this.activity.findViewById(R.id.guide_close_five);
				this.activity.closeFiveButton.setOnClickListener(this.activity);
				
				this.activity.startButton = (Button)this.activity.findViewById(R.id.guide_start);
				this.activity.startButton.setOnClickListener(this.activity);
			}
			break;
		default:
			break;
		}

		// Returning the page view itself lets isViewFromObject match by reference.
		return this.activity.pages.get(position);
	}

	/** 
	 * <p>判断View是否对应该对象.</p>
	 * 
	 */
	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	/** 
	 * <p>恢复状态.</p>
	 * 
	 */
	@Override
	public final void restoreState(Parcelable parcelable, ClassLoader classLoader) {
	}

	/** 
	 * <p>保存状态.</p>
	 * 
	 */
	@Override
	public final Parcelable saveState() {
		// No pager state is saved, and restoreState ignores whatever it is given.
		return null;
	}

	/** 
	 * <p>启动更新.</p>
	 * 
	 */
	@Override
	public final void startUpdate(View container) {
	}

}
