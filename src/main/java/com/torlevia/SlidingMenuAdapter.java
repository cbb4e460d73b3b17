/*
 * Backs the seven-row sliding menu. Each row shows a title and an icon from arrays indexed by
 * position, and the one row flagged in selected is drawn highlighted. selected and
 * selectedPosition are shared with SlidingMenuClickListener, which changes them on a tap and asks
 * the adapter to redraw.
 */
package com.torlevia;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 滑动菜单适配器
 */
public final class SlidingMenuAdapter extends BaseAdapter {
	// 标题数组
	String[] titles = {"广告互动", "兑换中心", "应用下载", "优惠券", "G层关注", "音乐分享", "趣味视频"};
	/**
	 * Holds one true entry, at the highlighted row. normalIcons, pressedIcons and this array must
	 * match titles in length, since getView indexes all of them by position.
	 */
	boolean[] selected;

	private Activity hostActivity;
	private int[] normalIcons = { R.drawable.slidingmenu_ads_style,
			R.drawable.slidingmenu_exchange_style,
			R.drawable.slidingmenu_appdownload_style,
			R.drawable.slidingmenu_coupon_style,
			R.drawable.slidingmenu_attention_style,
			R.drawable.slidingmenu_music_style,
			R.drawable.slidingmenu_video_style
			};
	private int[] pressedIcons = { R.drawable.ads_press, R.drawable.exchange_press,
			R.drawable.appdownload_press, R.drawable.coupon_press,
			R.drawable.attention_press, R.drawable.music_press,
			R.drawable.video_press
			};

	private LayoutInflater inflater;
	int selectedPosition;
	final ZQKJActivity activity;

	public SlidingMenuAdapter(final ZQKJActivity context,
			Activity hostActivity) {
		this.activity = context;
		this.hostActivity = hostActivity;
		// selectedPosition must be set before initSelection, which marks that index; 0 highlights
		// the first row.
		this.selectedPosition = 0;
		initSelection();
		this.inflater = LayoutInflater.from(hostActivity);
	}

	private void initSelection(){
		this.selected = new boolean[this.titles.length];
		for(int i = 0; i < this.titles.length; i++){
			this.selected[i] = false;
		}
		this.selected[this.selectedPosition] = true;
	}
	
	@Override
	public final int getCount() {
		return titles.length;
	}

	@Override
	public final Object getItem(int position) {
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(final int position, View convertView,
			ViewGroup parent) {
		SlidingMenuViewHolder holder;
		if (convertView == null) {
			holder = new SlidingMenuViewHolder(SlidingMenuAdapter.this);
			convertView = this.inflater.inflate(R.layout.slidingmenulist_item,
					null);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.slidingmenulist_img);
			holder.title = (TextView) convertView
					.findViewById(R.id.slidingmenulist_title);
			holder.badge = (ImageView) convertView
					.findViewById(R.id.exclassify_img2);
			convertView.setTag(holder);
		} else {
			holder = (SlidingMenuViewHolder) convertView.getTag();
		}
		holder.title.setText(this.titles[position]);
		holder.icon.setImageResource(this.normalIcons[position]);
		// The highlighted row gets the pressed icon, white text and a partly opaque background.
		// The others get a fully transparent background and gray text.
		if (this.selected[position]) {
			convertView.setBackgroundColor(0xAA414141);
			holder.title.setTextColor(0xFFFFFFFF);
			holder.icon.setImageResource(this.pressedIcons[position]);
		} else {
			convertView.setBackgroundColor(0x00000000);
			holder.title.setTextColor(0xFFBCBCBC);
			holder.icon.setImageResource(this.normalIcons[position]);
		}
		// A new listener is attached on each call because a recycled row can show a different
		// position.
		convertView.setOnClickListener(new SlidingMenuClickListener(SlidingMenuAdapter.this, position));
		return convertView;
	}
}
