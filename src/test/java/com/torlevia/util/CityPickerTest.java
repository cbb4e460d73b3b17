package com.torlevia.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CityPickerTest {

	private String pickedName;
	private int pickedPid;
	private int pickedCid;

	private static int indexOf(AlertDialog dialog, String name) {
		ListView list = dialog.getListView();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (name.equals(String.valueOf(list.getAdapter().getItem(i))))
				return i;
		}
		throw new AssertionError(name + " not offered");
	}

	@Test
	public void provinceThenCityFromTheBundledDatabase() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		new CityPicker(activity).selectProvince(new CitySelectListener() {
			@Override
			public void onCitySelected(String name, int first, int second) {
				pickedName = name;
				pickedPid = first;
				pickedCid = second;
			}
		});
		AlertDialog provinces = ShadowAlertDialog.getLatestAlertDialog();
		// every one of the 34 slots holds a province, so the dialog lists no empty row
		assertEquals(34, provinces.getListView().getAdapter().getCount());
		shadowOf(provinces).clickOnItem(indexOf(provinces, "广东省"));
		shadowOf(Looper.getMainLooper()).idle();

		AlertDialog cities = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(3, cities.getListView().getAdapter().getCount());
		shadowOf(cities).clickOnItem(indexOf(cities, "深圳市"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("深圳市", pickedName);
		assertEquals(19, pickedPid);
		assertEquals(1902, pickedCid);
	}

	@Test
	public void locatedCityNameGivesProvinceAndCityIds() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		assertArrayEquals(new int[] { 11, 1101 }, new CityPicker(activity).findCityIds("杭州市"));
		// a name the database does not hold leaves both ids 0
		assertArrayEquals(new int[] { 0, 0 }, new CityPicker(activity).findCityIds("Atlantis"));
	}
}
