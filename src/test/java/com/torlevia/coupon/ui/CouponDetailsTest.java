package com.torlevia.coupon.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendServer;
import backend.Store;

import com.torlevia.BMapActivity;
import com.torlevia.R;
import com.torlevia.Screens;
import com.torlevia.StartApp;
import com.torlevia.account.ui.LoginActivity;
import com.torlevia.group.ui.GroupCommentsActivity;
import com.torlevia.shareto.SharetoQqOrSinaActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

/** Job 16: coupon details and group coupon details, opened from the coupon list. */
@RunWith(RobolectricTestRunner.class)
public class CouponDetailsTest {

	@Before
	public void startServer() throws Exception {
		BackendServer.start();
	}

	@After
	public void stopServer() {
		BackendServer.stop();
		CouponScreens.leave();
	}

	/** The details screen of row position of the city list (tab 0 of the coupon tabs). */
	static <T extends Activity> T fromList(Class<T> type, int position) throws InterruptedException {
		CouponTabActivity tabs = Screens.open(new Intent(RuntimeEnvironment.getApplication(), CouponTabActivity.class), 800);
		((ListView) CouponScreens.tab(tabs, "0").findViewById(R.id.couponTab0ListView)).performItemClick(null, position, 0);
		return Screens.follow(type, 800);
	}

	@Test
	public void couponDetailsWithCommentsBranchesPrizesMapAndShare() throws Exception {
		CouponScreens.prepare("0");
		CouponDetails details = fromList(CouponDetails.class, 0);
		assertEquals("下午茶套餐 8 折", Screens.text(details, R.id.couponDetail_title));
		assertEquals("湖滨茶馆", Screens.text(details, R.id.couponDetail_spname));
		assertEquals("优惠截止时间：2024-12-31", Screens.text(details, R.id.couponDetail_timeto));
		assertEquals(View.VISIBLE, details.videoButton.getVisibility());
		// the newest two comments, the one with a reply opened under it
		ExpandableListView comments = (ExpandableListView) details.findViewById(R.id.couponDetail_comments_exlist);
		assertEquals(2, comments.getExpandableListAdapter().getGroupCount());
		assertEquals(View.VISIBLE, details.findViewById(R.id.couponDetail_morecommentslilyt).getVisibility());

		details.findViewById(R.id.couponDetail_branch).performClick();
		assertEquals("1", Screens.next(CouponBranchListActivity.class).getStringExtra("CouponId"));
		details.findViewById(R.id.couponDetail_butluckydraw).performClick();
		assertEquals("1", Screens.next(CouponPrizeListActivity.class).getStringExtra("CouponId"));
		details.findViewById(R.id.couponDetail_img_map).performClick();
		assertEquals("杭州湖滨路 18 号", Screens.next(BMapActivity.class).getStringExtra("address"));
		// with the map app installed, the address is geocoded and the app opened at its point
		PackageInfo mapApp = new PackageInfo();
		mapApp.packageName = "com.baidu.BaiduMap";
		mapApp.applicationInfo = new ApplicationInfo();
		mapApp.applicationInfo.packageName = mapApp.packageName;
		shadowOf(details.getPackageManager()).installPackage(mapApp);
		details.findViewById(R.id.couponDetail_img_map).performClick();
		StartApp.run(Duration.ofMillis(100));
		assertTrue(Screens.started().getDataString().startsWith("bdapp://map/marker?location=" + details.location + "&"));

		// sharing waits for a login, then offers QQ and Weibo
		details.findViewById(R.id.couponDetail_ib_share).performClick();
		Screens.next(LoginActivity.class);
		Screens.login("1001", "zhangsan");
		details.findViewById(R.id.couponDetail_ib_share).performClick();
		details.sharePopup.getContentView().findViewById(R.id.groupdetails_share_qq).performClick();
		Intent share = Screens.next(SharetoQqOrSinaActivity.class);
		assertEquals("QQ", share.getStringExtra("from"));
		assertEquals("下午茶套餐 8 折", share.getStringExtra("title"));
	}

	@Test
	public void aCommentOnACouponIsPostedOnceLoggedIn() throws Exception {
		CouponScreens.prepare("0");
		CouponDetails details = fromList(CouponDetails.class, 0);
		details.findViewById(R.id.couponDetail_send_comments).performClick();
		assertEquals("您尚未登录!", Screens.toast());
		Screens.next(LoginActivity.class);

		Screens.login("1002", "lisi");
		details.findViewById(R.id.couponDetail_send_comments).performClick();
		GroupCommentsActivity write = Screens.follow(GroupCommentsActivity.class, 800);
		((TextView) write.findViewById(R.id.groupcomment_et)).setText("茶点很新鲜。");
		write.findViewById(R.id.groupcomment_submit).performClick();
		StartApp.run(Duration.ofMillis(800));
		assertEquals("您的评价发布成功！", Screens.toast());
		List<JSONObject> stored = Store.newestFirst(BackendServer.store().where("coupon_comments", "cid", "1"), "comment_id");
		assertEquals("茶点很新鲜。", stored.get(0).getString("comment"));
		assertEquals("lisi", stored.get(0).getString("username"));
	}

	@Test
	public void verificationCodeIsTheUsersCodeShownAsQr() throws Exception {
		CouponScreens.prepare("0");
		CouponDetails details = fromList(CouponDetails.class, 0);
		details.findViewById(R.id.couponDetail_butverification).performClick();
		Screens.next(LoginActivity.class);

		Screens.login("1001", "zhangsan");
		details.findViewById(R.id.couponDetail_butverification).performClick();
		CoupongetVerificationCode code = Screens.follow(CoupongetVerificationCode.class, 800);
		// the unused code the user already holds for this coupon
		assertEquals("8100100001", code.codeText.getText().toString());
		assertTrue(((ImageView) code.findViewById(R.id.couponverification_iv_qrcode)).getDrawable() instanceof BitmapDrawable);

		// a coupon the user holds no code for gets a new one
		Intent second = new Intent(RuntimeEnvironment.getApplication(), CoupongetVerificationCode.class).putExtra("CouponId", "4");
		code = Screens.open(second, 800);
		JSONObject use = BackendServer.store().find("coupon_uses", "uid", "1001", "cid", "4");
		assertEquals(use.getString("code"), code.codeText.getText().toString());
		assertEquals("0", use.getString("use_status"));
	}

	@Test
	public void couponOrDealNoLongerOfferedShowsNoContent() throws Exception {
		CouponScreens.prepare("0");
		CouponDetails coupon = Screens.open(new Intent(RuntimeEnvironment.getApplication(), CouponDetails.class)
				.putExtra("CouponId", "99").putExtra("typefrom", "1"), 800);
		assertEquals("该优惠券已下架！", Screens.toast());
		assertEquals(View.VISIBLE, coupon.noContentImage.getVisibility());
		GroupDetails group = Screens.open(new Intent(RuntimeEnvironment.getApplication(), GroupDetails.class)
				.putExtra("GroupId", "99").putExtra("typefrom", "1"), 800);
		assertEquals("该团购已下架！", Screens.toast());
		assertEquals(View.VISIBLE, group.noContentImage.getVisibility());
		GroupComboActivity combo = Screens.open(new Intent(RuntimeEnvironment.getApplication(), GroupComboActivity.class)
				.putExtra("GroupId", "99"), 800);
		assertEquals(View.VISIBLE, combo.emptyView.getVisibility());
	}

	@Test
	public void groupCouponDetailsWithCombosAndPurchase() throws Exception {
		// the main screen's group icon set the group kind before the tabs opened
		CouponScreens.prepare("1");
		GroupCouponDetails details = fromList(GroupCouponDetails.class, 0);
		assertEquals("双人下午茶套餐", Screens.text(details, R.id.groupDetail_title));
		assertEquals("58", Screens.text(details, R.id.groupDetail_content_gmspace));
		assertEquals("原价：￥98", Screens.text(details, R.id.groupDetail_content_space));
		assertEquals(2, details.imageList.size());

		details.findViewById(R.id.groupDetail_butcombo).performClick();
		GroupComboActivity combo = Screens.follow(GroupComboActivity.class, 800);
		assertEquals("套餐总价值：98元", combo.totalText.getText().toString());
		assertEquals(List.of("茶饮", "龙井茶", "茶点拼盘"), Screens.rows(combo.listView, R.id.groupitemstextView1));
		assertEquals(List.of("", "60元", "38元"), Screens.rows(combo.listView, R.id.groupitemstextView3));
		// a deal without items lists none
		combo = Screens.open(new Intent(RuntimeEnvironment.getApplication(), GroupComboActivity.class).putExtra("GroupId", "3"), 800);
		assertEquals("套餐总价值：0元", combo.totalText.getText().toString());
		assertTrue(Screens.rows(combo.listView, R.id.groupitemstextView1).isEmpty());

		details.findViewById(R.id.group_purchase).performClick();
		Screens.next(LoginActivity.class);
		Screens.login("1001", "zhangsan");
		details.findViewById(R.id.group_purchase).performClick();
		Intent order = Screens.next(GroupOrders.class);
		assertEquals("1", order.getStringExtra("GroupId"));
		assertEquals("30", order.getStringExtra("order_coin"));

		// every deal of the list opens with its pictures
		ListView deals = (ListView) CouponScreens.tab(Screens.open(new Intent(RuntimeEnvironment.getApplication(), CouponTabActivity.class), 800), "0")
				.findViewById(R.id.couponTab0ListView);
		for (int row = 1; row < Screens.rows(deals, R.id.couponlistitem_title).size(); row++) {
			deals.performItemClick(null, row, 0);
			assertFalse(Screens.<GroupCouponDetails>follow(GroupCouponDetails.class, 800).imageList.isEmpty());
		}
	}

	@Test
	public void groupDetailsShowDetailCombosAndComments() throws Exception {
		CouponScreens.prepare("1");
		Screens.login("1001", "zhangsan");
		// as the group screens open it
		GroupDetails details = Screens.open(new Intent(RuntimeEnvironment.getApplication(), GroupDetails.class)
				.putExtra("GroupId", "1").putExtra("typefrom", "1"), 800);
		assertEquals("双人下午茶套餐", Screens.text(details, R.id.groupdetails_title));
		assertEquals("12人已购买", Screens.text(details, R.id.groupdetails_count));
		assertEquals("原价：￥98", Screens.text(details, R.id.groupdetails_content_space));
		assertEquals(3, details.comboList.getAdapter().getCount());
		assertEquals(2, details.commentsList.getExpandableListAdapter().getGroupCount());

		details.findViewById(R.id.groupdetails_ib_favorite).performClick();
		assertEquals("收藏成功！", Screens.toast());
		details.findViewById(R.id.groupdetails_purchase).performClick();
		Intent order = Screens.next(GroupOrders.class);
		assertEquals("58", order.getStringExtra("price"));
		assertEquals("5", order.getStringExtra("rebate_score"));
		assertNotNull(order.getStringExtra("img"));
	}
}
