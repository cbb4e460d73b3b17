/*
 * A themed dialog showing two animated images and a message followed by one to three dots that
 * change once a second. show starts both animations and schedules the first tick.
 * LoadingDialogHandler then calls updateDots on each tick, which changes the text and schedules
 * the next tick. The loop runs until onDetachedFromWindow removes pending what=1 messages.
 * onCreate creates the handler and looks up the views, and it casts the context to Activity to
 * size the panel.
 */
package com.torlevia.custom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlevia.R;

/**
 * 自定义加载对话框
 */
public final class LoadingDialog extends Dialog{
	
	private Context context;
	private ImageView backgroundImage, loadingImage;
	private TextView loadingText;
	/**
	 * Used when the constructor is given null.
	 */
	private String message = "正在加载";
	/**
	 * Tick counter; its value modulo 3 decides whether the dots restart or grow.
	 */
	private int dotCount = 0;
	private LinearLayout dialogLayout;
	private LoadingDialogHandler handler;
	
	public LoadingDialog(Context context, String message){
		super(context, R.style.CustomDialog);
		this.context = context;
		if(message != null)
			this.message = message;
	}
	
	// 发送延迟更新消息
	private void scheduleUpdate(){
		// The what value 1 must match the removeMessages(1) in onDetachedFromWindow, or the loop
		// outlives the dialog.
		Message msg = handler.obtainMessage(1);
		handler.sendMessageDelayed(msg, 1000);
	}
	
	public final void updateDots(){
		// Cycle traced: dotCount 0 gives "message .", 1 appends to "message ..", 2 gives "message
		// ...", then 3 starts again at one dot.
		if(dotCount%3 == 0)
			loadingText.setText(message + " .");
		else
			loadingText.append(".");
		// Each tick queues the next, so the text keeps changing for as long as messages are not
		// removed.
		scheduleUpdate();
		dotCount++;
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loading_dialog);
		// 引用句柄
		handler = new LoadingDialogHandler(this);
		// 引用UI控件
		dialogLayout = (LinearLayout)findViewById(R.id.loadingDialogAll);
		backgroundImage = (ImageView)findViewById(R.id.loadingDialogBackground);
		loadingImage = (ImageView)findViewById(R.id.loadingDialogImage);
		loadingText = (TextView)findViewById(R.id.loadingDialogText);
		// 设置TextView只显示一行文字
		loadingText.setSingleLine(true);

		// 设置加载提示面板的大小
		WindowManager windowManager = ((Activity)context).getWindowManager();
		// 获取屏幕密度
		DisplayMetrics dm = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(dm);
		float density = dm.density;
		// 获取屏幕宽度
		Display display = windowManager.getDefaultDisplay();
		int width = display.getWidth();
		// 宽度
		dialogLayout.setLayoutParams(new FrameLayout.LayoutParams(width - 30, 
				// 高度
				(int)Math.ceil(55 * density)));
	}
	
	@Override
	public final void onDetachedFromWindow() {
		// Any exception from the base class is only printed, so the cleanup below still runs.
		try{
			super.onDetachedFromWindow();
		}catch(Exception e){
			e.printStackTrace();
		}
		// 清除消息和动画
		if(this.handler.hasMessages(1))
			this.handler.removeMessages(1);
		backgroundImage.clearAnimation();
		loadingImage.clearAnimation();
	}
	
	@Override
	public final void show() {
		// Dialog.show runs onCreate on first use, so the views used below exist before the
		// animations start.
		super.show();
		// 开启动画
		Animation fadeOutAnim = AnimationUtils.loadAnimation(context, 
				R.anim.loading_circle_out);
		Animation fadeInAnim = AnimationUtils.loadAnimation(context, 
				R.anim.loading_circle_in);
		backgroundImage.startAnimation(fadeOutAnim);
		loadingImage.startAnimation(fadeInAnim);
		// 开始循环显示提示文字后的省略点
		loadingText.setText(message + " .");
		scheduleUpdate();
	}

}
