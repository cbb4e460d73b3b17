package com.torlevia;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 主界面的左侧滑动菜单
 * 
 * The first child is the menu, sliderWidth dp wide, and the second the content, which slides right
 * to show the menu and back to cover it. The Checkable (the main screen) is told of every open and
 * close, and its isChecked says whether a sideways drag may pull a closed menu out.
 */
public class LeftSliderLayout extends ViewGroup implements ValueAnimator.AnimatorUpdateListener {
	/** 菜单宽度(dp)，由LogoActivity按屏幕宽度设置 */
	public static float sliderWidth = 250.0F;
	private static final int SLIDE_DURATION = 250;

	private Checkable checkable = null;
	private boolean opened = false;
	// 内容部分左边缘的位置(px)
	private int offset = 0;
	private ValueAnimator animator = null;
	private final int touchSlop;
	private float downX;
	private float downY;
	private float lastX;
	private boolean dragging = false;

	public LeftSliderLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public final void setCheckable(Checkable checkable) {
		this.checkable = checkable;
	}

	//滑出菜单
	public final void open() {
		slideTo(menuWidth(), true);
	}

	//滑回内容，盖住菜单
	public final void close() {
		slideTo(0, true);
	}

	/**
	 * Covers the menu at once, without the slide: the menu items call it right after they put a new
	 * module in the content.
	 */
	public final void closeMenu() {
		slideTo(0, false);
	}

	private int menuWidth() {
		int width = (int) (sliderWidth * getResources().getDisplayMetrics().density + 0.5F);
		if (getWidth() > 0 && width > getWidth())
			width = getWidth();
		return width;
	}

	private void setOpened(boolean open) {
		if (this.opened != open) {
			this.opened = open;
			if (this.checkable != null)
				this.checkable.setChecked(open);
		}
	}

	private void slideTo(int target, boolean animate) {
		if (this.animator != null) {
			this.animator.cancel();
			this.animator = null;
		}
		setOpened(target > 0);
		// Before the first layout there is nothing to animate: the offset is used by onLayout.
		if (!animate || getWidth() == 0 || target == this.offset) {
			setOffset(target);
			return;
		}
		this.animator = ValueAnimator.ofInt(this.offset, target);
		this.animator.setDuration(SLIDE_DURATION);
		this.animator.addUpdateListener(this);
		this.animator.start();
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animation) {
		setOffset(((Integer) animation.getAnimatedValue()).intValue());
	}

	private void setOffset(int x) {
		int max = menuWidth();
		if (x < 0)
			x = 0;
		if (x > max)
			x = max;
		int dx = x - this.offset;
		this.offset = x;
		View content = getContent();
		if (content != null && dx != 0) {
			content.offsetLeftAndRight(dx);
			invalidate();
		}
	}

	private View getContent() {
		return getChildCount() > 1 ? getChildAt(1) : null;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, height);
		int menu = (int) (sliderWidth * getResources().getDisplayMetrics().density + 0.5F);
		for (int i = 0; i < getChildCount(); i++) {
			// 第一个子视图是菜单，其余铺满
			int childWidth = (i == 0 && getChildCount() > 1) ? Math.min(menu, width) : width;
			getChildAt(i).measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int height = b - t;
		if (this.offset > menuWidth())
			this.offset = menuWidth();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int left = (i == 0 && getChildCount() > 1) ? 0 : this.offset;
			child.layout(left, 0, left + child.getMeasuredWidth(), height);
		}
	}

	// A drag opens a closed menu only to the right and when the Checkable allows it; an open menu
	// may always be pushed back.
	private boolean mayDrag(float dx) {
		if (this.opened)
			return dx < 0;
		return dx > 0 && (this.checkable == null || this.checkable.isChecked());
	}

	private boolean startDrag(MotionEvent ev) {
		float dx = ev.getX() - this.downX;
		float dy = ev.getY() - this.downY;
		if (Math.abs(dx) > this.touchSlop && Math.abs(dx) > Math.abs(dy) && mayDrag(dx)) {
			if (this.animator != null) {
				this.animator.cancel();
				this.animator = null;
			}
			this.dragging = true;
			this.lastX = ev.getX();
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		return this.dragging;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			this.downX = ev.getX();
			this.downY = ev.getY();
			this.lastX = this.downX;
			this.dragging = false;
			// 菜单打开时，点在内容上只用来关闭菜单
			return this.opened && this.downX >= this.offset;
		case MotionEvent.ACTION_MOVE:
			return startDrag(ev);
		default:
			return this.dragging;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			return true;
		case MotionEvent.ACTION_MOVE:
			if (this.dragging || startDrag(ev)) {
				setOffset(this.offset + (int) (ev.getX() - this.lastX));
				this.lastX = ev.getX();
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (this.dragging) {
				// 松手后停在较近的一边
				this.dragging = false;
				slideTo(this.offset > menuWidth() / 2 ? menuWidth() : 0, true);
			} else if (this.opened && this.downX >= this.offset) {
				close();
			}
			return true;
		default:
			return true;
		}
	}
}
