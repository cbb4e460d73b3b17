/*
 * A ScrollView that takes touch events away from its children only once a gesture is judged mainly
 * vertical. onInterceptTouchEvent keeps the down point, then on each move tests the vertical
 * travel against the system touch slop and against the horizontal travel. Once touchState becomes
 * 1, every later move is intercepted until the finger lifts.
 */
package com.torlevia.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;
import android.widget.Scroller;

/**
 * 定制的滚动视图类，只接受垂直滚动事件
 */
public class FlowScrollView extends ScrollView{
	
	// 是否转向垂直滚动？
	private int touchState = 0;
	// 存放最初按下屏幕的坐标
	private float downX = 0.0f, downY = 0.0f;
	// 系统认定的可以触发滚动事件的垂直方向上的最小移动距离
	private int touchSlop;
	/**
	 * Only queried on ACTION_DOWN, to treat a touch that lands while a scroll is still running as
	 * vertical straight away.
	 */
	private Scroller scroller;

	public FlowScrollView(Context context) {
		super(context);
		init();
	}

	public FlowScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public FlowScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}
	
	private void init(){
		scroller = new Scroller(getContext());
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// 如果当前已转向垂直滚动事件，直接返回true
		final int action = ev.getAction();
		// Once a gesture has turned vertical, the remaining moves skip the measurement below and
		// stay with this view.
		if(action == MotionEvent.ACTION_MOVE && touchState != 0){
			return true;
		}
		// 记录手指按下和移动的坐标，判断是否转向垂直滚动事件
		final float currentX = ev.getX();
		final float currentY = ev.getY();
		switch(action){
		case MotionEvent.ACTION_DOWN:
			downX = currentX;
			downY = currentY;
			// 如果子控件已经滚动结束，则视为当前无垂直滚动意图
			touchState = scroller.isFinished() ? 0 : 1;
			break;
		case MotionEvent.ACTION_MOVE:
			// 获取垂直方向上的移动距离，并决定是否触发滚动
			final int yDiff = (int)Math.abs(currentY - downY);
			// 只有垂直位移大于指定值并且垂直位移和水平位移之比大于1才转向垂直滚动事件
			if(yDiff > touchSlop && Math.abs(downY - currentY)/Math.abs(downX - currentX) > 1){
				// Example with a touch slop of 16: down at (100,100), now at (104,120) gives yDiff
				// 20 > 16 and a ratio of 20/4 = 5 > 1. With zero horizontal travel the float
				// division gives Infinity, which also passes.
				touchState = 1;
			}
			break;
		case MotionEvent.ACTION_UP:
			touchState = 0;
			break;
		}
		// Called so the ScrollView still updates its own drag state; its return value is ignored
		// in favour of touchState.
		super.onInterceptTouchEvent(ev);
		return (touchState == 0) ? false : true;
	}

}
