package com.torlevia.attention.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Scroller;

import com.torlevia.AttrStyleable;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Horizontally paged view: each adapter item is one page as wide as the flow, and a swipe or fling
 * moves to the next page. Only the shown page and up to sidebuffer pages on each side are kept as
 * children; pages leaving that window are handed back to the adapter as convertView.
 */
public class ViewFlow extends AdapterView<Adapter> {
	private static final int SNAP_VELOCITY = 1000;
	private static final int INVALID_SCREEN = -1;
	private static final int TOUCH_STATE_REST = 0;
	private static final int TOUCH_STATE_SCROLLING = 1;

	/** The loaded pages, in adapter order; child i of this view is loadedViews.get(i). */
	private LinkedList<View> loadedViews = new LinkedList<View>();
	/** Index in loadedViews (and among the children) of the shown page. */
	private int currentBufferIndex = 0;
	/** Adapter position of the shown page. */
	private int currentAdapterIndex = 0;
	/** Pages kept on each side of the shown one (XML attr sidebuffer). */
	private int sideBuffer = 2;
	private Scroller scroller;
	private VelocityTracker velocityTracker;
	private int touchState = TOUCH_STATE_REST;
	private float lastMotionX;
	private int touchSlop;
	private int maximumVelocity;
	private int nextScreen = INVALID_SCREEN;
	private Adapter adapter;
	private FlowObserver dataSetObserver;
	private TitleFlowIndicator indicator;

	public ViewFlow(Context context) {
		super(context);
		init();
	}

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, AttrStyleable.attrsTop);
		sideBuffer = a.getInt(0, 2);
		a.recycle();
		init();
	}

	private void init() {
		scroller = new Scroller(getContext());
		ViewConfiguration configuration = ViewConfiguration.get(getContext());
		touchSlop = configuration.getScaledTouchSlop();
		maximumVelocity = configuration.getScaledMaximumFlingVelocity();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		// Every page is exactly as wide as the flow.
		int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		int maxHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.measure(childWidthSpec, heightMeasureSpec);
			maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
		}
		if (heightMode == MeasureSpec.AT_MOST) {
			height = Math.min(height, maxHeight);
		} else if (heightMode == MeasureSpec.UNSPECIFIED) {
			height = maxHeight;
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
		// Keeps the shown page in place after a size change or a page swap, unless a drag or
		// a snap is moving it.
		if (scroller.isFinished() && touchState == TOUCH_STATE_REST) {
			scrollTo(currentBufferIndex * getWidth(), 0);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return handleTouch(ev, true);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return handleTouch(ev, false);
	}

	/**
	 * Drags the pages with the finger once it has moved past the touch slop, and on release snaps
	 * to the previous or next page (fling) or to the page mostly shown. When intercepting, a touch
	 * is taken from the children only once it has become a drag.
	 */
	private boolean handleTouch(MotionEvent ev, boolean intercept) {
		if (getChildCount() == 0) {
			return false;
		}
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
			touchState = scroller.isFinished() ? TOUCH_STATE_REST : TOUCH_STATE_SCROLLING;
			break;
		case MotionEvent.ACTION_MOVE:
			int deltaX = (int) (lastMotionX - x);
			if (touchState == TOUCH_STATE_REST && Math.abs(deltaX) > touchSlop) {
				touchState = TOUCH_STATE_SCROLLING;
			}
			if (touchState == TOUCH_STATE_SCROLLING) {
				lastMotionX = x;
				scrollByClamped(deltaX);
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
			if (touchState == TOUCH_STATE_SCROLLING) {
				velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
				int velocityX = (int) velocityTracker.getXVelocity();
				if (velocityX > SNAP_VELOCITY && currentBufferIndex > 0) {
					snapToScreen(currentBufferIndex - 1);
				} else if (velocityX < -SNAP_VELOCITY && currentBufferIndex < getChildCount() - 1) {
					snapToScreen(currentBufferIndex + 1);
				} else {
					snapToDestination();
				}
			}
			touchState = TOUCH_STATE_REST;
			velocityTracker.recycle();
			velocityTracker = null;
			break;
		case MotionEvent.ACTION_CANCEL:
			snapToDestination();
			touchState = TOUCH_STATE_REST;
			velocityTracker.recycle();
			velocityTracker = null;
			break;
		default:
			break;
		}
		return intercept ? touchState != TOUCH_STATE_REST : true;
	}

	// Scrolls by deltaX pixels without passing the first or the last loaded page.
	private void scrollByClamped(int deltaX) {
		int scrollX = getScrollX();
		if (deltaX < 0) {
			if (scrollX > 0) {
				scrollBy(Math.max(-scrollX, deltaX), 0);
			}
		} else if (deltaX > 0) {
			int availableToScroll = getChildAt(getChildCount() - 1).getRight() - scrollX - getWidth();
			if (availableToScroll > 0) {
				scrollBy(Math.min(availableToScroll, deltaX), 0);
			}
		}
	}

	private void snapToDestination() {
		int width = getWidth();
		if (width == 0) {
			return;
		}
		snapToScreen((getScrollX() + width / 2) / width);
	}

	private void snapToScreen(int whichScreen) {
		whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
		nextScreen = whichScreen;
		int delta = whichScreen * getWidth() - getScrollX();
		scroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta) * 2);
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		} else if (nextScreen != INVALID_SCREEN) {
			int direction = nextScreen - currentBufferIndex;
			nextScreen = INVALID_SCREEN;
			postViewSwitched(direction);
		}
	}

	@Override
	protected void onScrollChanged(int h, int v, int oldh, int oldv) {
		super.onScrollChanged(h, v, oldh, oldv);
		if (indicator != null) {
			// The indicator works in adapter positions, so the offset of the first loaded page is
			// added to the child scroll.
			int offset = (currentAdapterIndex - currentBufferIndex) * getWidth();
			indicator.onScrolled(h + offset, v, oldh + offset, oldv);
		}
	}

	/**
	 * Moves the buffer one page in the given direction once a snap has landed: the page that falls
	 * out of the side buffer is handed back to the adapter for the page that comes into it.
	 */
	private void postViewSwitched(int direction) {
		if (direction == 0 || adapter == null) {
			return;
		}
		if (direction > 0) {
			currentAdapterIndex++;
			currentBufferIndex++;
			View recycled = null;
			if (currentAdapterIndex > sideBuffer) {
				recycled = loadedViews.removeFirst();
				detachViewFromParent(recycled);
				currentBufferIndex--;
			}
			int newPosition = currentAdapterIndex + sideBuffer;
			if (newPosition < adapter.getCount()) {
				loadedViews.addLast(makeAndAddView(newPosition, true, recycled));
			} else if (recycled != null) {
				removeDetachedView(recycled, false);
			}
		} else {
			currentAdapterIndex--;
			currentBufferIndex--;
			View recycled = null;
			if (adapter.getCount() - 1 - currentAdapterIndex > sideBuffer) {
				recycled = loadedViews.removeLast();
				detachViewFromParent(recycled);
			}
			int newPosition = currentAdapterIndex - sideBuffer;
			if (newPosition > -1) {
				loadedViews.addFirst(makeAndAddView(newPosition, false, recycled));
				currentBufferIndex++;
			} else if (recycled != null) {
				removeDetachedView(recycled, false);
			}
		}
		requestLayout();
		scrollTo(currentBufferIndex * getWidth(), 0);
		if (indicator != null) {
			indicator.onSwitched(getSelectedView(), currentAdapterIndex);
		}
	}

	// Gets the page for position from the adapter and adds it as the first or last child.
	private View makeAndAddView(int position, boolean addToEnd, View convertView) {
		View child = adapter.getView(position, convertView, this);
		if (convertView != null && child != convertView) {
			removeDetachedView(convertView, false);
		}
		ViewGroup.LayoutParams params = child.getLayoutParams();
		if (params == null) {
			params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, 0);
		}
		if (child == convertView) {
			attachViewToParent(child, addToEnd ? -1 : 0, params);
		} else {
			addViewInLayout(child, addToEnd ? -1 : 0, params, true);
		}
		return child;
	}

	/**
	 * Loads the pages around currentAdapterIndex again, offering the pages loaded before to the
	 * adapter as convertView.
	 */
	private void resetFocus() {
		List<View> recycled = new ArrayList<View>(loadedViews);
		loadedViews.clear();
		for (View view : recycled) {
			detachViewFromParent(view);
		}
		int first = Math.max(0, currentAdapterIndex - sideBuffer);
		int last = Math.min(adapter.getCount() - 1, currentAdapterIndex + sideBuffer);
		for (int position = first; position <= last; position++) {
			View convertView = recycled.isEmpty() ? null : recycled.remove(0);
			loadedViews.addLast(makeAndAddView(position, true, convertView));
			if (position == currentAdapterIndex) {
				currentBufferIndex = loadedViews.size() - 1;
			}
		}
		for (View view : recycled) {
			removeDetachedView(view, false);
		}
		requestLayout();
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
		// Pages of an earlier adapter are not offered to this one.
		loadedViews.clear();
		removeAllViewsInLayout();
		if (adapter != null) {
			dataSetObserver = new FlowObserver();
			adapter.registerDataSetObserver(dataSetObserver);
		}
		if (adapter == null || adapter.getCount() == 0) {
			requestLayout();
			return;
		}
		setSelection(0);
	}

	/**
	 * The shown page. Pages are created as soon as the adapter is set, so this is already valid
	 * before the first layout.
	 */
	@Override
	public View getSelectedView() {
		return currentBufferIndex < loadedViews.size() ? loadedViews.get(currentBufferIndex) : null;
	}

	@Override
	public int getSelectedItemPosition() {
		return currentAdapterIndex;
	}

	@Override
	public void setSelection(int position) {
		nextScreen = INVALID_SCREEN;
		scroller.forceFinished(true);
		if (adapter == null || adapter.getCount() == 0) {
			return;
		}
		currentAdapterIndex = Math.max(0, Math.min(position, adapter.getCount() - 1));
		resetFocus();
		scrollTo(currentBufferIndex * getWidth(), 0);
		if (indicator != null) {
			indicator.onSwitched(getSelectedView(), currentAdapterIndex);
		}
	}

	/**
	 * Lets the indicator follow this flow's scrolling and page changes.
	 */
	public void setFlowIndicator(TitleFlowIndicator flowIndicator) {
		indicator = flowIndicator;
		indicator.setViewFlow(this);
		indicator.onSwitched(getSelectedView(), currentAdapterIndex);
	}

	// Reloads the pages when the adapter's data changes, keeping the shown position if it still
	// exists.
	private final class FlowObserver extends DataSetObserver {
		@Override
		public void onChanged() {
			if (adapter.getCount() == 0) {
				loadedViews.clear();
				removeAllViewsInLayout();
				requestLayout();
				return;
			}
			setSelection(currentAdapterIndex);
		}

		@Override
		public void onInvalidated() {
			onChanged();
		}
	}
}
