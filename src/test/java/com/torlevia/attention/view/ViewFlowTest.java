package com.torlevia.attention.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torlevia.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewFlowTest {

	static final class Pages extends BaseAdapter implements TabTitleProvider {
		final Activity activity;
		Pages(Activity activity) {
			this.activity = activity;
		}
		public int getCount() {
			return 4;
		}
		public Object getItem(int position) {
			return position;
		}
		public long getItemId(int position) {
			return position;
		}
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView page = convertView != null ? (TextView) convertView : new TextView(activity);
			page.setText("page " + position);
			return page;
		}
		public String getTitle(int position) {
			return "title " + position;
		}
	}

	// Drags from fromX to toX in small steps, lifts, and lets the snap run to its end.
	private static void drag(ViewFlow flow, float fromX, float toX) {
		long down = SystemClock.uptimeMillis();
		flow.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		for (int step = 1; step <= 10; step++) {
			flow.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 50, MotionEvent.ACTION_MOVE,
					fromX + (toX - fromX) * step / 10, 100, 0));
		}
		flow.dispatchTouchEvent(MotionEvent.obtain(down, down + 600, MotionEvent.ACTION_UP, toX, 100, 0));
		for (int i = 0; i < 5; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			flow.computeScroll();
		}
		flow.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
		flow.layout(0, 0, 300, 200);
	}

	@Test
	public void draggingPastHalfAPageShowsTheNextOneAndKeepsOnlyTheSideBuffer() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.sidebuffer, "1").build();
		ViewFlow flow = new ViewFlow(activity, attrs);
		Pages pages = new Pages(activity);
		flow.setAdapter(pages);
		TitleFlowIndicator indicator = new TitleFlowIndicator(activity);
		indicator.setTitleProvider(pages);
		flow.setFlowIndicator(indicator);
		// the first page and one page of side buffer exist before any layout
		assertEquals("page 0", ((TextView) flow.getSelectedView()).getText().toString());
		assertEquals(2, flow.getChildCount());
		flow.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
		flow.layout(0, 0, 300, 200);

		drag(flow, 250, 50);
		assertEquals(1, flow.getSelectedItemPosition());
		assertEquals("page 1", ((TextView) flow.getSelectedView()).getText().toString());
		assertEquals(300, flow.getScrollX());
		assertEquals(3, flow.getChildCount());

		drag(flow, 250, 50);
		drag(flow, 250, 50);
		assertEquals("page 3", ((TextView) flow.getSelectedView()).getText().toString());
		// page 1 went out of the buffer and was handed back for a later page
		assertEquals(2, flow.getChildCount());

		// a short drag snaps back to the same page, and the last page goes no further
		drag(flow, 100, 160);
		assertEquals(3, flow.getSelectedItemPosition());
		drag(flow, 250, 50);
		assertEquals(3, flow.getSelectedItemPosition());
		drag(flow, 50, 250);
		assertEquals("page 2", ((TextView) flow.getSelectedView()).getText().toString());
	}
}
