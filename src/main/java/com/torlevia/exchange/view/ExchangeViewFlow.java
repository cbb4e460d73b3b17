package com.torlevia.exchange.view;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Scroller;

import com.torlevia.AttrStyleable;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * 横向翻页的视图流(广告图、商品图)：适配器的每一项占满整个宽度，当前项左右各保留
 * sidebuffer 项，手指拖动、快速滑动或自动播放时翻到相邻一项，翻页后通知指示器和翻页监听器。
 */
public class ExchangeViewFlow extends AdapterView<Adapter> {

	private static final int SNAP_VELOCITY = 1000;
	private static final int INVALID_SCREEN = -1;
	private static final int TOUCH_STATE_REST = 0;
	private static final int TOUCH_STATE_SCROLLING = 1;

	/* 已加载的子视图，按适配器位置排列 */
	private final LinkedList<View> loadedViews = new LinkedList<View>();
	/* 当前项两侧各保留的视图数 */
	private int sideBuffer = 2;

	/* 当前显示的子视图序号 */
	int currentIndex;
	/* 当前项在已加载视图中的序号 */
	int currentChildIndex;
	/* 当前项在适配器中的位置 */
	int pendingSelection;
	Adapter adapter;

	private Scroller scroller;
	private VelocityTracker velocityTracker;
	private int touchState = TOUCH_STATE_REST;
	private float lastMotionX;
	private int touchSlop;
	private int maximumVelocity;
	private int nextScreen = INVALID_SCREEN;
	private int lastScrollDirection;

	private DataSetChangeObserver dataSetObserver;
	private ExchangeFlowListener indicator;
	private PageChangeListener switchListener;
	/* 指示器显示的项数，0 时取适配器的项数 */
	private int itemCount;

	/* 自动播放 */
	Handler autoScrollHandler = new AutoScrollHandler(this);
	long scrollInterval = 3000;
	private boolean autoFlowPaused;
	private boolean circular = true;
	private boolean scrollEnabled = true;

	/* 屏幕旋转后恢复当前项 */
	ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new SelectionRestorer(this);

	public ExchangeViewFlow(Context context) {
		super(context);
		init();
	}

	public ExchangeViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray styled = context.obtainStyledAttributes(attrs, AttrStyleable.attrsTop);
		sideBuffer = styled.getInt(0, 2);
		styled.recycle();
		init();
	}

	private void init() {
		scroller = new Scroller(getContext());
		ViewConfiguration configuration = ViewConfiguration.get(getContext());
		touchSlop = configuration.getScaledTouchSlop();
		maximumVelocity = configuration.getScaledMaximumFlingVelocity();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		int childHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.measure(childWidthSpec, heightMeasureSpec);
			childHeight = Math.max(childHeight, child.getMeasuredHeight());
		}
		if (heightMode == MeasureSpec.UNSPECIFIED) {
			height = childHeight;
		} else if (heightMode == MeasureSpec.AT_MOST) {
			height = Math.min(childHeight, height);
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int childLeft = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != View.GONE) {
				int childWidth = child.getMeasuredWidth();
				child.layout(childLeft, 0, childLeft + childWidth, child.getMeasuredHeight());
				childLeft += childWidth;
			}
		}
		// 尺寸变化后把当前项重新对齐到可见区域
		if (changed && scroller.isFinished()) {
			scrollTo(currentIndex * getWidth(), 0);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!scrollEnabled || getChildCount() == 0) {
			return false;
		}
		return trackTouch(ev) && touchState == TOUCH_STATE_SCROLLING;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!scrollEnabled || getChildCount() == 0) {
			return false;
		}
		trackTouch(ev);
		return true;
	}

	/**
	 * 跟随手指拖动；抬起时按速度翻到相邻一项，速度不够时翻到露出最多的一项
	 */
	private boolean trackTouch(MotionEvent ev) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
		float x = ev.getX();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			lastMotionX = x;
			touchState = TOUCH_STATE_REST;
			return true;
		case MotionEvent.ACTION_MOVE:
			int deltaX = (int) (lastMotionX - x);
			if (Math.abs(deltaX) > touchSlop) {
				touchState = TOUCH_STATE_SCROLLING;
			}
			if (touchState == TOUCH_STATE_SCROLLING) {
				lastMotionX = x;
				int scrollX = getScrollX();
				if (deltaX < 0 && scrollX > 0) {
					scrollBy(Math.max(-scrollX, deltaX), 0);
				} else if (deltaX > 0) {
					int available = getChildAt(getChildCount() - 1).getRight() - scrollX - getWidth();
					if (available > 0) {
						scrollBy(Math.min(available, deltaX), 0);
					}
				}
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (touchState == TOUCH_STATE_SCROLLING) {
				velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
				int velocityX = (int) velocityTracker.getXVelocity();
				if (velocityX > SNAP_VELOCITY && currentIndex > 0) {
					snapToScreen(currentIndex - 1);
				} else if (velocityX < -SNAP_VELOCITY && currentIndex < getChildCount() - 1) {
					snapToScreen(currentIndex + 1);
				} else {
					snapToDestination();
				}
			}
			releaseTracker();
			touchState = TOUCH_STATE_REST;
			return false;
		case MotionEvent.ACTION_CANCEL:
			if (touchState == TOUCH_STATE_SCROLLING) {
				snapToDestination();
			}
			releaseTracker();
			touchState = TOUCH_STATE_REST;
			return false;
		default:
			return false;
		}
	}

	private void releaseTracker() {
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}

	@Override
	protected void onScrollChanged(int h, int v, int oldh, int oldv) {
		super.onScrollChanged(h, v, oldh, oldv);
		// 拖动中告诉指示器位于中间的是哪一项
		if (indicator != null && getWidth() > 0) {
			int screen = (h + getWidth() / 2) / getWidth();
			indicator.setCurrentPage(pendingSelection + screen - currentChildIndex);
		}
	}

	private void snapToDestination() {
		int width = getWidth();
		if (width > 0) {
			snapToScreen((getScrollX() + width / 2) / width);
		}
	}

	private void snapToScreen(int whichScreen) {
		lastScrollDirection = whichScreen - currentIndex;
		if (!scroller.isFinished()) {
			return;
		}
		whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
		nextScreen = whichScreen;
		int delta = whichScreen * getWidth() - getScrollX();
		scroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta) * 2);
		invalidate();
	}

	/**
	 * 自动播放的一步：翻到第 whichScreen 个子视图。已在适配器最后一项时，循环模式回到第一项，
	 * 否则停在最后一项。
	 */
	void onPageChanged(int whichScreen) {
		if (autoFlowPaused || touchState == TOUCH_STATE_SCROLLING) {
			return;
		}
		if (whichScreen < currentIndex && adapter != null
				&& pendingSelection == adapter.getCount() - 1) {
			if (circular) {
				setSelection(0);
			}
			return;
		}
		snapToScreen(whichScreen);
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		} else if (nextScreen != INVALID_SCREEN) {
			currentIndex = Math.max(0, Math.min(nextScreen, getChildCount() - 1));
			nextScreen = INVALID_SCREEN;
			postViewSwitched(lastScrollDirection);
		}
	}

	/**
	 * 翻页结束：把当前项移到缓存中间，两端按 sidebuffer 补上或回收视图
	 */
	private void postViewSwitched(int direction) {
		if (direction == 0 || adapter == null) {
			return;
		}
		for (int step = 0; step < Math.abs(direction); step++) {
			View recycled = null;
			if (direction > 0) {
				pendingSelection++;
				currentChildIndex++;
				if (pendingSelection > sideBuffer) {
					recycled = loadedViews.removeFirst();
					detachViewFromParent(recycled);
					currentChildIndex--;
				}
				int newPosition = pendingSelection + sideBuffer;
				if (newPosition < adapter.getCount()) {
					loadedViews.addLast(makeAndAddView(newPosition, true, recycled));
				} else if (recycled != null) {
					removeDetachedView(recycled, false);
				}
			} else {
				pendingSelection--;
				currentChildIndex--;
				if (adapter.getCount() - 1 - pendingSelection > sideBuffer) {
					recycled = loadedViews.removeLast();
					detachViewFromParent(recycled);
				}
				int newPosition = pendingSelection - sideBuffer;
				if (newPosition > -1) {
					loadedViews.addFirst(makeAndAddView(newPosition, false, recycled));
					currentChildIndex++;
				} else if (recycled != null) {
					removeDetachedView(recycled, false);
				}
			}
		}
		requestLayout();
		setVisibleView(currentChildIndex);
		notifySwitched();
	}

	private void setVisibleView(int indexInBuffer) {
		currentIndex = Math.max(0, Math.min(indexInBuffer, getChildCount() - 1));
		scroller.forceFinished(true);
		scrollTo(currentIndex * getWidth(), 0);
		invalidate();
	}

	private void notifySwitched() {
		if (indicator != null) {
			indicator.onPageChanged(pendingSelection);
		}
		if (switchListener != null) {
			switchListener.onPageChanged(pendingSelection);
		}
	}

	private View makeAndAddView(int position, boolean addToEnd, View convertView) {
		View child = adapter.getView(position, convertView, this);
		ViewGroup.LayoutParams params = child.getLayoutParams();
		if (params == null) {
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
		}
		if (child == convertView) {
			attachViewToParent(child, addToEnd ? -1 : 0, params);
		} else {
			if (convertView != null) {
				removeDetachedView(convertView, false);
			}
			addViewInLayout(child, addToEnd ? -1 : 0, params, true);
		}
		return child;
	}

	/**
	 * 以 position 为中心重建两侧的视图
	 */
	private void fillAround(int position) {
		nextScreen = INVALID_SCREEN;
		scroller.forceFinished(true);
		position = Math.max(0, Math.min(position, adapter.getCount() - 1));
		ArrayList<View> recycled = new ArrayList<View>();
		while (!loadedViews.isEmpty()) {
			View view = loadedViews.removeFirst();
			detachViewFromParent(view);
			recycled.add(view);
		}
		View current = makeAndAddView(position, true, recycled.isEmpty() ? null : recycled.remove(0));
		loadedViews.addLast(current);
		for (int offset = 1; offset <= sideBuffer; offset++) {
			int left = position - offset;
			int right = position + offset;
			if (left >= 0) {
				loadedViews.addFirst(makeAndAddView(left, false, recycled.isEmpty() ? null : recycled.remove(0)));
			}
			if (right < adapter.getCount()) {
				loadedViews.addLast(makeAndAddView(right, true, recycled.isEmpty() ? null : recycled.remove(0)));
			}
		}
		for (View view : recycled) {
			removeDetachedView(view, false);
		}
		currentChildIndex = loadedViews.indexOf(current);
		pendingSelection = position;
		requestLayout();
		setVisibleView(currentChildIndex);
	}

	@Override
	public Adapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(Adapter adapter) {
		if (this.adapter != null && dataSetObserver != null) {
			this.adapter.unregisterDataSetObserver(dataSetObserver);
		}
		this.adapter = adapter;
		if (adapter != null) {
			dataSetObserver = new DataSetChangeObserver(this);
			adapter.registerDataSetObserver(dataSetObserver);
		}
		if (adapter == null || adapter.getCount() == 0) {
			loadedViews.clear();
			removeAllViewsInLayout();
			stopAutoFlow();
			requestLayout();
			return;
		}
		setSelection(0);
	}

	@Override
	public View getSelectedView() {
		return currentChildIndex < loadedViews.size() ? loadedViews.get(currentChildIndex) : null;
	}

	@Override
	public void setSelection(int position) {
		if (adapter == null || adapter.getCount() == 0) {
			return;
		}
		fillAround(position);
		notifySwitched();
	}

	/**
	 * 按适配器当前数据重建当前项两侧的视图，不通知翻页
	 */
	public void initFlow() {
		if (adapter != null && adapter.getCount() > 0) {
			fillAround(pendingSelection);
		}
	}

	public void refreshFlow() {
		initFlow();
	}

	public void setup() {
		initFlow();
	}

	/**
	 * 指示器显示的项数(适配器返回很大的项数以便循环时使用)
	 */
	public void setItemCount(int count) {
		itemCount = count;
		if (indicator instanceof View) {
			((View) indicator).requestLayout();
			((View) indicator).invalidate();
		}
	}

	public void setViewCount(int count) {
		setItemCount(count);
	}

	public int getItemCount() {
		if (itemCount > 0) {
			return itemCount;
		}
		return adapter == null ? 0 : adapter.getCount();
	}

	public void setFlowIndicator(ExchangeFlowListener flowIndicator) {
		indicator = flowIndicator;
		indicator.attachFlow(this);
	}

	public void setIndicator(ExchangeFlowListener flowIndicator) {
		setFlowIndicator(flowIndicator);
	}

	public void setOnViewSwitchListener(PageChangeListener listener) {
		switchListener = listener;
	}

	/**
	 * 每隔 scrollInterval 自动翻到下一项
	 */
	public void startAutoFlow() {
		autoScrollHandler.removeMessages(0);
		if (getChildCount() > 0) {
			autoScrollHandler.sendMessageDelayed(autoScrollHandler.obtainMessage(0), scrollInterval);
		}
	}

	public void startAutoScroll() {
		startAutoFlow();
	}

	public void stopAutoFlow() {
		autoScrollHandler.removeMessages(0);
	}

	/**
	 * 暂停时自动播放照常计时，但不翻页
	 */
	public void setAutoFlowPaused(boolean paused) {
		autoFlowPaused = paused;
	}

	public void setAutoFlow(boolean autoFlow) {
		if (autoFlow) {
			startAutoFlow();
		} else {
			stopAutoFlow();
		}
	}

	public void setAutoScroll(boolean autoScroll) {
		setAutoFlow(autoScroll);
	}

	/**
	 * 自动播放到最后一项后是否回到第一项
	 */
	public void setCircular(boolean circular) {
		this.circular = circular;
	}

	public void setLooping(boolean looping) {
		setCircular(looping);
	}

	/**
	 * 是否允许手指拖动翻页
	 */
	public void setScrollEnabled(boolean enabled) {
		scrollEnabled = enabled;
	}

	@Override
	protected void onDetachedFromWindow() {
		stopAutoFlow();
		super.onDetachedFromWindow();
	}
}
