package com.torlevia.attention.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AttentionHorizontialListViewTest {

	@Test
	public void onlyItemsInViewAreChildrenAndATapAfterScrollingNamesTheRightItem() {
		final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AttentionHorizontialListView list = new AttentionHorizontialListView(activity);
		list.setAdapter(new BaseAdapter() {
			public int getCount() {
				return 10;
			}
			public Object getItem(int position) {
				return position;
			}
			public long getItemId(int position) {
				return position;
			}
			public View getView(int position, View convertView, ViewGroup parent) {
				View cell = convertView != null ? convertView : new View(activity);
				cell.setMinimumWidth(50);
				cell.setMinimumHeight(20);
				return cell;
			}
		});
		final int[] clicked = { -1 };
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				clicked[0] = position;
			}
		});
		list.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.AT_MOST));
		list.layout(0, 0, 200, list.getMeasuredHeight());
		assertEquals(20, list.getMeasuredHeight());
		assertEquals(4, list.getChildCount());

		// drag 120 px to the left: items 2 to 6 come into view
		long down = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 150, 10, 0));
		for (int step = 1; step <= 6; step++) {
			list.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 100, MotionEvent.ACTION_MOVE, 150 - 20 * step, 10, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(down, down + 1000, MotionEvent.ACTION_UP, 30, 10, 0));
		list.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.AT_MOST));
		list.layout(0, 0, 200, list.getMeasuredHeight());
		assertEquals(2, list.getFirstVisiblePosition());
		assertEquals(5, list.getChildCount());

		long tap = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(tap, tap, MotionEvent.ACTION_DOWN, 45, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(tap, tap + 50, MotionEvent.ACTION_UP, 45, 10, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// 45 px in view + 120 px scrolled = 165 px from the start, inside item 3
		assertEquals(3, clicked[0]);
	}
}
