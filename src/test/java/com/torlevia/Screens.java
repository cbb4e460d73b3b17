package com.torlevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The steps the tests of every module share: what the splash and a login leave behind, screens
 * started as Android starts them, reading what they show and waiting on the app's threads.
 */
public final class Screens {
	private Screens() {
	}

	/** A phone whose splash saved Hangzhou, logged out. */
	public static void prepare() {
		Host.prepare();
		RuntimeEnvironment.getApplication().getSharedPreferences("zqkj_info", 0).edit().putString("cityName", "杭州")
				.putString("provinceId", "11").putString("cityId", "1101").commit();
		logout();
	}

	/** What account.ui.LoginActivity leaves after the stored user logs in. */
	public static void login(String uid, String name) {
		ZQKJActivity.loggedIn = true;
		ZQKJActivity.userSession = uid;
		ZQKJActivity.userId = name;
	}

	/** Logs out, as the app starts: the app keeps the login in static fields that outlive a test. */
	public static void logout() {
		ZQKJActivity.loggedIn = false;
		ZQKJActivity.userSession = "";
		ZQKJActivity.userId = "";
	}

	/** Launches the app as the home screen would (StartApp.launch) and gives the screen it reached: the main screen. */
	public static ZQKJActivity launch() throws Exception {
		List<Activity> reached = StartApp.launch();
		return (ZQKJActivity) reached.get(reached.size() - 1);
	}

	/** Starts the activity the intent names as Android would; its requests run while the test waits on what it shows. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T open(Intent intent) {
		try {
			return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Starts the activity the intent names and lets its first requests run for millis. */
	public static <T extends Activity> T open(Intent intent, long millis) throws InterruptedException {
		T activity = open(intent);
		StartApp.run(Duration.ofMillis(millis));
		return activity;
	}

	/** The intent the app started last, or null. */
	public static Intent started() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** The intent the app started last, which must name the given class. */
	public static Intent next(Class<?> type) {
		Intent next = started();
		assertEquals(type.getName(), next == null ? null : next.getComponent().getClassName());
		return next;
	}

	/** Starts the activity the app started last, which must be of the given class. */
	public static <T extends Activity> T follow(Class<T> type) {
		return open(next(type));
	}

	/** Starts the activity the app started last, which must be of the given class, and lets its first requests run for millis. */
	public static <T extends Activity> T follow(Class<T> type, long millis) throws InterruptedException {
		return open(next(type), millis);
	}

	/** Starts the screen that from started last. */
	public static <T extends Activity> T follow(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no screen started by " + from.getClass().getSimpleName(), intent);
		return open(intent);
	}

	/** Starts the screen that from started last and lets its first requests run for millis. */
	public static <T extends Activity> T follow(Activity from, long millis) throws InterruptedException {
		T activity = follow(from);
		StartApp.run(Duration.ofMillis(millis));
		return activity;
	}

	/** Selects tab index of the tabs as the user's tap does and gives the activity it shows then. */
	public static Activity tab(TabActivity host, int index) throws InterruptedException {
		host.getTabWidget().getChildTabViewAt(index).performClick();
		StartApp.run(Duration.ofMillis(1500));
		return host.getLocalActivityManager().getCurrentActivity();
	}

	/** Picks the item named name in the dialog open now, as the user's tap does, and lets the app take it. */
	public static void pick(String name) throws InterruptedException {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ListView items = dialog.getListView();
		for (int i = 0; i < items.getAdapter().getCount(); i++) {
			if (name.equals(String.valueOf(items.getAdapter().getItem(i)))) {
				shadowOf(dialog).clickOnItem(i);
				StartApp.run(Duration.ZERO);
				return;
			}
		}
		throw new AssertionError(name + " not offered");
	}

	/** The text of the latest toast, or null. */
	public static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	public static String text(Activity screen, int id) {
		return text(screen.getWindow().getDecorView(), id);
	}

	public static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The texts of view textId in each row the list shows that has one (header rows have none; footers left out). */
	public static List<String> rows(ListView list, int textId) {
		List<String> texts = new ArrayList<String>();
		Adapter adapter = list.getAdapter();
		for (int i = 0; adapter != null && i < adapter.getCount() - list.getFooterViewsCount(); i++) {
			TextView text = (TextView) adapter.getView(i, null, list).findViewById(textId);
			if (text != null) {
				texts.add(text.getText().toString());
			}
		}
		return texts;
	}

	/** Lets the app's threads and the main looper run until done holds (at most 30 s: a loaded machine is slow). */
	public static void until(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 30000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			StartApp.run(Duration.ofMillis(100));
		}
		assertTrue("the screen did not reach the expected state", done.getAsBoolean());
	}
}
