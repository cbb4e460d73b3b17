package com.torlevia.coupon.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendServer;

import com.torlevia.R;
import com.torlevia.Screens;
import com.torlevia.StartApp;
import com.torlevia.ZQKJActivity;
import com.torlevia.alipay.RechargeZhangbiActivity;
import com.torlevia.zxing.camera.CameraManager;
import com.torlevia.zxing.ui.CaptureActivity;

import java.time.Duration;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 17: group orders, the codes shown as QR, scanning them and the merchant's validation of consumption. */
@RunWith(RobolectricTestRunner.class)
public class CouponOrdersTest {

	@Before
	public void startServer() throws Exception {
		BackendServer.start();
		CouponScreens.prepare("1");
	}

	@After
	public void stopServer() {
		CameraManager.setFrame(null);
		BackendServer.stop();
		CouponScreens.leave();
	}

	/** The order screen of deal 1, opened with the purchase button of its details. */
	private static GroupOrders order() throws InterruptedException {
		GroupDetails details = Screens.open(new Intent(RuntimeEnvironment.getApplication(), GroupDetails.class)
				.putExtra("GroupId", "1").putExtra("typefrom", "1"), 800);
		details.findViewById(R.id.groupdetails_purchase).performClick();
		return Screens.follow(GroupOrders.class, 800);
	}

	@Test
	public void quantityTimesCoinThenPurchaseGivesACodeAShare() throws Exception {
		Screens.login("1001", "zhangsan");
		GroupOrders orders = order();
		assertEquals("30", orders.totalView.getText().toString());
		orders.addButton.performClick();
		orders.addButton.performClick();
		orders.minusButton.performClick();
		assertEquals("2份", orders.countView.getText().toString());
		assertEquals("60", orders.totalView.getText().toString());

		orders.submitButton.performClick();
		StartApp.run(Duration.ofMillis(800));
		assertEquals("预订成功！", Screens.toast());
		assertEquals("已订购2份，共2个消费码，点击二维码查看", ((TextView) orders.findViewById(R.id.group_orders_tv_code)).getText().toString());
		assertEquals(2, orders.orderGallery.getAdapter().getCount());
		List<JSONObject> bought = BackendServer.store().where("group_orders", "uid", "1001", "gid", "1");
		assertEquals(3, bought.size());
		// a tap on a code's QR shows it large
		orders.orderGallery.getAdapter().getView(1, null, orders.orderGallery).findViewById(R.id.merchantlogo).performClick();
		TextView shown = (TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.mypackage_dialog_tv);
		assertEquals("消费码：" + bought.get(2).getString("code"), shown.getText().toString());
		assertEquals("1140", BackendServer.store().find("users", "user_id", "1001").getString("user_score"));
	}

	@Test
	public void noShareOrTooFewCoinsBuysNothing() throws Exception {
		Screens.login("1002", "lisi");
		GroupOrders orders = order();
		orders.minusButton.performClick();
		assertEquals("0", orders.totalView.getText().toString());
		orders.submitButton.performClick();
		assertEquals("请输购买数量！", Screens.toast());

		// 3 shares of 30 coins are more than the user's 80
		for (int i = 0; i < 3; i++) {
			orders.addButton.performClick();
		}
		orders.submitButton.performClick();
		assertEquals("您的掌币不足！去充值吧。", Screens.toast());
		Screens.next(RechargeZhangbiActivity.class);
		assertTrue(orders.isFinishing());
		assertTrue(BackendServer.store().where("group_orders", "uid", "1002").isEmpty());
	}

	@Test
	public void scanningTheShownQrLetsTheMerchantConfirmIt() throws Exception {
		ZQKJActivity.couponType = "0";
		Screens.login("1001", "zhangsan");
		CoupongetVerificationCode code = Screens.open(new Intent(RuntimeEnvironment.getApplication(), CoupongetVerificationCode.class)
				.putExtra("CouponId", "1"), 800);
		// the merchant's phone films the code on the user's screen
		Bitmap shown = ((BitmapDrawable) code.qrImage.getDrawable()).getBitmap();
		CameraManager.setFrame(shown);

		ValidationOfConsumptionActivity validation = Screens.open(
				new Intent(RuntimeEnvironment.getApplication(), ValidationOfConsumptionActivity.class), 800);
		validation.findViewById(R.id.validation_iv_coupon_scanqr).performClick();
		Screens.follow(CaptureActivity.class, 800);
		ScanQrCodeActivity scan = Screens.follow(ScanQrCodeActivity.class, 800);
		assertEquals("下午茶套餐 8 折", scan.titleView.getText().toString());
		assertEquals("商户名称：湖滨茶馆", scan.merchantNameView.getText().toString());
		assertEquals("消费验证码：8100100001", scan.codeView.getText().toString());

		scan.passwordEditText.setText("123");
		scan.findViewById(R.id.scanqrcode_submit).performClick();
		StartApp.run(Duration.ofMillis(800));
		assertEquals("商户密码错误！", Screens.toast());
		scan.passwordEditText.setText("888888");
		scan.accountEditText.setText("45");
		scan.findViewById(R.id.scanqrcode_submit).performClick();
		StartApp.run(Duration.ofMillis(800));
		assertEquals("优惠券使用验证通过！", Screens.toast());
		assertTrue(scan.isFinishing());
		assertEquals("1", BackendServer.store().find("coupon_uses", "code", "8100100001").getString("use_status"));
		assertEquals("45", BackendServer.store().find("coupon_uses", "code", "8100100001").getString("expense"));
	}

	@Test
	public void typedCodeIsCheckedOnce() throws Exception {
		ValidationOfConsumptionActivity validation = Screens.open(
				new Intent(RuntimeEnvironment.getApplication(), ValidationOfConsumptionActivity.class), 800);
		validation.findViewById(R.id.validation_iv_group).performClick();
		Intent typed = Screens.next(CouponVerification.class);
		CouponVerification verification = Screens.open(typed, 800);
		assertEquals("团购消费确认", ((TextView) verification.findViewById(R.id.couponverification_toptx)).getText().toString());
		verification.codeInput.setText("6100100001");
		verification.findViewById(R.id.couponverification_submit).performClick();
		assertEquals("请输入完整信息！", Screens.toast());
		verification.passwordInput.setText("888888");
		verification.accountInput.setText("58");
		verification.findViewById(R.id.couponverification_submit).performClick();
		StartApp.run(Duration.ofMillis(800));
		assertEquals("团购使用验证通过！", Screens.toast());
		assertEquals("1", BackendServer.store().find("group_orders", "code", "6100100001").getString("use_status"));

		verification = Screens.open(typed, 800);
		verification.codeInput.setText("6100100001");
		verification.passwordInput.setText("888888");
		verification.findViewById(R.id.couponverification_submit).performClick();
		StartApp.run(Duration.ofMillis(800));
		assertEquals("该消费码已经使用过了！", Screens.toast());
		assertEquals(false, verification.isFinishing());
	}

	@Test
	public void myCouponsShowAnUnusedCodeAsQrAndAUsedOneAsDetails() throws Exception {
		ZQKJActivity.couponType = "0";
		Screens.login("1001", "zhangsan");
		// nothing in the app opens this list: it starts here directly
		CouponTabActivity3 mine = Screens.open(new Intent(RuntimeEnvironment.getApplication(), CouponTabActivity3.class), 800);
		ListView list = (ListView) mine.findViewById(R.id.coupon_listview);
		assertEquals(List.of("已消费", "已消费", "消费确认码：8100100001"), Screens.rows(list, R.id.grouplistitem_code));

		list.performItemClick(null, 2, 0);
		ShowQrCodeActivity qr = Screens.follow(ShowQrCodeActivity.class, 800);
		assertEquals("8100100001", ((TextView) qr.findViewById(R.id.showqrcode_tv_code)).getText().toString());
		assertTrue(((android.widget.ImageView) qr.findViewById(R.id.showqrcode_iv_qrcode)).getDrawable() instanceof BitmapDrawable);
		qr.findViewById(R.id.showqrcode_bt_details).performClick();
		assertEquals("1", Screens.next(CouponDetails.class).getStringExtra("CouponId"));

		list.performItemClick(null, 1, 0);
		Intent used = Screens.next(CouponDetails.class);
		assertEquals("4", used.getStringExtra("typefrom"));
		assertEquals("2", used.getStringExtra("CouponId"));
	}
}
