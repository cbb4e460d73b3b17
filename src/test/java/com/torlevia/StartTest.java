package com.torlevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Before
	public void server() throws Exception {
		BackendServer.start();
	}

	@After
	public void stop() {
		BackendServer.stop();
	}

	@Test
	public void splashThenGuideOnFirstLaunchThenMainScreenWithTheLocatedCity() throws Exception {
		File oldAd = new File(RuntimeEnvironment.getApplication().getCacheDir(), "Fashion3g/AdsImages/old.png");
		oldAd.getParentFile().mkdirs();
		oldAd.createNewFile();
		assertEquals("LogoActivity guideActivity ZQKJActivity", StartApp.names(StartApp.launch()));
		SharedPreferences info = RuntimeEnvironment.getApplication().getSharedPreferences("zqkj_info", 0);
		assertEquals("杭州", info.getString("cityName", null));
		assertEquals("1101", info.getString("cityId", null));
		// the first run of this version puts a shortcut on the home screen and clears the ad cache
		assertEquals("17.5", info.getString("saveVersionCode", null));
		// (the first broadcast is the host's network state, from Host.prepare)
		Intent shortcut = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.filter(sent -> "com.android.launcher.action.INSTALL_SHORTCUT".equals(sent.getAction())).findFirst().orElse(null);
		assertEquals(LogoActivity.class.getName(), ((Intent) shortcut.getParcelableExtra("android.intent.extra.shortcut.INTENT")).getComponent().getClassName());
		assertFalse(oldAd.exists());
		// the guide shows once: the next start goes from the splash to the main screen
		assertEquals("LogoActivity ZQKJActivity", StartApp.names(StartApp.launch()));
	}
}
