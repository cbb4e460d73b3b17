/*
 * Receives a loaded drawable and sets it as the background of whichever view in the adapter's
 * ListView is tagged with the same URL.
 */
package com.torlevia.exchange.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.torlevia.exchange.data.OnDrawableLoadedListener;

/**
 * 图片异步加载完成后，按Tag查找对应的ImageView并设置背景
 */
final class TagImageCallback implements OnDrawableLoadedListener{
	
	final OrderListAdapter adapter;
	
	TagImageCallback(OrderListAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	public final void onDrawableLoaded(Drawable drawable, String url) {
		// findViewWithTag matches tags with equals. If no visible row still carries this URL, the
		// result is null and the image is dropped.
		ImageView imageView = (ImageView)adapter.listView.findViewWithTag(url);
		if(imageView != null)
			imageView.setBackgroundDrawable(drawable);
	}
}
