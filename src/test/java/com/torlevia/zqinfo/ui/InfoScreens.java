package com.torlevia.zqinfo.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.torlevia.R;
import com.torlevia.Screens;
import com.torlevia.StartApp;
import com.torlevia.ZQKJActivity;
import com.torlevia.account.ui.LoginActivity;

import java.time.Duration;

import org.robolectric.RuntimeEnvironment;

/** The steps the info tests share: the main screen as a user reaches it, logging in on the login screen, watching a screen. */
final class InfoScreens {
	private InfoScreens() {
	}

	/**
	 * Starts the app to its main screen (whose first page is the info home) and, on a first launch
	 * where the app shows its side menu once the ads are in, taps the menu's info entry to close it.
	 */
	static ZQKJActivity mainScreen() throws Exception {
		ZQKJActivity main = Screens.launch();
		StartApp.run(Duration.ofMillis(1500));
		((ListView) main.findViewById(R.id.slidingmenu_list)).getChildAt(0).performClick();
		StartApp.run(Duration.ofMillis(500));
		return main;
	}

	/** The info home embedded in the main screen. */
	static ZQInfoActivity infoHome(ZQKJActivity main) {
		return (ZQInfoActivity) main.getLocalActivityManager().getActivity("Module0");
	}

	/** Logs user in on the app's own login screen, as a screen that asks for a login opens it. */
	static void logIn(String user, String password) throws Exception {
		LoginActivity login = Screens.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
		((EditText) login.findViewById(R.id.login_editText_account)).setText(user);
		((EditText) login.findViewById(R.id.login_editText_password)).setText(password);
		login.findViewById(R.id.loginSubmit).performClick();
		StartApp.run(Duration.ofMillis(1500));
		while (Screens.started() != null) {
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
}
