package com.torlevia.attention.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.torlevia.AttrStyleable;

/**
 * Shows the titles of a ViewFlow's pages in a strip: the shown page's title sits in the middle in
 * the selected style, its neighbours beside it, and all of them slide as the flow is dragged. A
 * footer line with a triangle marks the middle. Its XML attrs are AttrStyleable.attrsExtra.
 */
public class TitleFlowIndicator extends TextView {
	private static final float TITLE_PADDING = 10.0f;
	private static final float CLIP_PADDING = 0.0f;
	private static final int SELECTED_COLOR = 0xFFFFC445;
	private static final boolean SELECTED_BOLD = false;
	private static final int TEXT_COLOR = 0xFFAAAAAA;
	private static final float TEXT_SIZE = 15.0f;
	private static final float FOOTER_LINE_HEIGHT = 4.0f;
	private static final int FOOTER_COLOR = 0xFFFFC445;
	private static final float FOOTER_TRIANGLE_HEIGHT = 10.0f;

	private ViewFlow viewFlow;
	/** Scroll of the flow in adapter coordinates: page n is centred at n * flow width. */
	private int currentScroll = 0;
	private TabTitleProvider titleProvider = null;
	private int currentPosition = 0;
	private Paint paintText;
	private Paint paintSelected;
	private Paint paintFooterLine;
	private Paint paintFooterTriangle;
	private Path path = new Path();
	private float titlePadding = TITLE_PADDING;
	private float clipPadding = CLIP_PADDING;
	private float footerLineHeight = FOOTER_LINE_HEIGHT;
	private float footerTriangleHeight = FOOTER_TRIANGLE_HEIGHT;

	public TitleFlowIndicator(Context context) {
		super(context);
		initDraw(TEXT_COLOR, TEXT_SIZE, SELECTED_COLOR, SELECTED_BOLD, TEXT_SIZE, FOOTER_COLOR, null);
	}

	public TitleFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Indexes follow attrsExtra: titlePadding, clipPadding, selectedColor, selectedBold,
		// selectedSize, textColor, textSize, footerLineHeight, footerColor, footerTriangleHeight,
		// customTypeface.
		TypedArray a = context.obtainStyledAttributes(attrs, AttrStyleable.attrsExtra);
		titlePadding = a.getDimension(0, TITLE_PADDING);
		clipPadding = a.getDimension(1, CLIP_PADDING);
		int selectedColor = a.getColor(2, SELECTED_COLOR);
		boolean selectedBold = a.getBoolean(3, SELECTED_BOLD);
		int textColor = a.getColor(5, TEXT_COLOR);
		float textSize = a.getDimension(6, TEXT_SIZE);
		float selectedSize = a.getDimension(4, textSize);
		footerLineHeight = a.getDimension(7, FOOTER_LINE_HEIGHT);
		int footerColor = a.getColor(8, FOOTER_COLOR);
		footerTriangleHeight = a.getDimension(9, FOOTER_TRIANGLE_HEIGHT);
		String customTypeface = a.getString(10);
		a.recycle();
		Typeface typeface = null;
		if (customTypeface != null) {
			typeface = Typeface.createFromAsset(context.getAssets(), customTypeface);
		}
		initDraw(textColor, textSize, selectedColor, selectedBold, selectedSize, footerColor, typeface);
	}

	private void initDraw(int textColor, float textSize, int selectedColor, boolean selectedBold,
			float selectedSize, int footerColor, Typeface typeface) {
		paintText = new Paint();
		paintText.setColor(textColor);
		paintText.setTextSize(textSize);
		paintText.setAntiAlias(true);
		paintSelected = new Paint();
		paintSelected.setColor(selectedColor);
		paintSelected.setTextSize(selectedSize);
		paintSelected.setFakeBoldText(selectedBold);
		paintSelected.setAntiAlias(true);
		if (typeface != null) {
			paintText.setTypeface(typeface);
			paintSelected.setTypeface(typeface);
		}
		paintFooterLine = new Paint();
		paintFooterLine.setStyle(Paint.Style.FILL_AND_STROKE);
		paintFooterLine.setStrokeWidth(footerLineHeight);
		paintFooterLine.setColor(footerColor);
		paintFooterTriangle = new Paint();
		paintFooterTriangle.setStyle(Paint.Style.FILL_AND_STROKE);
		paintFooterTriangle.setColor(footerColor);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = viewFlow != null && viewFlow.getAdapter() != null ? viewFlow.getAdapter().getCount() : 0;
		int width = getWidth();
		int height = getHeight();
		if (count > 0 && width > 0) {
			int flowWidth = viewFlow.getWidth() > 0 ? viewFlow.getWidth() : width;
			float scrolledPages = currentScroll / (float) flowWidth;
			float middleLeft = titleLeft(currentPosition, scrolledPages, paintSelected);
			float middleRight = middleLeft + paintSelected.measureText(getTitle(currentPosition));
			for (int i = 0; i < count; i++) {
				Paint paint = i == currentPosition ? paintSelected : paintText;
				String title = getTitle(i);
				float textWidth = paint.measureText(title);
				float left = titleLeft(i, scrolledPages, paint);
				// Neighbours are kept inside the strip and clear of the middle title.
				if (i < currentPosition) {
					left = Math.max(left, clipPadding);
					left = Math.min(left, middleLeft - titlePadding - textWidth);
				} else if (i > currentPosition) {
					left = Math.min(left, width - clipPadding - textWidth);
					left = Math.max(left, middleRight + titlePadding);
				}
				if (left + textWidth > 0 && left < width) {
					canvas.drawText(title, left, getPaddingTop() - paint.ascent(), paint);
				}
			}
		}
		// The footer line along the bottom, with the triangle pointing at the middle title.
		float lineY = height - footerLineHeight / 2;
		path.reset();
		path.moveTo(0, lineY);
		path.lineTo(width, lineY);
		path.close();
		canvas.drawPath(path, paintFooterLine);
		path.reset();
		path.moveTo(width / 2, height - footerLineHeight - footerTriangleHeight);
		path.lineTo(width / 2 + footerTriangleHeight, height - footerLineHeight);
		path.lineTo(width / 2 - footerTriangleHeight, height - footerLineHeight);
		path.close();
		canvas.drawPath(path, paintFooterTriangle);
	}

	// Titles are half the strip apart; page index sits in the middle when the flow shows it.
	private float titleLeft(int index, float scrolledPages, Paint paint) {
		float textWidth = paint.measureText(getTitle(index));
		return getWidth() / 2f - textWidth / 2f + (index - scrolledPages) * getWidth() / 2f;
	}

	private String getTitle(int position) {
		return titleProvider != null ? titleProvider.getTitle(position) : String.valueOf(position + 1);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height;
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
			height = MeasureSpec.getSize(heightMeasureSpec);
		} else {
			float textHeight = paintSelected.descent() - paintSelected.ascent();
			height = (int) (textHeight + getPaddingTop() + getPaddingBottom() + footerLineHeight
					+ footerTriangleHeight + titlePadding);
			if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
				height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
			}
		}
		setMeasuredDimension(width, height);
	}

	/**
	 * Called by the flow as it scrolls; h is in adapter coordinates.
	 */
	public void onScrolled(int h, int v, int oldh, int oldv) {
		currentScroll = h;
		invalidate();
	}

	/**
	 * Called by the flow when a page has become the shown one.
	 */
	public void onSwitched(View view, int position) {
		currentPosition = position;
		if (viewFlow != null) {
			currentScroll = position * viewFlow.getWidth();
		}
		invalidate();
	}

	public void setViewFlow(ViewFlow view) {
		viewFlow = view;
		invalidate();
	}

	public void setTitleProvider(TabTitleProvider provider) {
		titleProvider = provider;
		invalidate();
	}
}
