/*
 * Drives auto-play for Y3DScrollLayout. Each message advances the shared pageCounter, scrolls to
 * that count modulo the child count, and posts the next delayed message. The cycle repeats until
 * the layout removes what=0 messages or the layout is collected.
 */
package com.torlevia.custom;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Y3DScrollLayout类的辅助类，循环滚动到每一页并计数
 */
final class Y3DScrollHandler extends Handler {
	
	WeakReference layoutRef;// 滚动视图的弱引用

	// 在构造函数中应用滚动视图的弱引用
	Y3DScrollHandler(Y3DScrollLayout y3DScrollLayout) {
		layoutRef = new WeakReference(y3DScrollLayout);
	}

	@Override
	public final void handleMessage(Message msg) {
		if(layoutRef.get() != null){
			Y3DScrollLayout y3DScrollLayout = (Y3DScrollLayout)layoutRef.get();
			// Example: with 3 children, a counter going from 4 to 5 scrolls to page 5 % 3 = 2, so
			// the pages wrap around forever.
			y3DScrollLayout.pageCounter++;
			// 滚动到下一页，并对该页进行计数
			y3DScrollLayout.scrollToPage(y3DScrollLayout.pageCounter % 
					y3DScrollLayout.getChildCount());
			// Reposting here is what makes the auto-play cycle continuous.
			y3DScrollLayout.startAutoScroll();
		}
	}
}
