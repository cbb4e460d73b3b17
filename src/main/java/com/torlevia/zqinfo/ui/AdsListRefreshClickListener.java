/*
 * Click listener that, when tapped, sends empty message 0 to the static handler held by
 * ZQKJActivity and leaves the response to that handler.
 */
package com.torlevia.zqinfo.ui;

import android.view.View;

import com.torlevia.ZQKJActivity;

final class AdsListRefreshClickListener implements android.view.View.OnClickListener
{
	final AdsListActivity activity;

	AdsListRefreshClickListener(AdsListActivity adslistactivity)
    {
        activity = adslistactivity;
    }
	/**如何加载失败将提供可点击刷新*/
	public final void onClick(View view)
	{
		ZQKJActivity.handler.sendEmptyMessage(0);
	}
}
