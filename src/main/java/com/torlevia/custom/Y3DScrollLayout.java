/*
 * A ViewGroup that stacks its children vertically, one page each. It scrolls between pages with a
 * Scroller and draws each page rotated about the X axis so pages turn like a cube.
 * onInterceptTouchEvent claims vertical drags past the touch slop, and onTouchEvent follows the
 * finger and, on release, picks the previous, next or nearest page by velocity. startAutoScroll
 * posts what=0 messages to Y3DScrollHandler, which scrolls and reposts. A touch down cancels
 * auto-play, a touch up restarts it, and detaching stops it for good. pageCounter is shared with
 * the handler.
 */
package com.torlevia.custom;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 特效类，实现页面滚动时的3D翻转效果
 */
public class Y3DScrollLayout extends ViewGroup{
	
	private Scroller scroller;
	private VelocityTracker velocityTracker;
	/**
	 * Set to null on detach; every use checks for null so auto-play cannot restart afterwards.
	 */
	private Y3DScrollHandler handler;
	
	private int currentPage;
	// 在初始化此类时指定要显示的第一页
	private int defaultScreen = 0;
	/**
	 * 0 means idle and 1 means dragging; it decides whether moves are intercepted.
	 */
	private int touchState = 0;
	private int touchSlop;
	private float lastTouchY;

	// 每翻过一页时绕X轴旋转的角度
	private float anglePerPage = 100f;
	// 自动轮播间隔，单位毫秒
	private long scrollInterval = 5000;
	// 单次滚动过程持续的时间，单位毫秒
	private int scrollDuration = 1000;
	
	private Matrix matrix;
	private Camera camera;
	
	// 自动轮播的页计数
	int pageCounter = 0;

	public Y3DScrollLayout(Context context, AttributeSet attr) {
		this(context, attr, 0);
	}
	
	public Y3DScrollLayout(Context context, AttributeSet attr, int defStyleAttr){
		super(context, attr, defStyleAttr);
		scroller = new Scroller(context);
		currentPage = defaultScreen;
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
		camera = new Camera();
		matrix = new Matrix();
		// The handler keeps this layout only weakly.
		handler = new Y3DScrollHandler(this);
	}
	
	// 发送自动播放消息
	final void startAutoScroll() {
		// After detach the handler is null and no further auto-play messages are posted.
		if (handler != null) {
			Message msg = handler.obtainMessage(0);
			handler.sendMessageDelayed(msg, scrollInterval);
		}
	}

	// 滚动到指定的页
	final void scrollToPage(int index) {
		// Clamps to a valid page. With 3 children, 7 becomes 2 and -1 becomes 0; with no children
		// the result is 0.
		int newIndex = Math.max(0, Math.min(index, getChildCount() - 1));
		if (getScrollY() != newIndex * getHeight()) {
			// 实际偏移量
			final int offset = getHeight() * newIndex - getScrollY();
			scroller.startScroll(0, getScrollY(), 0, offset, scrollDuration);
			// currentPage changes as the animation starts, not when it ends.
			currentPage = newIndex;
			invalidate();
		}
	}
	
	// 执行滚动操作
	@Override
	public void computeScroll() {
		if(scroller.computeScrollOffset()){
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			// Requests another frame so computeScroll runs again until the Scroller reports it has
			// finished.
			postInvalidate();
		}
	}

	// 绘制各个页，并应用绕X轴的旋转
	@Override
	protected void dispatchDraw(Canvas canvas) {
		final long drawingTime = getDrawingTime();
		final int count = getChildCount();
		for(int i=0; i<count; i++){
			final int screenHeight = getHeight();
			final int childTop = i * screenHeight;
			final int screenTop = getScrollY();
			// Draws only pages that overlap the visible window [scrollY, scrollY + height].
			if(!(childTop > screenTop + screenHeight || childTop + screenHeight < screenTop)){
				final View child = getChildAt(i);
				// 计算绕X轴旋转的角度
				final float rotX = getScrollY() * (anglePerPage / getMeasuredHeight()) - i * anglePerPage;
				// 不显示转过一定角度的页
				if(rotX > 90 || rotX < -90)
					continue;
				float pivotY = 0;
				// A page above the window turns about its bottom edge and a page below turns about
				// its top edge, so two neighbouring pages meet at their shared edge.
				if(childTop < screenTop){
					// 绕本页底边旋转
					pivotY = childTop + screenHeight;
				}else{
					// 绕本页顶边旋转
					pivotY = childTop;
				}
				// 旋转中心点
				final float pivotX = getWidth() / 2;
				final Camera camera = this.camera;
				final Matrix matrix = this.matrix;
				// The canvas is saved and restored per child so one page's rotation does not carry
				// over to the next; the camera state is restored the same way after reading the
				// matrix.
				canvas.save();
				camera.save();
				camera.rotateX(rotX);
				camera.getMatrix(matrix);
				camera.restore();
				// Moves the pivot to the origin before the rotation and back after it, so the
				// rotation happens about (pivotX, pivotY) and not about the view's corner.
				matrix.preTranslate(-pivotX, -pivotY);
				matrix.postTranslate(pivotX, pivotY);
				canvas.concat(matrix);
				drawChild(canvas, child, drawingTime);
				canvas.restore();
			}
		}
	}
	
	@Override
	protected void onDetachedFromWindow() {
		try{
			super.onDetachedFromWindow();
		}catch(Exception e){
			e.printStackTrace();
		}
		if (handler != null)
            handler.removeMessages(0);
		
		// Dropping the handler stops the what=0 reposting loop and the null checks elsewhere.
		handler = null;
	}

	// 依据滑动距离决定是否转入拖动状态，并拦截触摸事件
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		final int action = ev.getAction();
		// 如果当前已转入拖动状态，直接返回true，拦截事件
		if(action == MotionEvent.ACTION_MOVE && touchState != 0) 
			return true;
		final float y = ev.getY();
		switch(action){
		case MotionEvent.ACTION_DOWN:
			lastTouchY = y;
			// A touch while a page turn is still animating starts dragging at once.
			touchState = scroller.isFinished() ? 0 : 1;
			// Auto-play pauses while a finger is down.
			if (handler != null)
                handler.removeMessages(0);
			break;
		case MotionEvent.ACTION_MOVE:
			final int yDiff = (int)Math.abs(lastTouchY - y);
			if(yDiff > touchSlop)
				touchState = 1;
			break;
		case MotionEvent.ACTION_UP:
			touchState = 0;
            // Restarts auto-play only if no message is pending, so two timers never run side by
            // side.
            if (getChildCount() > 0 && handler != null
                    && (!handler.hasMessages(0)))
                startAutoScroll();
			break;
		}
		return (touchState != 0);
	}
	
	@Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    	// Children are stacked top to bottom by measured height; GONE children take no space.
    	int childTop = 0;
    	final int count = getChildCount();
    	for(int i=0; i<count; i++){
    		final View child = getChildAt(i);
    		if(child.getVisibility() != View.GONE){
    			final int childHeight = child.getMeasuredHeight();
    			child.layout(0, childTop, child.getMeasuredWidth(), childTop+childHeight);
    			childTop += childHeight;
    		}
    	}
    }

	// 测量自身及各子控件，并滚动到当前页
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		final int height = MeasureSpec.getSize(heightMeasureSpec);
		final int count = getChildCount();
		// Each child is measured with the parent's own specs, so each one is a full page tall.
		for (int i = 0; i < count; i++)
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		// Re-aligns the scroll to the current page, for example after the height changes.
		scrollTo(0, currentPage * height);
	}
	
	// 依据滑动速度决定是否切换页面，并在切换后继续发送自动播放消息
	// 配合dispatchDraw方法实现翻转效果
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(velocityTracker == null)
			velocityTracker = VelocityTracker.obtain();
		velocityTracker.addMovement(event);
		final int action = event.getAction();
		final float y = event.getY();
		switch(action){
		case MotionEvent.ACTION_DOWN:
			// Stops a running page turn where it is, so the finger takes over from that position.
			if(!scroller.isFinished())
				scroller.abortAnimation();
			lastTouchY = y;
			if (handler != null)
				handler.removeMessages(0);
			break;
		case MotionEvent.ACTION_MOVE:
			// Moving the finger up gives a positive delta and scrolls toward later pages.
			final int deltaY = (int)(lastTouchY - y);
			lastTouchY = y;
			scrollBy(0, deltaY);
			break;
		case MotionEvent.ACTION_UP:
			final VelocityTracker velTracker = velocityTracker;
			velTracker.computeCurrentVelocity(1000);
			// The velocity is in pixels per second, from computeCurrentVelocity(1000); a positive
			// value means the finger moved down.
			int velocityY = (int)velTracker.getYVelocity();
			// A fling faster than 500 px/s moves one page, and is ignored at the first or last
			// page.
			if(velocityY > 500 && currentPage > 0){
				scrollToPage(currentPage - 1);
				// pageCounter moves with the fling so the next auto-play step continues from the
				// new page.
				pageCounter--;
			}else if(velocityY < -500 && currentPage < getChildCount()-1){
				scrollToPage(currentPage + 1);
				pageCounter++;
			}else{
				final int height = getHeight();
				// Snaps to the nearest page: with height 800, scrollY 1300 gives (1300 + 400) /
				// 800 = 2, and scrollY 1100 gives 1.
				final int destScreen = (getScrollY() + height/2) / height;
				scrollToPage(destScreen);
			}
			if(velocityTracker != null){
				velocityTracker.recycle();
				velocityTracker = null;
			}
			touchState = 0;
            if (getChildCount() > 0 && handler != null
                    && (!handler.hasMessages(0)))
                startAutoScroll();
			break;
		case MotionEvent.ACTION_CANCEL:
			touchState = 0;
			break;
		}
		// Every event is consumed so the whole gesture keeps coming to this view.
		return true;
	}

}
