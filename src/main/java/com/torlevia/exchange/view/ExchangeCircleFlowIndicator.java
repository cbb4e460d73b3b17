package com.torlevia.exchange.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.torlevia.AttrStyleable;

/**
 * 图片流下方的圆点指示器：每项一个圆点，当前项的圆点用 activeColor 画出。
 * 属性(AttrStyleable.attrsMain)：activeColor, inactiveColor, radius, centered, fadeOut(毫秒，
 * 翻页后多久淡出，0 不淡出), inactiveType, activeType(0 空心，1 实心), spacing, snap(只在翻页
 * 结束时移动圆点，不随拖动移动)。
 */
public class ExchangeCircleFlowIndicator extends View implements ExchangeFlowListener {

	private static final int STYLE_STROKE = 0;
	private static final int STYLE_FILL = 1;

	private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float radius;
	private float spacing;
	private boolean centered;
	private int fadeOut;
	private boolean snap;

	private ExchangeViewFlow flow;
	private int currentPage;
	private final Runnable fader = new FadeRunnable(this);

	public ExchangeCircleFlowIndicator(Context context) {
		super(context);
		float density = getResources().getDisplayMetrics().density;
		setup(0xFFFFFFFF, 0x44FFFFFF, 4 * density, false, 0, STYLE_STROKE, STYLE_FILL, 4 * density, false);
	}

	public ExchangeCircleFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		TypedArray a = context.obtainStyledAttributes(attrs, AttrStyleable.attrsMain);
		setup(a.getColor(0, 0xFFFFFFFF), a.getColor(1, 0x44FFFFFF),
				a.getDimension(2, 4 * density), a.getBoolean(3, false), a.getInt(4, 0),
				a.getInt(5, STYLE_STROKE), a.getInt(6, STYLE_FILL),
				a.getDimension(7, 4 * density), a.getBoolean(8, false));
		a.recycle();
	}

	private void setup(int activeColor, int inactiveColor, float radius, boolean centered,
			int fadeOut, int inactiveType, int activeType, float spacing, boolean snap) {
		activePaint.setColor(activeColor);
		activePaint.setStyle(activeType == STYLE_STROKE ? Paint.Style.STROKE : Paint.Style.FILL);
		inactivePaint.setColor(inactiveColor);
		inactivePaint.setStyle(inactiveType == STYLE_FILL ? Paint.Style.FILL : Paint.Style.STROKE);
		this.radius = radius;
		this.centered = centered;
		this.fadeOut = fadeOut;
		this.spacing = spacing;
		this.snap = snap;
	}

	private int count() {
		return flow == null ? 0 : flow.getItemCount();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int count = count();
		int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius
				+ Math.max(0, count - 1) * spacing + 1);
		int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 1);
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = count();
		if (count == 0) {
			return;
		}
		float step = 2 * radius + spacing;
		float left = getPaddingLeft() + radius;
		if (centered) {
			float used = count * 2 * radius + (count - 1) * spacing;
			left += (getWidth() - getPaddingLeft() - getPaddingRight() - used) / 2;
		}
		float cy = getPaddingTop() + radius;
		for (int i = 0; i < count; i++) {
			canvas.drawCircle(left + i * step, cy, radius, inactivePaint);
		}
		int active = ((currentPage % count) + count) % count;
		canvas.drawCircle(left + active * step, cy, radius, activePaint);
	}

	public void attachFlow(ExchangeViewFlow exchangeViewFlow) {
		flow = exchangeViewFlow;
		requestLayout();
		invalidate();
	}

	/**
	 * 拖动中位于中间的项；snap 时忽略
	 */
	public void setCurrentPage(int page) {
		if (!snap && page != currentPage) {
			currentPage = page;
			invalidate();
		}
	}

	/**
	 * 翻页结束
	 */
	public void onPageChanged(int page) {
		currentPage = page;
		invalidate();
		if (fadeOut > 0) {
			removeCallbacks(fader);
			animate().cancel();
			setAlpha(1f);
			postDelayed(fader, fadeOut);
		}
	}

	/* 淡出指示器 */
	private static final class FadeRunnable implements Runnable {
		private final View view;

		FadeRunnable(View view) {
			this.view = view;
		}

		public void run() {
			view.animate().alpha(0f).setDuration(500);
		}
	}
}
