/*
 * TabHost that counts tabs as they are added and animates each tab change. The outgoing view
 * slides out and the incoming view slides in: left animations for forward moves, right ones for
 * backward moves. Wrap-around between the last and first tab is treated as a continuing move.
 */
package com.torlevia;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TabHost;

public class CustomTabHost extends TabHost {
	private int tabCount;
	private Animation slideLeftIn;  
	private Animation slideLeftOut;  
	private Animation slideRightIn;  
	private Animation slideRightOut;  
	
	public CustomTabHost(Context context, AttributeSet attrs) {  
	  super(context, attrs);  
	  slideLeftIn = AnimationUtils.loadAnimation(context, R.anim.slide_left_in);  
	  slideLeftOut = AnimationUtils.loadAnimation(context, R.anim.slide_left_out);  
	  slideRightIn = AnimationUtils.loadAnimation(context, R.anim.slide_right_in);  
	  slideRightOut = AnimationUtils.loadAnimation(context, R.anim.slide_right_out);  
	 }  
	
	@Override
	public void addTab(TabSpec tabSpec) {
		tabCount++;
		super.addTab(tabSpec);
	}
	
	@Override
	public void setCurrentTab(int index) {
		// The old index is read before super.setCurrentTab, so both animation choices compare it
		// with the new index; an unchanged index plays nothing.
		int currentTab = getCurrentTab();  
		
		//按照所在位置判断动画类型  
		if(getCurrentView() != null){
			// Wrap checks come first: with 4 tabs, going from 3 to 0 would otherwise count as
			// backward, but this picks the left animations.
			if(currentTab == tabCount-1 && index == 0){
				getCurrentView().startAnimation(slideLeftOut);
			}else if(currentTab == 0 && index == tabCount-1){
				getCurrentView().startAnimation(slideRightOut);
			}else if(index > currentTab){
				getCurrentView().startAnimation(slideLeftOut);
			}else if(index < currentTab){
				getCurrentView().startAnimation(slideRightOut);
			}
		}
		
		 super.setCurrentTab(index);  
		 
		if(currentTab == tabCount-1 && index == 0){
			getCurrentView().startAnimation(slideLeftIn);
		}else if(currentTab == 0 && index == tabCount-1){
			getCurrentView().startAnimation(slideRightIn);
		}else if(index > currentTab){
			getCurrentView().startAnimation(slideLeftIn);
		}else if(index < currentTab){
			getCurrentView().startAnimation(slideRightIn);
		}

	}
}
