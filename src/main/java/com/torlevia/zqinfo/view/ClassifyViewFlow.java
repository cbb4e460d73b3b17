package com.torlevia.zqinfo.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Scroller;

import java.util.LinkedList;

/**
 * 横向滑动的广告页：一次显示适配器的一页，左右滑动或定时自动翻到下一页。
 * Keeps the shown page and its two neighbours as children side by side; a swipe or the automatic
 * flow scrolls to a neighbour, and the pages are then rebuilt around the new position.
 */
public class ClassifyViewFlow extends AdapterView<Adapter> {

	// 自动翻页的间隔（毫秒）
	private static final long FLOW_INTERVAL = 4000;
	// 翻页动画时长（毫秒）
	private static final int SNAP_DURATION = 300;
	// 超过这个速度（像素/秒）的滑动直接翻页
	private static final int SNAP_VELOCITY = 600;
	// 翻页动画每一步的间隔（毫秒）
	private static final long FRAME_DELAY = 16;

	private Adapter adapter;
	// 当前显示的适配器位置
	private int currentPosition = 0;
	// 当前页在子视图中的下标
	private int currentChild = 0;
	// 滚动结束后要切换到的子视图下标，-1 表示没有
	private int pendingChild = -1;
	private final LinkedList<View> recycled = new LinkedList<View>();
	private Scroller scroller;
	private VelocityTracker velocityTracker;
	private int touchSlop;
	private float lastRawX;
	private float downRawX;
	private boolean dragging = false;
	private boolean tracking = false;
	private boolean autoFlow = false;
	private ClassifyPageListener pageListener;
	private final DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			fill(currentPosition);
		}

		@Override
		public void onInvalidated() {
			fill(currentPosition);
		}
	};
	private final Handler flowHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// A page is only turned while nobody touches the flow.
			if (autoFlow) {
				if (!tracking && scroller.isFinished()) {
					showNext();
				}
				sendEmptyMessageDelayed(0, FLOW_INTERVAL);
			}
		}
	};

	// Steps the page scroll on the flow's handler, so the scroll goes on whether or not the view is
	// drawn; when it ends, the pages are rebuilt around the new one.
	private final Runnable snapStep = new Runnable() {
		public void run() {
			if (scroller.computeScrollOffset()) {
				scrollTo(scroller.getCurrX(), 0);
				flowHandler.postDelayed(this, FRAME_DELAY);
			} else if (pendingChild != -1) {
				settle();
			}
		}
	};

	public ClassifyViewFlow(Context context) {
		super(context);
		init();
	}

	public ClassifyViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ClassifyViewFlow(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		scroller = new Scroller(getContext());
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
	}

	public void setPageChangeListener(ClassifyPageListener listener) {
		pageListener = listener;
	}

	public void setOnPageChangeListener(ClassifyPageListener listener) {
		pageListener = listener;
	}

	@Override
	public Adapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(Adapter newAdapter) {
		if (adapter != null) {
			adapter.unregisterDataSetObserver(dataObserver);
		}
		adapter = newAdapter;
		recycled.clear();
		if (adapter != null) {
			adapter.registerDataSetObserver(dataObserver);
		}
		currentPosition = 0;
		fill(0);
	}

	@Override
	public View getSelectedView() {
		return currentChild < getChildCount() ? getChildAt(currentChild) : null;
	}

	@Override
	public int getSelectedItemPosition() {
		return currentPosition;
	}

	/** 跳到指定页，并通知页面监听器 */
	@Override
	public void setSelection(int position) {
		scroller.forceFinished(true);
		flowHandler.removeCallbacks(snapStep);
		pendingChild = -1;
		fill(position);
		notifyPage();
	}

	/** 按适配器重建当前页 */
	public void resetFlow() {
		scroller.forceFinished(true);
		flowHandler.removeCallbacks(snapStep);
		pendingChild = -1;
		fill(currentPosition);
	}

	/** 停止翻页并清空所有页，回到第一页 */
	public void reset() {
		stopAutoFlow();
		scroller.forceFinished(true);
		flowHandler.removeCallbacks(snapStep);
		pendingChild = -1;
		currentPosition = 0;
		currentChild = 0;
		recycled.clear();
		removeAllViewsInLayout();
		scrollTo(0, 0);
		requestLayout();
		invalidate();
	}

	/** 开始自动翻页 */
	public void startFlow() {
		startAutoFlow();
	}

	public void startAutoFlow() {
		autoFlow = true;
		flowHandler.removeMessages(0);
		flowHandler.sendEmptyMessageDelayed(0, FLOW_INTERVAL);
	}

	public void stopAutoFlow() {
		autoFlow = false;
		flowHandler.removeMessages(0);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		flowHandler.removeMessages(0);
		flowHandler.removeCallbacks(snapStep);
	}

	/** 滚动到下一页；没有下一页时不动 */
	void showNext() {
		if (currentChild + 1 < getChildCount()) {
			snapToChild(currentChild + 1);
		}
	}

	private int count() {
		return adapter == null ? 0 : adapter.getCount();
	}

	/**
	 * Rebuilds the children as the pages before, at and after position, reusing the old page
	 * views as convert views. The page after is built last.
	 */
	private void fill(int position) {
		for (int i = 0; i < getChildCount(); i++) {
			recycled.add(getChildAt(i));
		}
		removeAllViewsInLayout();
		int total = count();
		if (total <= 0) {
			currentPosition = 0;
			currentChild = 0;
			recycled.clear();
			scrollTo(0, 0);
			requestLayout();
			invalidate();
			return;
		}
		if (position < 0) {
			position = 0;
		} else if (position >= total) {
			position = total - 1;
		}
		currentPosition = position;
		currentChild = 0;
		for (int p = position - 1; p <= position + 1; p++) {
			if (p < 0 || p >= total) {
				continue;
			}
			if (p == position) {
				currentChild = getChildCount();
			}
			View convert = recycled.isEmpty() ? null : recycled.removeFirst();
			View child = adapter.getView(p, convert, this);
			ViewGroup.LayoutParams params = child.getLayoutParams();
			if (params == null) {
				params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
			}
			addViewInLayout(child, -1, params, true);
		}
		recycled.clear();
		scrollTo(currentChild * getWidth(), 0);
		requestLayout();
		invalidate();
	}

	private void notifyPage() {
		if (pageListener != null && count() > 0) {
			pageListener.onPageSelected(currentPosition);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		int childHeightSpec = heightMode == MeasureSpec.EXACTLY
				? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(height, heightMode);
		int tallest = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.measure(childWidthSpec, childHeightSpec);
			tallest = Math.max(tallest, child.getMeasuredHeight());
		}
		if (heightMode != MeasureSpec.EXACTLY) {
			height = heightMode == MeasureSpec.AT_MOST ? Math.min(tallest, height) : tallest;
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(i * width, 0, (i + 1) * width, child.getMeasuredHeight());
		}
		if (scroller.isFinished()) {
			scrollTo(currentChild * width, 0);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downRawX = ev.getRawX();
			lastRawX = downRawX;
			dragging = !scroller.isFinished();
			break;
		case MotionEvent.ACTION_MOVE:
			// 横向移动超过阈值时接管触摸事件
			if (Math.abs(ev.getRawX() - downRawX) > touchSlop) {
				dragging = true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			break;
		}
		return dragging;
	}

	/**
	 * Also receives the MOVE and UP events that the page views hand on, so screen (raw)
	 * coordinates are tracked: they stay the same whichever view passed the event.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (getChildCount() == 0) {
			return false;
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
		float rawX = ev.getRawX();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startTracking(rawX);
			break;
		case MotionEvent.ACTION_MOVE:
			if (!tracking) {
				// a MOVE handed on from a page view without its DOWN
				startTracking(rawX);
			}
			int delta = (int) (lastRawX - rawX);
			lastRawX = rawX;
			int max = (getChildCount() - 1) * getWidth();
			int target = Math.max(0, Math.min(max, getScrollX() + delta));
			scrollTo(target, 0);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			velocityTracker.computeCurrentVelocity(1000);
			float velocity = velocityTracker.getXVelocity();
			int width = getWidth();
			int next = currentChild;
			if (velocity > SNAP_VELOCITY && currentChild > 0) {
				next = currentChild - 1;
			} else if (velocity < -SNAP_VELOCITY && currentChild < getChildCount() - 1) {
				next = currentChild + 1;
			} else if (width > 0) {
				next = (getScrollX() + width / 2) / width;
			}
			snapToChild(Math.max(0, Math.min(getChildCount() - 1, next)));
			velocityTracker.recycle();
			velocityTracker = null;
			tracking = false;
			dragging = false;
			break;
		}
		return true;
	}

	/** 手指按下：停下正在进行的翻页，从这一点开始跟随手指 */
	private void startTracking(float rawX) {
		if (!scroller.isFinished()) {
			scroller.abortAnimation();
			flowHandler.removeCallbacks(snapStep);
			settle();
		}
		downRawX = rawX;
		lastRawX = rawX;
		tracking = true;
	}

	private void snapToChild(int child) {
		pendingChild = child;
		int dx = child * getWidth() - getScrollX();
		if (dx == 0) {
			settle();
			return;
		}
		scroller.startScroll(getScrollX(), 0, dx, 0, SNAP_DURATION);
		flowHandler.removeCallbacks(snapStep);
		flowHandler.post(snapStep);
	}

	/** 滚动结束：以新页为中心重建子视图并通知监听器 */
	private void settle() {
		int child = pendingChild;
		pendingChild = -1;
		if (child == -1 || child == currentChild) {
			scrollTo(currentChild * getWidth(), 0);
			return;
		}
		fill(currentPosition + child - currentChild);
		notifyPage();
	}
}
