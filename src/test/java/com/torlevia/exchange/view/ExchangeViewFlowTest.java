package com.torlevia.exchange.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExchangeViewFlowTest {
	private ExchangeViewFlow flow;
	private ArrayAdapter<String> adapter;
	private final List<Integer> switched = new ArrayList<Integer>();

	@Before
	public void setUp() {
		Context context = RuntimeEnvironment.getApplication();
		flow = new ExchangeViewFlow(context);
		adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1,
				new ArrayList<String>(Arrays.asList("a", "b", "c", "d", "e", "f")));
		flow.setAdapter(adapter);
		flow.setFlowIndicator(new ExchangeCircleFlowIndicator(context));
		flow.setOnViewSwitchListener(page -> switched.add(page));
		flow.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
		flow.layout(0, 0, 320, 200);
	}

	private String shown() {
		return ((TextView) flow.getSelectedView()).getText().toString();
	}

	@Test
	public void selectionKeepsTwoViewsEachSideAndTellsTheListener() {
		flow.setSelection(3);
		assertEquals(5, flow.getChildCount());
		assertEquals("d", shown());
		assertEquals(flow.currentIndex * 320, flow.getScrollX());
		assertEquals(Integer.valueOf(3), switched.get(switched.size() - 1));
		flow.setSelection(0);
		assertEquals(3, flow.getChildCount());
		assertEquals("a", shown());
		adapter.remove("a");
		assertEquals("b", shown());
	}

	@Test
	public void autoFlowStepsForwardAndWrapsOnlyWhenCircular() {
		flow.setSelection(2);
		flow.startAutoFlow();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
		flow.computeScroll();
		flow.computeScroll();
		assertEquals("d", shown());
		flow.stopAutoFlow();

		flow.setSelection(5);
		flow.onPageChanged((1 + flow.currentIndex) % flow.getChildCount());
		assertEquals("a", shown());
		flow.setSelection(5);
		flow.setCircular(false);
		flow.onPageChanged((1 + flow.currentIndex) % flow.getChildCount());
		assertEquals("f", shown());
	}
}
