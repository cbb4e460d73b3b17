package com.torlevia;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;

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
		assertEquals("LogoActivity guideActivity ZQKJActivity", StartApp.names(StartApp.launch()));
		SharedPreferences info = RuntimeEnvironment.getApplication().getSharedPreferences("zqkj_info", 0);
		assertEquals("杭州", info.getString("cityName", null));
		assertEquals("1101", info.getString("cityId", null));
		// the guide shows once: the next start goes from the splash to the main screen
		assertEquals("LogoActivity ZQKJActivity", StartApp.names(StartApp.launch()));
	}
}
