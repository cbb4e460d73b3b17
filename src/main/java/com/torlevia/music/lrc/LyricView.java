/*
 * Draws a lyric list as a centred column: the entry at currentIndex sits at mid-height in a larger
 * blue serif face, with later entries below it and earlier ones above it in smaller gray text, one
 * fixed spacing apart. The list and index come from the setters, and the centre point comes from
 * the size given to onSizeChanged.
 */
package com.torlevia.music.lrc;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class LyricView extends TextView
{
	// 行间距
	private float lineSpacing = 27.0f;

	// 正常字体大小
	private float normalTextSize = 18f;

	// 高亮度字体大小
	private float highlightTextSize = 22f;

	// view 控件的高度 和 宽度
	private float viewHeight;
	private float viewWidth;

	// 当前歌词的下标
	private int currentIndex = 0;

	// 歌词集合
	private List lyrics = new ArrayList();

	// 画笔
	private Paint highlightPaint;
	private Paint normalPaint;

	public LyricView(Context context)
	{
		super(context);
		initPaints();
	}

	public LyricView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initPaints();
	}

	public LyricView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initPaints();
	}

	/**
	 * 设置画笔属性
	 */
	private void initPaints()
	{
		// 可获取焦点
		setFocusable(true);

		// 设置画笔
		highlightPaint = new Paint();
		highlightPaint.setAntiAlias(true);
		// Centre alignment makes the x passed to drawText the middle of each line, so viewWidth /
		// 2 centres every entry.
		highlightPaint.setTextAlign(Paint.Align.CENTER);

		normalPaint = new Paint();
		normalPaint.setAntiAlias(true);
		normalPaint.setTextAlign(Paint.Align.CENTER);
	}

	/**
	 * 设置当前字幕
	 * 
	 * @param index
	 */
	public final void setCurrentIndex(int index)
	{
		currentIndex = index;
	}

	/**
	 * Stores the caller's list itself and casts its entries to LrcLine when drawing. Neither
	 * setter requests a redraw, so new values appear on the next onDraw.
	 */
	public final void setLyrics(List lyrics)
	{
		this.lyrics = lyrics;
	}

	/**
	 * 重写该方法绘制歌词
	 */
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		if (canvas == null)
		{
			return;
		}

		// 设置当前行的粗体颜色
		highlightPaint.setColor(Color.BLUE);
		// 设置其他歌词的颜色
		normalPaint.setColor(Color.GRAY);

		// 设置粗体效果
		highlightPaint.setTextSize(highlightTextSize);
		highlightPaint.setTypeface(Typeface.SERIF);

		// 设置其他字幕的效果
		normalPaint.setTextSize(normalTextSize);
		normalPaint.setTypeface(Typeface.SERIF);

		// An index outside the list throws here and the empty catch ends drawing for this frame,
		// so an empty list draws nothing.
		try
		{
			// 设置粗体位置
			canvas.drawText(((LrcLine) lyrics.get(currentIndex)).getText(), viewWidth / 2, viewHeight / 2,
					highlightPaint);

			// 绘制当前歌词下面的歌词
			float currentY = viewHeight / 2;
			List itemList = lyrics;
			for (int idx = currentIndex + 1; idx < itemList.size(); idx++)
			{

				// With a height of 400, the entry at index+1 is drawn at y 227 and the one at
				// index+2 at 254; entries past the bottom edge are still drawn.
				currentY += this.lineSpacing;

				canvas.drawText(((LrcLine) lyrics.get(idx)).getText(), viewWidth / 2, currentY, normalPaint);
			}

			// 绘制当前歌词上面的歌词
			currentY = viewHeight / 2;
			for (int idx = currentIndex - 1; idx >= 0; idx--)
			{
				currentY -= this.lineSpacing;
				// 绘制文字
				canvas.drawText(((LrcLine) lyrics.get(idx)).getText(), viewWidth / 2, currentY, normalPaint);
			}
		}
		catch (Exception e)
		{
		}
	}

	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		// 设置宽度和高度
		this.viewHeight = h;
		// Both values are 0 until the first size change, so text is centred on the top-left corner
		// until then.
		this.viewWidth = w;
	}

}
