package com.torlevia.attention;

import static com.torlevia.Screens.follow;
import static com.torlevia.Screens.text;
import static com.torlevia.Screens.toast;
import static com.torlevia.attention.AttentionScreens.await;
import static com.torlevia.attention.AttentionScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.TextView;

import com.torlevia.R;
import com.torlevia.Screens;
import com.torlevia.StartApp;
import com.torlevia.ZQKJActivity;
import com.torlevia.attention.ui.AttentionErnieActivity;

import java.time.Duration;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;

import backend.BackendServer;

/** Job 23: the lottery, its chances, a draw by the start button or by a shake. */
@RunWith(RobolectricTestRunner.class)
public class AttentionErnieTest {

	@Before
	public void prepare() throws Exception {
		AttentionScreens.prepare();
	}

	@After
	public void stop() {
		AttentionScreens.finish();
	}

	/** The text the result dialog shows for the silver tickets of the last draw the server stored. */
	private static String lastPrize() {
		List<JSONObject> draws = BackendServer.store().table("lottery_logs");
		String value = draws.get(draws.size() - 1).optString("value");
		return "0".equals(value) ? "感谢参与，谢谢您的支持！" : "奖励" + value + "银票";
	}

	@Test
	public void drawFromTheMainScreenShowsThePrizeTheServerDrew() throws Exception {
		AttentionScreens.login("zhangsan");
		Activity main = Screens.launch();
		tap(main, R.id.zqkj_iv_navigation_column3, 0);
		AttentionErnieActivity ernie = follow(main);
		assertEquals("抽奖机会 3次", await(ernie, R.id.attention_ernie_count, "抽奖机会 3次"));

		tap(ernie, R.id.attention_ernie_iv_start, 0);
		Dialog result = AttentionScreens.dialogWith(R.id.attention_ernie_dialog_tv);
		assertEquals(lastPrize(), ((TextView) result.findViewById(R.id.attention_ernie_dialog_tv)).getText().toString());
		result.findViewById(R.id.attention_ernie_dialog_btn).performClick();
		assertEquals("抽奖机会 2次", text(ernie, R.id.attention_ernie_count));
	}

	@Test
	public void aCouponsLotteryLabelsItsFirstFramesWithItsPrizes() throws Exception {
		AttentionScreens.login("zhangsan");
		ZQKJActivity.couponType = "0";
		AttentionErnieActivity ernie = Robolectric.buildActivity(AttentionErnieActivity.class, new Intent(RuntimeEnvironment.getApplication(), AttentionErnieActivity.class)
				.putExtra("ernie", "coupon").putExtra("CouponId", "1")).setup().get();
		StartApp.run(Duration.ofMillis(800));
		assertEquals("1一等奖：茶具一套", text(ernie, R.id.coupon_ernie_tv1));
		assertEquals("谢谢惠顾", text(ernie, R.id.coupon_ernie_tv4));
	}

	private static ActivityController<AttentionErnieActivity> lottery() {
		return Robolectric.buildActivity(AttentionErnieActivity.class, new Intent(RuntimeEnvironment.getApplication(), AttentionErnieActivity.class)).setup();
	}

	@Test
	public void chancesDecideTheDrawsAndAShakeDrawsToo() throws Exception {
		// an account whose phone is not validated can't draw
		AttentionScreens.login("lisi");
		lottery();
		StartApp.run(Duration.ofMillis(300));
		assertEquals("您的帐户未验证，验证后才能参与抽奖", toast());

		// a chance waiting at login is granted on opening
		BackendServer.store().find("users", "user_id", "1001").put("get_chance", "1");
		AttentionScreens.login("zhangsan");
		ActivityController<AttentionErnieActivity> controller = lottery();
		AttentionErnieActivity ernie = controller.get();
		assertEquals("抽奖机会 4次", await(ernie, R.id.attention_ernie_count, "抽奖机会 4次"));
		assertEquals("恭喜您获得一次抽奖机会", toast());

		// a shake of the phone draws like the start button
		SensorManager sensors = (SensorManager) ernie.getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] { 0, 25, 9 }).build());
		Dialog result = AttentionScreens.dialogWith(R.id.attention_ernie_dialog_tv);
		assertEquals(lastPrize(), ((TextView) result.findViewById(R.id.attention_ernie_dialog_tv)).getText().toString());
		result.findViewById(R.id.attention_ernie_dialog_btn).performClick();
		assertEquals("抽奖机会 3次", text(ernie, R.id.attention_ernie_count));

		tap(ernie, R.id.attention_ernie_help, 0);
		assertTrue(text(follow(ernie), R.id.attention_unity_helptext).startsWith("1、每天都有若干抽奖机会"));

		// chances spent elsewhere in the meantime: the server refuses and the dialog says why
		BackendServer.store().find("users", "user_id", "1001").put("user_chance_count", "0");
		tap(ernie, R.id.attention_ernie_iv_start, 0);
		result = AttentionScreens.dialogWith(R.id.attention_ernie_dialog_tv);
		assertEquals("您的抽奖机会已用完！", ((TextView) result.findViewById(R.id.attention_ernie_dialog_tv)).getText().toString());
		result.findViewById(R.id.attention_ernie_dialog_btn).performClick();

		// no chance left: the start button only says so; closing leaves the screen
		controller = lottery();
		ernie = controller.get();
		assertEquals("抽奖机会 0次", await(ernie, R.id.attention_ernie_count, "抽奖机会 0次"));
		tap(ernie, R.id.attention_ernie_iv_start, 0);
		assertEquals("您的可抽奖次数为0", toast());
		tap(ernie, R.id.attention_ernie_back, 0);
		assertTrue(ernie.isFinishing());
		controller.pause().stop().destroy();
	}
}
