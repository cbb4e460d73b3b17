package com.torlevia.coupon.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torlevia.Host;
import com.torlevia.StartApp;
import com.torlevia.ZQKJActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The coupon tests' host part: what the splash, the main screen and a login leave behind, and reading screens. */
final class Screens {
	private Screens() {
	}

	/** A phone whose splash saved Hangzhou, logged out, that opened the coupons from the main screen (couponType). */
	static void prepare(String couponType) {
		Host.prepare();
		RuntimeEnvironment.getApplication().getSharedPreferences("zqkj_info", 0).edit().putString("cityName", "杭州")
				.putString("provinceId", "11").putString("cityId", "1101").commit();
		leave();
		ZQKJActivity.couponType = couponType;
	}

	/** Logs out and leaves the coupon kind as the app starts, for the tests that follow. */
	static void leave() {
		ZQKJActivity.couponType = "0";
		ZQKJActivity.loggedIn = false;
		ZQKJActivity.userSession = "";
		ZQKJActivity.userId = "";
	}

	/** What account.ui.LoginActivity leaves after the stored user logs in. */
	static void login(String uid, String name) {
		ZQKJActivity.loggedIn = true;
		ZQKJActivity.userSession = uid;
		ZQKJActivity.userId = name;
	}

	/** Starts the activity as Android would and lets its requests run. */
	static <T extends Activity> T open(Class<T> type, Intent intent) throws InterruptedException {
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		StartApp.run(Duration.ofMillis(800));
		return activity;
	}

	/** Starts the activity the app started last, which must be of the given class. */
	static <T extends Activity> T follow(Class<T> type) throws InterruptedException {
		return open(type, next(type));
	}

	/** The intent the app started last, which must name the given class. */
	static Intent next(Class<?> type) {
		Intent next = started();
		assertEquals(type.getName(), next == null ? null : next.getComponent().getClassName());
		return next;
	}

	/** The intent the app started last. */
	static Intent started() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** The activity of a tab of a TabActivity, by the tab's tag. */
	static Activity tab(ActivityGroup host, String tag) {
		return host.getLocalActivityManager().getActivity(tag);
	}

	/** The texts of view textId in each row the list shows (footers left out). */
	static List<String> rows(ListView list, int textId) {
		List<String> texts = new ArrayList<String>();
		Adapter adapter = list.getAdapter();
		for (int i = 0; adapter != null && i < adapter.getCount() - list.getFooterViewsCount(); i++) {
			texts.add(((TextView) adapter.getView(i, null, list).findViewById(textId)).getText().toString());
		}
		return texts;
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	static void run(long millis) throws InterruptedException {
		StartApp.run(Duration.ofMillis(millis));
	}
}
