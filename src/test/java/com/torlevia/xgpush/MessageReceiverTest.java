package com.torlevia.xgpush;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 5: notifications from the push service, handed in as the push stand-in's README says. */
@RunWith(RobolectricTestRunner.class)
public class MessageReceiverTest {

	private static void push(Context context, Intent message) {
		context.sendBroadcast(message.setPackage(context.getPackageName()));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void eachNotificationIsStoredAndTheListsAreAskedToRefresh() {
		Context context = RuntimeEnvironment.getApplication();
		String action = "com.tencent.android.tpush.action.PUSH_MESSAGE";
		push(context, new Intent(action).putExtra("msg_id", 71L).putExtra("title", "五一优惠").putExtra("content", "全城优惠券已上线")
				.putExtra("activity", "com.torlevia.coupon.ui.CouponTabActivity").putExtra("action_type", 1));
		push(context, new Intent(action).putExtra("msg_id", 72L).putExtra("title", "系统维护").putExtra("content", "今晚 0 点维护"));
		// a text message is no notification: nothing is stored for it
		push(context, new Intent(action).putExtra("message_type", "text").putExtra("custom_content", "{\"key\":\"v\"}"));

		SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("notification.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
		Cursor rows = db.rawQuery("select msg_id, title, content, activity, notificationActionType from notification order by id", null);
		List<String> stored = new ArrayList<String>();
		while (rows.moveToNext()) {
			stored.add(rows.getLong(0) + " " + rows.getString(1) + " " + rows.getString(2) + " " + rows.getString(3) + " " + rows.getInt(4));
		}
		rows.close();
		db.close();
		assertEquals("[71 五一优惠 全城优惠券已上线 com.torlevia.coupon.ui.CouponTabActivity 1, 72 系统维护 今晚 0 点维护 null 0]", stored.toString());
		int refreshes = 0;
		for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			refreshes += "com.qq.xgdemo.activity.UPDATE_LISTVIEW".equals(sent.getAction()) ? 1 : 0;
		}
		assertEquals(2, refreshes);
	}
}
