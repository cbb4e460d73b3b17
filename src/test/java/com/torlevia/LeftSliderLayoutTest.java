package com.torlevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LeftSliderLayoutTest {

	/** Stands where the main screen does: records what the slider tells it. */
	static final class Recorder implements Checkable {
		final List<Boolean> told = new ArrayList<Boolean>();
		boolean dragAllowed;

		@Override
		public void setChecked(boolean state) {
			told.add(state);
		}

		@Override
		public boolean isChecked() {
			return dragAllowed;
		}
	}

	private LeftSliderLayout slider;
	private View content;
	private Recorder recorder;
	private int menuWidth;

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		activity.setContentView(R.layout.zqkj);
		slider = (LeftSliderLayout) activity.findViewById(R.id.main_slider_layout);
		recorder = new Recorder();
		slider.setCheckable(recorder);
		settle();
		content = slider.getChildAt(1);
		menuWidth = (int) (LeftSliderLayout.sliderWidth * activity.getResources().getDisplayMetrics().density + 0.5F);
		assertEquals(0, content.getLeft());
		assertEquals(menuWidth, slider.getChildAt(0).getWidth());
	}

	private void settle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
	}

	private void drag(float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		float y = 200;
		slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
		for (int i = 1; i <= 5; i++) {
			float x = fromX + (toX - fromX) * i / 5;
			slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y, 0));
		}
		slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, toX, y, 0));
		settle();
	}

	@Test
	public void openAndCloseSlideTheContentAndTellTheScreen() {
		slider.open();
		settle();
		assertEquals(menuWidth, content.getLeft());
		slider.close();
		settle();
		assertEquals(0, content.getLeft());
		// the menu items close at once, with no slide to wait for
		slider.open();
		settle();
		slider.closeMenu();
		assertEquals(0, content.getLeft());
		assertEquals(List.of(true, false, true, false), recorder.told);
	}

	@Test
	public void dragOpensOnlyWhenTheScreenAllowsAndATapOnTheContentCloses() {
		recorder.dragAllowed = false;
		drag(20, 20 + menuWidth);
		assertEquals(0, content.getLeft());
		assertTrue(recorder.told.isEmpty());

		recorder.dragAllowed = true;
		drag(20, 20 + menuWidth);
		assertEquals(menuWidth, content.getLeft());
		assertEquals(List.of(true), recorder.told);

		// a tap on the uncovered content closes the menu
		drag(menuWidth + 30, menuWidth + 30);
		assertEquals(0, content.getLeft());
		assertEquals(List.of(true, false), recorder.told);
	}
}
