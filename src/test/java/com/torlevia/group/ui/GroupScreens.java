package com.torlevia.group.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torlevia.Host;
import com.torlevia.StartApp;
import com.torlevia.ZQKJActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The group tests' host part: what the splash and a login leave behind, waiting on screens and reading them. */
final class GroupScreens {
	private GroupScreens() {
	}

	/** A phone whose splash saved Hangzhou, logged out. */
	static void prepare() {
		Host.prepare();
		RuntimeEnvironment.getApplication().getSharedPreferences("zqkj_info", 0).edit().putString("cityName", "杭州")
				.putString("provinceId", "11").putString("cityId", "1101").commit();
		leave();
	}

	/** Logs out, as the app starts, for the tests that follow. */
	static void leave() {
		ZQKJActivity.loggedIn = false;
		ZQKJActivity.userSession = "";
		ZQKJActivity.userId = "";
	}

	/** What account.ui.LoginActivity leaves after the stored user wangwu logs in. */
	static void login() {
		ZQKJActivity.loggedIn = true;
		ZQKJActivity.userSession = "1003";
		ZQKJActivity.userId = "wangwu";
	}

	/** The text of the QR code the image view shows, read back with zxing. */
	static String decodeQr(ImageView view) throws Exception {
		Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
		int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
		bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
		LuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
		return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
	}

	/** Starts the activity as Android would; its requests run while the test waits on what it shows. */
	static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Starts the activity the app started last, which must be of the given class. */
	static <T extends Activity> T follow(Class<T> type) {
		return open(type, next(type));
	}

	/** The intent the app started last. */
	static Intent started() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** The intent the app started last, which must name the given class. */
	static Intent next(Class<?> type) {
		Intent next = started();
		assertEquals(type.getName(), next == null ? null : next.getComponent().getClassName());
		return next;
	}

	/** Lets the app's threads and the main looper run until done holds (at most 30 s: a loaded machine is slow). */
	static void until(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 30000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			StartApp.run(Duration.ofMillis(100));
		}
		assertTrue("the screen did not reach the expected state", done.getAsBoolean());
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

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
