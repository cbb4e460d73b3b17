package com.torlevia.zqinfo.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabWidget;

import com.torlevia.R;
import com.torlevia.StartApp;
import com.torlevia.ZQKJActivity;
import com.torlevia.account.ui.LoginActivity;

import java.time.Duration;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The steps the info tests share: the main screen as a user reaches it, logging in, following a screen to the next. */
final class InfoScreens {
	private InfoScreens() {
	}

	/**
	 * Starts the app to its main screen (whose first page is the info home) and, on a first launch
	 * where the app shows its side menu once the ads are in, taps the menu's info entry to close it.
	 */
	static ZQKJActivity mainScreen() throws Exception {
		List<Activity> reached = StartApp.launch();
		ZQKJActivity main = (ZQKJActivity) reached.get(reached.size() - 1);
		StartApp.run(Duration.ofMillis(1500));
		((ListView) main.findViewById(R.id.slidingmenu_list)).getChildAt(0).performClick();
		StartApp.run(Duration.ofMillis(500));
		return main;
	}

	/** The info home embedded in the main screen. */
	static ZQInfoActivity infoHome(ZQKJActivity main) {
		return (ZQInfoActivity) main.getLocalActivityManager().getActivity("Module0");
	}

	/** Selects tab index of the info home as the user's tap does and gives its activity. */
	static Activity tab(ZQInfoActivity home, int index) throws Exception {
		((TabWidget) home.findViewById(android.R.id.tabs)).getChildTabViewAt(index).performClick();
		StartApp.run(Duration.ofMillis(1500));
		return ((ActivityGroup) home).getLocalActivityManager().getActivity(String.valueOf(index));
	}

	/** Logs user in on the app's own login screen, as a screen that asks for a login opens it. */
	static void logIn(String user, String password) throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
		((EditText) login.findViewById(R.id.login_editText_account)).setText(user);
		((EditText) login.findViewById(R.id.login_editText_password)).setText(password);
		login.findViewById(R.id.loginSubmit).performClick();
		StartApp.run(Duration.ofMillis(1500));
		while (next() != null) {
			// the screens the login opens afterwards (personal centre, phone check) are not followed
		}
	}

	/**
	 * Lets time pass on a screen the user looks at: the looper runs and, as a device does each
	 * frame, the screen is drawn, which carries on the views' scrolling (Robolectric draws nothing).
	 */
	static void watch(Activity screen, Duration time) throws Exception {
		View root = screen.getWindow().getDecorView();
		Bitmap frame = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
		for (long end = System.currentTimeMillis() + time.toMillis(); System.currentTimeMillis() < end;) {
			StartApp.run(Duration.ofMillis(100));
			root.draw(new Canvas(frame));
		}
	}

	/** Forgets the login, which the app keeps in static fields that outlive a test. */
	static void logOut() {
		ZQKJActivity.loggedIn = false;
		ZQKJActivity.userId = "";
		ZQKJActivity.userSession = "";
	}

	/** Picks the item named name in the dialog open now, as the user's tap does. */
	static void pick(String name) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ListView items = dialog.getListView();
		for (int i = 0; i < items.getAdapter().getCount(); i++) {
			if (name.equals(String.valueOf(items.getAdapter().getItem(i)))) {
				shadowOf(dialog).clickOnItem(i);
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		throw new AssertionError(name + " not offered");
	}

	/** The next activity any screen started, or null. */
	static Intent next() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Opens the screen of intent as Android does and lets its first requests run. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T open(Intent intent) throws Exception {
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		StartApp.run(Duration.ofMillis(1500));
		return activity;
	}
}
