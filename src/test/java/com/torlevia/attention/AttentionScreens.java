package com.torlevia.attention;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.torlevia.Host;
import com.torlevia.Screens;
import com.torlevia.StartApp;
import com.torlevia.ZQKJActivity;
import com.torlevia.attention.ui.AttentionMainActivity;
import com.torlevia.attention.ui.AttentionSetActivty;

import java.io.IOException;
import java.net.ContentHandler;
import java.net.URLConnection;
import java.time.Duration;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

import backend.BackendServer;

/** The attention tests' part of the host and the user: a logged-in user, screens opened as the app opens them, taps. */
final class AttentionScreens {
	private AttentionScreens() {
	}

	/**
	 * A phone with an accelerometer whose player knows the module's sounds, and whose URL.getContent
	 * gives the stream for any type as Android's does (the JVM's makes image objects of pictures);
	 * the backend running, the settings as shipped.
	 */
	static void prepare() throws Exception {
		Host.prepare();
		try {
			URLConnection.setContentHandlerFactory(type -> new ContentHandler() {
				@Override
				public Object getContent(URLConnection connection) throws IOException {
					return connection.getInputStream();
				}
			});
		} catch (Error alreadySet) {
			// set by an earlier test in this JVM
		}
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		finish();
		BackendServer.start();
	}

	/** Stops the backend; logs out and puts the settings back, which live in static fields other tests share. */
	static void finish() {
		BackendServer.stop();
		AttentionSetActivty.musicDefault = true;
		AttentionSetActivty.soundDefault = true;
		Screens.logout();
		ZQKJActivity.userPhone = ZQKJActivity.userAddress = "";
	}

	/** What account.ui.LoginActivity keeps of a login to the stored user name (its handleLoginResult). */
	static void login(String name) {
		JSONObject user = BackendServer.store().find("users", "user_name", name);
		Screens.login(user.optString("user_id"), name);
		ZQKJActivity.userPhone = user.optString("user_check");
		ZQKJActivity.userAddress = user.optString("get_chance");
	}

	/** The attention menu as the main screen opens it, after its sounds are loaded (half a second). */
	static AttentionMainActivity menu() throws Exception {
		AttentionMainActivity menu = Screens.open(new Intent(RuntimeEnvironment.getApplication(), AttentionMainActivity.class));
		StartApp.run(Duration.ofMillis(800));
		return menu;
	}

	/** Taps the view id of the screen and lets the app run for a while. */
	static void tap(Activity screen, int id, long millis) throws Exception {
		screen.findViewById(id).performClick();
		StartApp.run(Duration.ofMillis(millis));
	}

	/** Taps row position of the list or grid id. */
	static void tapRow(Activity screen, int id, int position) throws Exception {
		AdapterView<?> list = (AdapterView<?>) screen.findViewById(id);
		View row = list.getAdapter().getView(position, null, list);
		list.performItemClick(row, position, position);
		StartApp.run(Duration.ofMillis(300));
	}

	/** Lets the app run in steps of a tenth of a second until the text view id shows some text (at most 5 s). */
	static String loaded(Activity screen, int id) throws Exception {
		for (long end = System.currentTimeMillis() + 5000; Screens.text(screen, id).isEmpty() && System.currentTimeMillis() < end;) {
			StartApp.run(Duration.ofMillis(10));
		}
		return Screens.text(screen, id);
	}

	/** Lets the app run until the text view id shows text (timers of 20 s run five times faster than the clock); gives what it shows. */
	static String await(Activity screen, int id, String text) throws Exception {
		for (long end = System.currentTimeMillis() + 15000; !Screens.text(screen, id).equals(text) && System.currentTimeMillis() < end;) {
			StartApp.run(Duration.ofMillis(10));
		}
		return Screens.text(screen, id);
	}

	/** Lets the app run until the latest dialog shown holds the view id (at most 15 s); gives that dialog. */
	static Dialog dialogWith(int id) throws Exception {
		for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end;) {
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (dialog != null && dialog.isShowing() && dialog.findViewById(id) != null) {
				return dialog;
			}
			StartApp.run(Duration.ofMillis(10));
		}
		throw new AssertionError("no dialog shows view " + id);
	}

	/** The option button of the answer screen whose text is the stored answer of the question shown. */
	static Button option(Activity answer, int[] buttons, int questionView, boolean right) {
		JSONObject question = BackendServer.store().find("questions", "question_title", Screens.text(answer, questionView));
		assertNotNull("no stored question " + Screens.text(answer, questionView), question);
		int index = question.optString("question_answer").charAt(0) - 'A';
		return (Button) answer.findViewById(buttons[right ? index : (index + 1) % 4]);
	}
}
