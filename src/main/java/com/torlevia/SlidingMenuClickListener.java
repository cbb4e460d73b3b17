/*
 * Handles a tap on one sliding-menu row. It moves the selection flags to the tapped row and
 * records it as the activity's current tab. When the row differs from the previous selection, it
 * stops music and swaps the content frame to the decor view of a child activity started through
 * the activity's LocalActivityManager. Afterwards selectedPosition is updated and the adapter
 * redraws the highlight. Reselecting the current row only closes the menu, except row 0, which
 * also restarts the image carousel.
 */
package com.torlevia;

import android.content.Intent;
import android.view.View;

import com.torlevia.attention.ui.AttentionMainActivity;
import com.torlevia.coupon.ui.CouponTabActivity;
import com.torlevia.exchange.ui.ExchangeTabsActivity;
import com.torlevia.music.ui.MusicMainActivity;
import com.torlevia.video.ui.VideoMainActivity;
import com.torlevia.zqinfo.ui.AdsListActivity;
import com.torlevia.zqinfo.ui.ZQInfoActivity;

final class SlidingMenuClickListener implements View.OnClickListener {
	private final int position;
	final SlidingMenuAdapter adapter;

	SlidingMenuClickListener(SlidingMenuAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = null;
		// 初始化标题选择状态
		for (int i = 0; i < this.adapter.titles.length; i++) {
			// Clearing every flag before setting the tapped one leaves a single highlighted row.
			this.adapter.selected[i] = false;
		}
		// 设置选择标题
		this.adapter.selected[this.position] = true;
		// currentTab takes the new row even when that row is already shown.
		this.adapter.activity.currentTab = this.position;
		// 设置对应页面
		intent = new Intent();
		// Each case compares against selectedPosition, which still holds the previous row because
		// it is only updated after this switch.
		switch (this.position) {
		case 0:
			// 广告互动
			this.adapter.activity.sliderOpened = false;
			this.adapter.activity.sliderLayout.closeMenu();
			if (this.adapter.selectedPosition != 0) {
				
				// 停止正在播放
				ZQKJActivity.pauseMusic();
				intent.setAction("com.torlevia.attention.ui.stopmusic");
				this.adapter.activity.sendBroadcast(intent);
				
				// Removing the frame's views first leaves only the new module's decor view. The
				// ids used for rows 0 to 6 are Module0, Module1, Module2, Module4, Module5,
				// Module6 and Module7.
				this.adapter.activity.contentFrame.removeAllViews();
				this.adapter.activity.contentFrame.addView(this.adapter.activity
						.getLocalActivityManager()
						.startActivity(
								"Module0",
								new Intent(this.adapter.activity, ZQInfoActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
						.getDecorView());
			}
			// 刷新图片轮播
			intent.putExtra("type", "start");
			// The same Intent is reused, and setAction replaces any stop-music action set above.
			// This broadcast therefore carries the carousel action with type start, and it is sent
			// even when row 0 was already selected.
			intent.setAction("android.intent.action.viewflipper");
			this.adapter.activity.sendBroadcast(intent);
			break;
		case 1:
			// 兑换中心
			this.adapter.activity.sliderOpened = false;
			this.adapter.activity.sliderLayout.closeMenu();
			if (this.adapter.selectedPosition != 1) {
				// 停止正在播放
				ZQKJActivity.pauseMusic();
				intent.setAction("com.torlevia.attention.ui.stopmusic");
				this.adapter.activity.sendBroadcast(intent);
				
				this.adapter.activity.contentFrame.removeAllViews();
				this.adapter.activity.contentFrame.addView(this.adapter.activity
						.getLocalActivityManager().startActivity("Module1",
								new Intent(this.adapter.activity, ExchangeTabsActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
						.getDecorView());
			}
			break;
		case 2:
			// 应用下载
			if (this.adapter.selectedPosition != 2) {

				// 停止正在播放
				ZQKJActivity.pauseMusic();
				intent.setAction("com.torlevia.attention.ui.stopmusic");
				this.adapter.activity.sendBroadcast(intent);

				this.adapter.activity.contentFrame.removeAllViews();
				this.adapter.activity.contentFrame.addView(this.adapter.activity
						.getLocalActivityManager()
						.startActivity(
								"Module2",
								new Intent(this.adapter.activity,
										AdsListActivity.class)
										.putExtra("father", "appdownload")
										.putExtra("title", "应用下载").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
						.getDecorView());
			}
			// Row 2 closes the menu after switching, while the other rows close it first.
			this.adapter.activity.sliderOpened = false;
			this.adapter.activity.sliderLayout.closeMenu();
			break;
		case 3:
			// 优惠券
			this.adapter.activity.sliderOpened = false;
			this.adapter.activity.sliderLayout.closeMenu();
			if (this.adapter.selectedPosition != 3) {

				// 停止正在播放
				ZQKJActivity.pauseMusic();
				intent.setAction("com.torlevia.attention.ui.stopmusic");
				this.adapter.activity.sendBroadcast(intent);

				this.adapter.activity.contentFrame.removeAllViews();
				this.adapter.activity.contentFrame.addView(this.adapter.activity
						.getLocalActivityManager()
						.startActivity("Module4", new Intent(this.adapter.activity, CouponTabActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
						.getDecorView());
			}
			break;
		case 4:
			// G层关注
			this.adapter.activity.sliderOpened = false;
			this.adapter.activity.sliderLayout.closeMenu();
			// Row 4 pauses music but sends no stop-music broadcast. Row 5 below sends the
			// broadcast without calling pauseMusic.
			if (this.adapter.selectedPosition != 4) {
				
				// 停止正在播放
				ZQKJActivity.pauseMusic();
				
				this.adapter.activity.contentFrame.removeAllViews();
				this.adapter.activity.contentFrame.addView(this.adapter.activity
						.getLocalActivityManager()
						.startActivity("Module5", new Intent(this.adapter.activity, AttentionMainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
						.getDecorView());
			}
			break;
		case 5:
			// 音乐分享
			this.adapter.activity.sliderOpened = false;
			this.adapter.activity.sliderLayout.closeMenu();
			if (this.adapter.selectedPosition != 5) {
				// 停止正在播放
				intent.setAction("com.torlevia.attention.ui.stopmusic");
				this.adapter.activity.sendBroadcast(intent);
				
				this.adapter.activity.contentFrame.removeAllViews();
				this.adapter.activity.contentFrame.addView(this.adapter.activity
						.getLocalActivityManager()
						.startActivity("Module6", new Intent(this.adapter.activity, MusicMainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
						.getDecorView());
			}
			break;
		case 6:
			// 趣味视频
			this.adapter.activity.sliderOpened = false;
			this.adapter.activity.sliderLayout.closeMenu();
			if (this.adapter.selectedPosition != 6) {

				// 停止正在播放
				ZQKJActivity.pauseMusic();
				intent.setAction("com.torlevia.attention.ui.stopmusic");
				this.adapter.activity.sendBroadcast(intent);

				this.adapter.activity.contentFrame.removeAllViews();
				this.adapter.activity.contentFrame.addView(this.adapter.activity
						.getLocalActivityManager()
						.startActivity("Module7", new Intent(this.adapter.activity, VideoMainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
						.getDecorView());
			}
			break;
		default:
			break;
		}

		// 更新选择标签
		this.adapter.selectedPosition = this.position;
		// 更新界面
		this.adapter.notifyDataSetInvalidated();
	}
}
