package com.torlevia.attention.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;

/**
 * A list that lays its adapter's items out side by side and scrolls horizontally by drag or
 * fling. Only the items in view are children; the others are handed back to the adapter as
 * convertView. A tap on an item goes to the OnItemClickListener.
 */
public class AttentionHorizontialListView extends AdapterView<ListAdapter> {
	private ListAdapter adapter;
	private DataSetObserver dataSetObserver;
	/** Left edge of each item from the start of the list, plus the total width at the end. */
	private int[] itemLefts;
	private int itemHeight;
	private int scrollOffset = 0;
	private int firstPosition = 0;
	private int selectedPosition = INVALID_POSITION;
	private Scroller scroller;
	private GestureDetector gestureDetector;
	private LinkedList<View> recycledViews = new LinkedList<View>();
	private Runnable relayout = new Relayout();

	public AttentionHorizontialListView(Context context) {
		super(context);
		init(context);
	}

	public AttentionHorizontialListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, new GestureListener());
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null && dataSetObserver != null) {
			this.adapter.unregisterDataSetObserver(dataSetObserver);
		}
		this.adapter = adapter;
		if (adapter != null) {
			dataSetObserver = new ListObserver();
			adapter.registerDataSetObserver(dataSetObserver);
		}
		removeAllViewsInLayout();
		recycledViews.clear();
		itemLefts = null;
		scrollOffset = 0;
		scroller.forceFinished(true);
		requestLayout();
	}

	@Override
	public View getSelectedView() {
		int index = selectedPosition - firstPosition;
		return selectedPosition != INVALID_POSITION && index >= 0 && index < getChildCount()
				? getChildAt(index) : null;
	}

	/**
	 * Selects the item and scrolls so that it starts at the left edge (or as far as the list
	 * goes).
	 */
	@Override
	public void setSelection(int position) {
		selectedPosition = position;
		if (itemLefts != null && position >= 0 && position < itemLefts.length - 1) {
			scroller.forceFinished(true);
			scrollOffset = itemLefts[position];
			requestLayout();
		}
	}

	@Override
	public int getFirstVisiblePosition() {
		return firstPosition;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		measureItems();
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		if (heightMode != MeasureSpec.EXACTLY) {
			int height = itemHeight + getPaddingTop() + getPaddingBottom();
			if (heightMode == MeasureSpec.AT_MOST) {
				height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
			}
			setMeasuredDimension(getMeasuredWidth(), height);
		}
	}

	// Measures every item once, at its own width, to know where each one starts.
	private void measureItems() {
		int count = adapter == null ? 0 : adapter.getCount();
		itemLefts = new int[count + 1];
		itemHeight = 0;
		// Items are measured at their natural size; the tallest one sets the list's height.
		int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		int childWidthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		View scrap = null;
		for (int i = 0; i < count; i++) {
			View child = adapter.getView(i, scrap, this);
			if (child.getLayoutParams() == null) {
				child.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			child.measure(childWidthSpec, childHeightSpec);
			itemLefts[i + 1] = itemLefts[i] + child.getMeasuredWidth();
			itemHeight = Math.max(itemHeight, child.getMeasuredHeight());
			scrap = child;
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (adapter == null) {
			return;
		}
		if (itemLefts == null || itemLefts.length != adapter.getCount() + 1) {
			measureItems();
		}
		int count = adapter.getCount();
		int innerWidth = getWidth() - getPaddingLeft() - getPaddingRight();
		int innerHeight = getHeight() - getPaddingTop() - getPaddingBottom();
		if (scroller.computeScrollOffset()) {
			scrollOffset = scroller.getCurrX();
		}
		int maxScroll = Math.max(0, itemLefts[count] - innerWidth);
		int clamped = Math.max(0, Math.min(scrollOffset, maxScroll));
		if (clamped != scrollOffset) {
			// A fling that reaches either end stops there.
			scrollOffset = clamped;
			scroller.forceFinished(true);
		}

		for (int i = 0; i < getChildCount(); i++) {
			recycledViews.add(getChildAt(i));
		}
		removeAllViewsInLayout();
		firstPosition = -1;
		for (int i = 0; i < count; i++) {
			int itemLeft = itemLefts[i] - scrollOffset;
			int itemRight = itemLefts[i + 1] - scrollOffset;
			if (itemRight <= 0 || itemLeft >= innerWidth) {
				continue;
			}
			if (firstPosition == -1) {
				firstPosition = i;
			}
			View child = adapter.getView(i, recycledViews.poll(), this);
			ViewGroup.LayoutParams params = child.getLayoutParams();
			if (params == null) {
				params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
			}
			addViewInLayout(child, -1, params, true);
			child.measure(MeasureSpec.makeMeasureSpec(itemRight - itemLeft, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY));
			child.layout(getPaddingLeft() + itemLeft, getPaddingTop(), getPaddingLeft() + itemRight,
					getPaddingTop() + innerHeight);
		}
		firstPosition = Math.max(firstPosition, 0);
		recycledViews.clear();
		if (!scroller.isFinished()) {
			post(relayout);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean handled = gestureDetector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev) || handled;
	}

	private int maxScroll() {
		if (itemLefts == null) {
			return 0;
		}
		return Math.max(0, itemLefts[itemLefts.length - 1] - (getWidth() - getPaddingLeft() - getPaddingRight()));
	}

	// Lays the items out again while a fling is moving them.
	private final class Relayout implements Runnable {
		public void run() {
			requestLayout();
		}
	}

	private final class GestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onDown(MotionEvent e) {
			scroller.forceFinished(true);
			return true;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			scrollOffset = Math.max(0, Math.min(scrollOffset + (int) distanceX, maxScroll()));
			requestLayout();
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			scroller.fling(scrollOffset, 0, (int) -velocityX, 0, 0, maxScroll(), 0, 0);
			requestLayout();
			return true;
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
					int position = firstPosition + i;
					selectedPosition = position;
					performItemClick(child, position, adapter.getItemId(position));
					return true;
				}
			}
			return false;
		}
	}

	// A change of the data measures the items again; the scroll stays where it was.
	private final class ListObserver extends DataSetObserver {
		@Override
		public void onChanged() {
			itemLefts = null;
			requestLayout();
			invalidate();
		}

		@Override
		public void onInvalidated() {
			onChanged();
		}
	}
}
