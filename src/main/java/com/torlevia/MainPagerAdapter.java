/*
 * Supplies the main activity's page views to a ViewPager by position. The first time each of the
 * five pages is instantiated, it finds the page's image icons and registers the activity as their
 * click listener. Pages live in the activity's pageViews list, and the icon fields filled here are
 * also on the activity, so its click handler can tell them apart. No pager state is saved or
 * restored.
 */
package com.torlevia;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

final class MainPagerAdapter extends PagerAdapter {
	final ZQKJActivity activity;

	MainPagerAdapter(ZQKJActivity activity) {
		this.activity = activity;
	}

	/**
	 * <p>销毁Item.</p>
	 * 
	 */
	@Override
	public final void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) this.activity.pageViews.get(position));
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
		// The count is read live from pageViews on each call, so the list must be filled before
		// the pager asks.
		return this.activity.pageViews.size();
	}

	/**
	 * <p>
	 * 初始化Item.
	 * </p>
	 * 
	 */
	@Override
	public final Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View) this.activity.pageViews.get(position));
		// Lookups go through the container after the page has been added, so any view with the
		// requested id inside the pager is found. Pages beyond index 4 get no wiring.
		switch (position) {
		case 0:
			// Only the first icon of each page is tested for null. Once it is set, the whole page
			// counts as wired and the block is skipped on later instantiations; for example, page
			// 1 wires navIcon3, navIcon4 and navIcon5 together.
			if (this.activity.navIcon1 == null) {
				this.activity.navIcon1 = ((ImageView) container.findViewById(R.id.zqkj_page_ad_iv_enter));
				this.activity.navIcon1.setOnClickListener(this.activity);
				
				this.activity.navIcon2 = ((ImageView) container.findViewById(R.id.zqkj_page_ad_ivbig_enter));
				this.activity.navIcon2.setOnClickListener(this.activity);
			}
			break;
		case 1:
			if (this.activity.navIcon3 == null) {
				this.activity.navIcon3 = ((ImageView) container.findViewById(R.id.zqkj_page_coupon_iv_coupon));
				this.activity.navIcon3.setOnClickListener(this.activity);
				
				this.activity.navIcon4 = ((ImageView) container.findViewById(R.id.zqkj_page_coupon_iv_group));
				this.activity.navIcon4.setOnClickListener(this.activity);
				
				this.activity.navIcon5 = ((ImageView) container.findViewById(R.id.zqkj_page_coupon_iv_validation));
				this.activity.navIcon5.setOnClickListener(this.activity);
			}
			break;
		case 2:
			if (this.activity.slidingIcon1 == null) {
				this.activity.slidingIcon1 = ((ImageView) container.findViewById(R.id.zqkj_page_attention_iv_enter));
				this.activity.slidingIcon1.setOnClickListener(this.activity);
				
				this.activity.slidingIcon2 = ((ImageView) container.findViewById(R.id.zqkj_page_attention_ivbig_enter));
				this.activity.slidingIcon2.setOnClickListener(this.activity);
			}
			break;
		case 3:
			if (this.activity.slidingIcon3 == null) {
				this.activity.slidingIcon3 = ((ImageView) container.findViewById(R.id.zqkj_page_share_iv_music));
				this.activity.slidingIcon3.setOnClickListener(this.activity);
				
				this.activity.slidingIcon4 = ((ImageView) container.findViewById(R.id.zqkj_page_share_iv_video));
				this.activity.slidingIcon4.setOnClickListener(this.activity);
			}
			break;
		case 4:
			if (this.activity.slidingIcon5 == null) {
				this.activity.slidingIcon5 = ((ImageView) container.findViewById(R.id.zqkj_page_exchange_iv_enter));
				this.activity.slidingIcon5.setOnClickListener(this.activity);
				
				this.activity.slidingIcon6 = ((ImageView) container.findViewById(R.id.zqkj_page_exchange_ivbig_enter));
				this.activity.slidingIcon6.setOnClickListener(this.activity);
			}
			break;
		default:
			break;
		}

		// The page view is returned as the key object, which isViewFromObject compares by
		// reference.
		return this.activity.pageViews.get(position);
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
		// Returning null means the adapter keeps no state across a save and restore of the pager.
		return null;
	}

	/**
	 * <p>
	 * 启动更新.
	 * </p>
	 * 
	 */
	@Override
	public final void startUpdate(View container) {
	}
}
