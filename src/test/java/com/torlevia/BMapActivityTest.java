package com.torlevia;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.baidu.mapapi.map.MapView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 3: the map of a merchant's address (opened from the detail screens with "address" and "company_name"). */
@RunWith(RobolectricTestRunner.class)
public class BMapActivityTest {

	private static String centre(MapView map) {
		Bundle state = new Bundle();
		map.onSaveInstanceState(state);
		return state.getInt("map_latitude_e6") + "," + state.getInt("map_longitude_e6") + " zoom " + state.getFloat("map_zoom");
	}

	@Test
	public void showsTheAddressThenTogglesToTheDeviceLocation() throws Exception {
		Host.prepare();
		Intent open = new Intent(RuntimeEnvironment.getApplication(), BMapActivity.class).putExtra("address", "杭州市西湖区文三路 1 号")
				.putExtra("company_name", "湖滨茶馆");
		BMapActivity map = Robolectric.buildActivity(BMapActivity.class, open).setup().get();
		StartApp.run(Duration.ofMillis(200));
		MapView view = (MapView) map.findViewById(R.id.bmapView);
		Button toggle = (Button) map.findViewById(R.id.btn_mylocal);
		// the merchant: a marker and its name in a bubble, zoomed in
		assertEquals(View.VISIBLE, map.popView.getVisibility());
		assertEquals("湖滨茶馆", map.addressView.getText().toString());
		assertEquals(1, view.getOverlays().size());
		String merchant = centre(view);
		assertEquals("15.0", merchant.substring(merchant.indexOf("zoom ") + 5));

		// the device location (Host.LOCATION), and back to the merchant
		toggle.performClick();
		StartApp.run(Duration.ofMillis(200));
		assertEquals("商家位置", toggle.getText().toString());
		assertEquals("30274000,120155000 zoom 15.0", centre(view));
		toggle.performClick();
		StartApp.run(Duration.ofMillis(200));
		assertEquals("我的位置", toggle.getText().toString());
		assertEquals(merchant, centre(view));

		// no address: nothing to show
		open.removeExtra("address");
		Robolectric.buildActivity(BMapActivity.class, open).setup();
		StartApp.run(Duration.ofMillis(200));
		assertEquals("没有找到该公司位置", Screens.toast());
	}
}
