/*
 * Hosts four exchange screens in a TabHost, one Activity each, with a RadioGroup as the visible
 * tab bar whose changes go to ExchangeTabRadioListener. A cursor image under the bar is centred in
 * a quarter of the screen width, and moveCursor slides it between quarters. Title changes take two
 * steps: animateTitleOut slides and fades the old title in the direction of the move and hands the
 * new title to a listener, and animateTitleInFromRight or animateTitleInFromLeft brings text in.
 * The static helpers keep their last positions in the activity's fields, so each call compares
 * against the previous call's value.
 */
package com.torlevia.exchange.ui;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.torlevia.R;

public class ExchangeTabActivity extends TabActivity {

	TabHost tabHost;
	
	private RadioGroup tabRadioGroup;
	
	private RadioButton firstRadioButton;
	
	ImageView cursorImage;
	
	TextView animTextView;

	/**
	 * Each title is used both as the tab tag and as its indicator label.
	 */
	private final String hotTabTitle="热门兑换";
	private final String categoryTabTitle="分类商品";
	private final String favoriteTabTitle="我的收藏";
	private final String accountTabTitle="我的帐户";
	
	/**
	 * 光标宽度、偏移量和屏幕宽度
	 */
	private int cursorWidth=0,cursorOffset=0;
	/**
	 * Display width in pixels; each tab is taken as exactly a quarter of it.
	 */
	int screenWidth = 0;
	
	/**
	 * 当前选中的tab索引
	 */
	int selectedIndex=0,previousIndex=0,currentIndex=0;
    
    /**
     * Title animation positions, kept apart from the index pair that moveCursor uses; both start
     * at 0 for the first tab.
     */
    int previousPos=0,currentPos=0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.exchange_tabs);
		
		tabRadioGroup=(RadioGroup)findViewById(R.id.exchange_radioGroup);
		
		firstRadioButton=(RadioButton)findViewById(R.id.exchange_radio0);
		
		animTextView=(TextView)findViewById(R.id.exchange_anim_tv);
		
		// Checked before the change listener is attached below, so it triggers no switch or
		// animation.
		firstRadioButton.setChecked(true);//默认选中第一个
		
		cursorImage=(ImageView)findViewById(R.id.exchange_cursor);

		/**
		 * 获取光标图片的宽度
		 */
		cursorWidth=BitmapFactory.decodeResource(this.getResources(), R.drawable.exchange_cursor).getWidth();

		/**
		 * 获取收屏的分辨率
		 */
		DisplayMetrics metrics=new DisplayMetrics();
		

		/**
		 * 设置默认光标位置偏移，居中显示
		 */
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth=metrics.widthPixels;

		// Centres the cursor in the first quarter: a screen width of 1080 and a cursor width of
		// 120 give (270 - 120) / 2 = 75 pixels. A cursor wider than a quarter makes the offset
		// negative.
		cursorOffset=(screenWidth/4-cursorWidth)/2;

		// 设置默认偏移量
		Matrix matrix = new Matrix();
		matrix.postTranslate(cursorOffset, 0);
		// The offset lives in the image matrix, so later translate animations move the view on top
		// of it instead of replacing it.
		cursorImage.setImageMatrix(matrix);
		
		tabHost=this.getTabHost();
		
		//添加四个标签页
		TabHost.TabSpec hotSpec=tabHost.newTabSpec(hotTabTitle).setIndicator(hotTabTitle).setContent(new Intent(this,ExchangeTabActivity0.class));
		// Adding hot, category, favorite and account in this order gives them tab indexes 0 to 3.
		tabHost.addTab(hotSpec);
		
		TabHost.TabSpec categorySpec=tabHost.newTabSpec(categoryTabTitle).setIndicator(categoryTabTitle).setContent(new Intent(this,ExchangeTabActivity1.class));
		tabHost.addTab(categorySpec);
		
		TabHost.TabSpec favoriteSpec=tabHost.newTabSpec(favoriteTabTitle).setIndicator(favoriteTabTitle).setContent(new Intent(this,ExchangeTabActivity2.class));
		tabHost.addTab(favoriteSpec);
		
		TabHost.TabSpec accountSpec=tabHost.newTabSpec(accountTabTitle).setIndicator(accountTabTitle).setContent(new Intent(this,ExchangeTabActivity3.class));
		tabHost.addTab(accountSpec);
		
		//监听标签切换
		tabRadioGroup.setOnCheckedChangeListener(new ExchangeTabRadioListener(this));
		
	}
	
	//标题文字按切换方向滑出并淡出，结束后由监听器换上新标题
	static void animateTitleOut(ExchangeTabActivity activity, int position, String title) {
		// The previous position is saved before the comparison, so direction is judged against the
		// last position passed in.
		activity.previousPos = activity.currentPos;
		activity.currentPos = position;
		// A higher position slides the title right by 20% of the parent width while fading it out
		// over 400 ms, and the listener then receives the new title.
		if (position > activity.previousPos) {
			AnimationSet set = new AnimationSet(true);
			TranslateAnimation translate = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
					Animation.RELATIVE_TO_PARENT, 0.2f, Animation.RELATIVE_TO_PARENT, 0.0f,
					Animation.RELATIVE_TO_PARENT, 0.0f);
			translate.setDuration(400);
			translate.setInterpolator(new DecelerateInterpolator());
			set.addAnimation(translate);
			AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.0f);
			alpha.setDuration(400);
			set.addAnimation(alpha);
			activity.animTextView.startAnimation(set);
			set.setAnimationListener(new TabAnimationFirstListener(activity, title));
		} else if (position < activity.previousPos) {
			AnimationSet set = new AnimationSet(true);
			TranslateAnimation translate = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
					Animation.RELATIVE_TO_PARENT, -0.2f, Animation.RELATIVE_TO_PARENT, 0.0f,
					Animation.RELATIVE_TO_PARENT, 0.0f);
			translate.setDuration(400);
			translate.setInterpolator(new DecelerateInterpolator());
			set.addAnimation(translate);
			AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.0f);
			alpha.setDuration(400);
			set.addAnimation(alpha);
			activity.animTextView.startAnimation(set);
			set.setAnimationListener(new TabAnimationSecondListener(activity, title));
		} else {
			//位置未变，不做动画
		}
	}
	
	//把光标从上一个标签移动到选中的标签下
	static void moveCursor(ExchangeTabActivity activity, int index) {
		Animation animation = null;
		// With a width of 1080, tabWidth is 270, so moving from tab 0 to tab 2 translates from 0
		// to 540. Indexes outside 0 to 3 throw on the array lookup.
		int tabWidth = activity.screenWidth / 4;
		int[] positions = {0, tabWidth, tabWidth * 2, tabWidth * 3};
		activity.previousIndex = activity.currentIndex;
		activity.currentIndex = index;
		// Both branches build the same animation; an equal index returns early, so the null
		// animation is never used.
		if (index > activity.previousIndex) {
			animation = new TranslateAnimation(positions[activity.previousIndex], positions[index], 0.0f, 0.0f);
		} else if (index < activity.previousIndex) {
			animation = new TranslateAnimation(positions[activity.previousIndex], positions[index], 0.0f, 0.0f);
		} else if (index == activity.previousIndex) {
			return;
		}
		// fillAfter keeps the cursor at its new tab after the 300 ms run, and the next move starts
		// from positions[previousIndex], which matches it.
		animation.setFillAfter(true);
		animation.setDuration(300);
		activity.cursorImage.startAnimation(animation);
	}
	
	//新标题从右侧滑入并淡入
	static void animateTitleInFromRight(ExchangeTabActivity activity) {
		AnimationSet set = new AnimationSet(true);
		TranslateAnimation translate = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.2f,
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		translate.setDuration(400);
		translate.setInterpolator(new DecelerateInterpolator());
		set.addAnimation(translate);
		// The text fades in to 0.9 opacity after a 10 ms delay; fillAfter is not set, so it
		// returns to normal opacity once the animation ends.
		AlphaAnimation alpha = new AlphaAnimation(0.0f, 0.9f);
		alpha.setDuration(400);
		set.addAnimation(alpha);
		set.setStartOffset(10);
		activity.animTextView.startAnimation(set);
	}
	
	//新标题从左侧滑入并淡入
	static void animateTitleInFromLeft(ExchangeTabActivity activity) {
		AnimationSet set = new AnimationSet(true);
		// Mirrors the right-side entry, starting 20% of the parent width to the left.
		TranslateAnimation translate = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -0.2f,
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		translate.setDuration(400);
		translate.setInterpolator(new DecelerateInterpolator());
		set.addAnimation(translate);
		AlphaAnimation alpha = new AlphaAnimation(0.0f, 0.9f);
		alpha.setDuration(400);
		set.addAnimation(alpha);
		set.setStartOffset(10);
		activity.animTextView.startAnimation(set);
	}

}
