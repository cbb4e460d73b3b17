package com.torlevia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import backend.BackendServer;

/**
 * The start command (README): the host's part only. It starts the backend replacement, launches the
 * app through the manifest's launcher intent, lets the main looper run past the splash, follows the
 * activities the app starts (a user's tap on the guide's start button on a first launch) to the main
 * screen and saves that screen as target/screen.png. Run with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		BackendServer.start();
		try {
			List<Activity> reached = launch();
			Activity screen = reached.get(reached.size() - 1);
			save(screen, new File("target/screen.png"));
			System.out.println("reached " + screen.getClass().getName() + " via " + names(reached));
		} finally {
			BackendServer.stop();
		}
	}

	/** Launches the app as the home screen would and follows it; gives the activities in order. */
	public static List<Activity> launch() throws Exception {
		Host.prepare();
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		List<Activity> reached = new ArrayList<Activity>();
		Activity activity = Screens.open(intent);
		reached.add(activity);
		run(Duration.ofMillis(4000));
		for (Intent next = Screens.started(); next != null; next = Screens.started()) {
			activity = Screens.open(next);
			reached.add(activity);
			run(Duration.ofMillis(1000));
			if (activity instanceof guideActivity) {
				// the user pages through the guide and taps its start button
				ViewPager pager = (ViewPager) activity.findViewById(R.id.guide_page);
				for (int page = 1; page < 5; page++) {
					pager.setCurrentItem(page);
					run(Duration.ofMillis(300));
				}
				activity.findViewById(R.id.guide_start).performClick();
				run(Duration.ofMillis(300));
			}
		}
		return reached;
	}

	/**
	 * Lets the main looper and the app's own threads run for a while, then (on a slow machine) on
	 * until the backend has had no request for a moment, without moving the looper's clock further.
	 */
	public static void run(Duration time) throws InterruptedException {
		long end = System.currentTimeMillis() + time.toMillis();
		do {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
		} while (System.currentTimeMillis() < end);
		for (long cap = end + 15000; !BackendServer.quietFor(300) && System.currentTimeMillis() < cap; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void save(Activity activity, File file) throws Exception {
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (OutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	static String names(List<Activity> activities) {
		StringBuilder text = new StringBuilder();
		for (Activity activity : activities) {
			text.append(activity.getClass().getSimpleName()).append(' ');
		}
		return text.toString().trim();
	}
}
