/*
 * Builds each TextView that the activity's text switcher rotates through, using 13 sp white text.
 * A new view is made on every call.
 */
package com.torlevia.zqinfo.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

final class TextSwitcherViewFactory implements ViewSwitcher.ViewFactory {
   final ThrirdLayerActivity activity;

	
	TextSwitcherViewFactory(ThrirdLayerActivity activity) { 
		this.activity = activity;
	}
	
	public final View makeView() {
		TextView textview = new TextView(this.activity);
		textview.setTextSize(13);
		textview.setTextColor(Color.WHITE);
		return textview;
	}
}
