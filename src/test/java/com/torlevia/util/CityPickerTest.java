package com.torlevia.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.torlevia.MainScreenTest;
import com.torlevia.R;
import com.torlevia.Screens;
import com.torlevia.ZQKJActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class CityPickerTest {

	@Test
	public void theMainScreensCityButtonPicksProvinceThenCity() throws Exception {
		BackendServer.start();
		try {
			ZQKJActivity main = MainScreenTest.open();
			// the city of the local info page embedded in the main screen
			ActivityGroup infoPage = (ActivityGroup) main.getLocalActivityManager().getActivity("Module0");
			TextView city = (TextView) infoPage.getLocalActivityManager().getCurrentActivity().findViewById(R.id.ads_tab0_btn_city);
			assertEquals("杭州", city.getText().toString());
			city.performClick();
			AlertDialog provinces = ShadowAlertDialog.getLatestAlertDialog();
			// every one of the 34 slots holds a province, so the dialog lists no empty row
			assertEquals(34, provinces.getListView().getAdapter().getCount());
			Screens.pick("广东省");

			AlertDialog cities = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(3, cities.getListView().getAdapter().getCount());
			Screens.pick("深圳市");
			assertEquals("深圳", city.getText().toString());
			SharedPreferences info = main.getSharedPreferences("zqkj_info", 0);
			assertEquals("深圳", info.getString("cityName", null));
			assertEquals("19", info.getString("provinceId", null));
			assertEquals("1902", info.getString("cityId", null));
		} finally {
			BackendServer.stop();
		}
	}

	@Test
	public void aLocatedCityTheDatabaseLacksGivesNoIds() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// a name the database does not hold leaves both ids 0 (the start stores the ids of a known one: StartTest)
		assertArrayEquals(new int[] { 0, 0 }, new CityPicker(activity).findCityIds("Atlantis"));
	}
}
