package com.torlevia.zqinfo.content;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.torlevia.util.CityPicker;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CityDbCopierTest {

	@Test
	public void bundledCityDatabaseIsCopiedAndResolvesACityToItsIds() {
		Context app = RuntimeEnvironment.getApplication();
		// CityPicker copies raw/zq_city into the cache on first use, then looks the name up.
		int[] ids = new CityPicker(app).findCityIds("广州市");
		assertTrue(new File(app.getCacheDir(), "Fashion3g/city.db").exists());
		assertArrayEquals(new int[] {19, 1901}, ids);
	}
}
