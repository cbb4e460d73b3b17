/*
 * Handles touches on a carousel image. Pressing or dragging cancels the activity's refresh timer
 * so the slide stays put. Lifting opens ThrirdLayerActivity for the slide at activity.currentSlide
 * when the network is up, and shows a short toast otherwise. Up and move events are then passed on
 * to the activity's viewFlow.
 */
package com.torlevia.zqinfo.ui;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import java.util.HashMap;
import java.util.List;

final class AdsImageTouchListener implements View.OnTouchListener {

	final AdsImageTextAdapter adapter;
	
	AdsImageTouchListener(AdsImageTextAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:// 按下
			// 停止发送下一个广告
			adapter.activity.cancelRefreshTimer();
			break;
		case MotionEvent.ACTION_UP:// 抬起
			if (adapter.activity.networkConnected) {
				// The slide used is activity.currentSlide, not the touched view's position; a
				// missing id or adid becomes an empty string, so both extras are always sent.
				if (((HashMap) adapter.data.get(0)).get("list") != null) {
					String adsId = (((HashMap) ((List) ((HashMap) adapter.data.get(0)).get("list"))
							.get(adapter.activity.currentSlide)).get("id") != null) ? (String) ((HashMap) ((List) ((HashMap) adapter.data
							.get(0)).get("list")).get(adapter.activity.currentSlide))
							.get("id") : "";
					String adId = (((HashMap) ((List) ((HashMap) adapter.data.get(0)).get("list"))
							.get(adapter.activity.currentSlide)).get("adid") != null) ? (String) ((HashMap) ((List) ((HashMap) adapter.data
							.get(0)).get("list")).get(adapter.activity.currentSlide))
							.get("adid") : "";
					Intent intent = new Intent(adapter.activity, ThrirdLayerActivity.class);
					intent.putExtra("AdsId", adsId);
					intent.putExtra("AdId", adId);
					adapter.activity.startActivity(intent);
				}
			} else {
				// 未连接网络
				Toast.makeText(adapter.activity.getApplicationContext(), 
						"网络已断开", Toast.LENGTH_SHORT).show();
			}

			event.getEventTime();
			event.getDownTime();
			adapter.activity.viewFlow.onTouchEvent(event);
			break;
		case MotionEvent.ACTION_MOVE:
			// 停止发送下一个广告
			adapter.activity.cancelRefreshTimer();
			adapter.activity.viewFlow.onTouchEvent(event);
			break;
		}
		// Returning true consumes every event, including ACTION_DOWN, so this image keeps
		// receiving the rest of the gesture; actions other than down, up and move are ignored.
		return true;
	}
	
}
