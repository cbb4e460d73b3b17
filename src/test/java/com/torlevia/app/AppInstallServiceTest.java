package com.torlevia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Environment;

import com.torlevia.Screens;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import backend.BackendServer;

/**
 * Job 7: the app install services. No code of the app starts them; they are started here as
 * Android would start them from the intent their code reads (extras "fileName" and "url").
 */
@RunWith(RobolectricTestRunner.class)
public class AppInstallServiceTest {

	@Before
	public void server() throws Exception {
		BackendServer.start();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // a phone with its SD card
	}

	@After
	public void stop() {
		BackendServer.stop();
	}

	private static Service start(Class<? extends Service> type, String fileName, String url) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Service service = Robolectric.buildService(type, new Intent(app, type).putExtra("fileName", fileName).putExtra("url", url))
				.create().startCommand(0, 1).get();
		Screens.until(() -> shadowOf(service).isStoppedBySelf());
		return service;
	}

	@Test
	public void theServicesDownloadAnAppAndOpenTheInstaller() throws Exception {
		// a name with Chinese and a space is escaped on the way
		assertTrue(shadowOf(start(AppInstallService.class, "game.apk", "http://www.portal.example/public/upload/apk/小游戏 合集.apk")).isStoppedBySelf());
		Intent install = Screens.started();
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		assertEquals(new File(Environment.getExternalStorageDirectory(), "Fashion3g/Apps/game.apk"), apk);
		assertTrue(new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8).startsWith("placeholder package"));

		start(InlineAppInstallService.class, "reader.apk", "http://www.portal.example/public/upload/apk/reader.apk");
		assertTrue(Screens.started().getData().getPath().endsWith("Fashion3g/Apps/reader.apk"));

		// nothing at that address: no installer, and the service still stops
		assertTrue(shadowOf(start(InlineAppInstallService.class, "gone.apk", "http://www.portal.example/public/upload/apk/gone.zip")).isStoppedBySelf());
		assertNull(Screens.started());
	}
}
