package com.torlevia.group.ui;

import static com.torlevia.Screens.follow;
import static com.torlevia.Screens.next;
import static com.torlevia.Screens.rows;
import static com.torlevia.Screens.text;
import static com.torlevia.Screens.toast;
import static com.torlevia.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import backend.BackendServer;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.torlevia.R;
import com.torlevia.Screens;
import com.torlevia.ZQKJActivity;
import com.torlevia.account.ui.LoginActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 19: my orders on the group-buying main screen, an order's details with its QR code, and the comment on a used order. */
@RunWith(RobolectricTestRunner.class)
public class GroupOrdersTest {
	@Before
	public void startServer() throws Exception {
		BackendServer.start();
		Screens.prepare();
	}

	@After
	public void stopServer() {
		BackendServer.stop();
		Screens.logout();
	}

	@Test
	public void myOrdersAskForALoginThenListAndPage() throws Exception {
		GroupMainActivity group = GroupMainTest.groupMain();
		group.findViewById(R.id.groupmain_iv_myorder).performClick();
		LoginActivity login = follow(LoginActivity.class);
		((TextView) login.findViewById(R.id.login_editText_account)).setText("wangwu");
		((TextView) login.findViewById(R.id.login_editText_password)).setText("wangwu88");
		login.findViewById(R.id.loginSubmit).performClick();
		until(() -> ZQKJActivity.loggedIn && login.isFinishing());

		// logged in, the tab lists the user's orders, newest first, a page of five
		group.findViewById(R.id.groupmain_iv_myorder).performClick();
		until(() -> rows(group.myOrderList, R.id.groupusedlist_item_title).size() == 5);
		assertEquals(List.of("火锅单人餐", "生日蛋糕 8 寸", "川菜四人餐", "KTV 夜场包厢", "KTV 欢唱 3 小时"),
				rows(group.myOrderList, R.id.groupusedlist_item_title));
		assertEquals(List.of("已下架", "未使用", "已使用", "未使用", "已使用"), rows(group.myOrderList, R.id.groupusedlist_item_code));
		// scrolled to its end, the list loads the next page
		group.myOrderList.setSelection(5);
		until(() -> rows(group.myOrderList, R.id.groupusedlist_item_title).size() == 6);
		assertEquals("双人下午茶套餐", rows(group.myOrderList, R.id.groupusedlist_item_title).get(5));

		group.myOrderList.performItemClick(null, 2, 0);
		Intent details = next(GroupOrdersDetails.class);
		assertEquals("6100300006", details.getStringExtra("code"));
		assertEquals("6", details.getStringExtra("use_Id"));
		assertEquals("1", details.getStringExtra("use_status"));
	}

	/** The text of the QR code the image view shows, read back with zxing. */
	private static String decodeQr(ImageView view) throws Exception {
		Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
		int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
		bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
		LuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
		return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
	}

	/** The details of an order, opened as the orders list opens them. */
	private static GroupOrdersDetails details(String groupId, String useId, String useStatus) throws InterruptedException {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupOrdersDetails.class).putExtra("GroupId", groupId)
				.putExtra("use_status", useStatus).putExtra("use_Id", useId).putExtra("positionId", "0")
				.putExtra("code", String.format("61003%05d", Integer.parseInt(useId)));
		GroupOrdersDetails details = Screens.open(intent);
		until(() -> !details.loadingDialog.isShowing());
		return details;
	}

	@Test
	public void orderDetailsShowTheQrCodeOrTheUseAndPrizeOrTheRefundOfAWithdrawnDeal() throws Exception {
		Screens.login("1003", "wangwu");
		GroupOrdersDetails unused = details("7", "7", "0");
		assertEquals("生日蛋糕 8 寸", text(unused, R.id.group_ordersdetails_title));
		assertEquals("截止日期：2024-12-31", text(unused, R.id.group_ordersdetails_time));
		assertEquals(View.VISIBLE, unused.qrLayout.getVisibility());
		assertEquals("6100300007", text(unused, R.id.group_ordersdetails_qrcode));
		assertEquals("6100300007", decodeQr(unused.qrImage));
		assertEquals(View.GONE, unused.refundLayout.getVisibility());

		GroupOrdersDetails used = details("6", "6", "1");
		assertEquals("使用日期：2024-05-09 19:00:00", text(used, R.id.group_ordersdetails_time));
		assertEquals(View.GONE, used.qrLayout.getVisibility());
		assertEquals("电影票一张", text(used, R.id.group_ordersdetails_prize));
		assertEquals("川菜很地道。", text(used, R.id.group_ordersdetails_mycomment));
		assertEquals("2024-05-09 21:00:00", text(used, R.id.group_ordersdetails_commenttime));
		assertEquals(View.VISIBLE, used.replyLayout.getVisibility());
		assertEquals("谢谢光临，欢迎再来！", text(used, R.id.group_ordersdetails_replycomment));
		assertEquals("2024-05-10 09:00:00", text(used, R.id.group_ordersdetails_replytime));

		GroupOrdersDetails withdrawn = details("8", "8", "0");
		assertEquals(View.VISIBLE, withdrawn.refundLayout.getVisibility());
		withdrawn.refundLayout.performClick();
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("温馨提示", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	@Test
	public void aUsedOrderTakesOneCommentAndAnUnusedOneShowsTheDealsComments() throws Exception {
		Screens.login("1003", "wangwu");
		GroupOrdersDetails used = details("4", "4", "1");
		used.findViewById(R.id.group_ordersdetails_ib_comment).performClick();
		GroupCommentsActivity comments = follow(GroupCommentsActivity.class);
		assertEquals(View.VISIBLE, comments.findViewById(R.id.groupcomment_lilyt).getVisibility());
		comments.findViewById(R.id.groupcomment_submit).performClick();
		assertEquals("请输入评价的内容！", toast());
		comments.commentEdit.setText("包厢很大，音响好。");
		comments.findViewById(R.id.groupcomment_submit).performClick();
		until(() -> "您的评价发布成功！".equals(toast()));
		assertEquals("包厢很大，音响好。", BackendServer.store().find("group_comments", "gid", "4").getString("comment"));
		assertEquals("包厢很大，音响好。", BackendServer.store().find("group_orders", "use_id", "4").getString("comment"));
		assertEquals("包厢很大，音响好。", GroupOrdersDetails.userComment);
		comments.findViewById(R.id.groupcomment_submit).performClick();
		assertEquals("您已经发布了评价！", toast());

		// an unused order's comment button shows what others said of the deal: none yet here
		GroupOrdersDetails unused = details("7", "7", "0");
		unused.findViewById(R.id.group_ordersdetails_ib_comment).performClick();
		GroupCommentsActivity none = follow(GroupCommentsActivity.class);
		until(() -> "暂无点评！".equals(toast()));
		assertEquals(View.GONE, none.findViewById(R.id.groupcomment_lilyt).getVisibility());
	}
}
