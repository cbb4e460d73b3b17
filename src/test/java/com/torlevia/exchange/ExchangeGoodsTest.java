package com.torlevia.exchange;

import static com.torlevia.Screens.follow;
import static com.torlevia.Screens.rows;
import static com.torlevia.Screens.tab;
import static com.torlevia.Screens.text;
import static com.torlevia.exchange.ExchangeTabsTest.loggedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ListView;

import com.torlevia.R;
import com.torlevia.Screens;
import com.torlevia.StartApp;
import com.torlevia.account.ui.LogoutActivity;
import com.torlevia.exchange.ui.ExchangeTabsActivity;
import com.torlevia.shareto.SharetoQqOrSinaActivity;

import java.time.Duration;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** Job 21: goods details, confirming an exchange, addresses and order details. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeGoodsTest {
	@Before
	public void start() throws Exception {
		ExchangeTabsTest.prepare();
	}

	@After
	public void stop() {
		BackendServer.stop();
	}

	/** The details of the hot list's first goods, opened as the user taps it. */
	static Activity hotGoodsDetails() throws Exception {
		ExchangeTabsActivity mall = Robolectric.buildActivity(ExchangeTabsActivity.class).setup().get();
		StartApp.run(Duration.ofMillis(1500));
		Activity hot = mall.getLocalActivityManager().getActivity("0");
		((ListView) hot.findViewById(R.id.exchangeTab0ListView)).performItemClick(null, 0, 0);
		return follow(hot, 1500);
	}

	@Test
	public void goodsDetailsWithGalleryFavouriteAndBrowseLog() throws Exception {
		loggedIn("1001", "zhangsan");
		Activity details = hotGoodsDetails();
		assertEquals("西湖龙井茶礼盒", text(details, R.id.exchange_details_title));
		assertEquals("20", text(details, R.id.exchange_details_scores_zhangbi));
		assertEquals("市场价：￥88 ", text(details, R.id.exchange_details_price));
		assertEquals("0571-88000001", text(details, R.id.exchange_details_phone));
		assertEquals("www.shop.example/tea", text(details, R.id.exchange_details_website));
		assertEquals(2, ((Gallery) details.findViewById(R.id.gy)).getAdapter().getCount());

		details.findViewById(R.id.exchangedetails_ib_favorite).performClick();
		StartApp.run(Duration.ofMillis(1000));
		assertEquals("收藏成功！", Screens.toast());
		assertNotNull(BackendServer.store().find("goods_favorites", "uid", "1001", "gid", "1"));
		details.findViewById(R.id.exchangedetails_ib_favorite).performClick();
		StartApp.run(Duration.ofMillis(1000));
		assertEquals("该商品您已收藏！", Screens.toast());

		// the merchant's website: the browse is logged, then the browser opens
		details.findViewById(R.id.exchange_details_website).performClick();
		StartApp.run(Duration.ofMillis(1000));
		assertEquals("http://www.shop.example/tea", Screens.started().getDataString());
		JSONObject log = BackendServer.store().find("goods_browse_logs", "gid", "1");
		assertEquals("1001", log.getString("uid"));
		assertEquals("3", log.getString("from"));
	}

	@Test
	public void favouriteRemovedAndAddedAgainFromTheFavouritesTab() throws Exception {
		loggedIn("1001", "zhangsan");
		ExchangeTabsActivity mall = Robolectric.buildActivity(ExchangeTabsActivity.class).setup().get();
		Activity favourites = tab(mall, 3);
		ListView list = (ListView) favourites.findViewById(R.id.exchange_collect_listView);
		list.performItemClick(null, 0, 0);
		Activity details = follow(favourites, 1500);
		assertEquals("保温杯", text(details, R.id.exchange_details_title));
		details.findViewById(R.id.exchangedetails_ib_favorite).performClick();
		StartApp.run(Duration.ofMillis(1500));
		assertEquals("已取消收藏！", Screens.toast());
		assertNull(BackendServer.store().find("goods_favorites", "favorite_id", "2"));
		assertEquals(Arrays.asList("坚果大礼包"), rows(list, R.id.exchange_goodslist_title));
		// the same button now adds it back
		details.findViewById(R.id.exchangedetails_ib_favorite).performClick();
		StartApp.run(Duration.ofMillis(1500));
		assertEquals("收藏成功！", Screens.toast());
		assertEquals(Arrays.asList("保温杯", "坚果大礼包"), rows(list, R.id.exchange_goodslist_title));
	}

	/** Types the password into the dialog the last tap opened and confirms it. */
	static void password(String password) throws InterruptedException {
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.edit)).setText(password);
		dialog.findViewById(R.id.sure).performClick();
		StartApp.run(Duration.ofMillis(1500));
	}

	/** The confirm screen of the hot list's first goods, opened by its details' exchange button. */
	static Activity confirmScreen() throws Exception {
		loggedIn("1001", "zhangsan");
		Activity details = hotGoodsDetails();
		details.findViewById(R.id.exchange_details_sure).performClick();
		return follow(details, 1500);
	}

	@Test
	public void confirmAnExchangeToASavedAddress() throws Exception {
		Activity confirm = confirmScreen();
		assertEquals("西湖龙井茶礼盒", text(confirm, R.id.exchange_confirm_title));
		ListView addresses = (ListView) confirm.findViewById(R.id.exchange_addresslist);
		assertEquals(Arrays.asList("收货人：张三", "收货人：张三（公司）"), rows(addresses, R.id.addresslistitem_name));

		// no address chosen and none typed
		confirm.findViewById(R.id.exchange_sure).performClick();
		StartApp.run(Duration.ofMillis(300));
		assertEquals("您的收货信息不完整", Screens.toast());
		addresses.performItemClick(addresses.getAdapter().getView(1, null, addresses), 1, 1);
		// two are allowed, three are not; two cost 40 coins, more than the user's 35
		for (int i = 0; i < 2; i++) {
			confirm.findViewById(R.id.exchange_confirm_btnadd).performClick();
		}
		confirm.findViewById(R.id.exchange_sure).performClick();
		StartApp.run(Duration.ofMillis(300));
		assertEquals("本商品限兑数量为2", Screens.toast());
		confirm.findViewById(R.id.exchange_confirm_btnminus).performClick();
		assertEquals("40掌币", text(confirm, R.id.exchange_confirm_total));
		confirm.findViewById(R.id.exchange_sure).performClick();
		password("123456");
		assertEquals("您的掌币不足", Screens.toast());
		confirm.findViewById(R.id.exchange_confirm_btnminus).performClick();
		confirm.findViewById(R.id.exchange_sure).performClick();
		password("000000");
		assertEquals("密码错误", Screens.toast());
		// no answer from the server: the user is told and stays
		BackendServer.stop();
		confirm.findViewById(R.id.exchange_sure).performClick();
		password("123456");
		assertEquals("订单提交失败，请检查网络！", Screens.toast());
		assertFalse(confirm.isFinishing());
		BackendServer.start();

		confirm.findViewById(R.id.exchange_sure).performClick();
		password("123456");
		assertEquals("订单提交成功,请注意查收", Screens.toast());
		assertTrue(confirm.isFinishing());
		JSONObject order = BackendServer.store().find("exchange_orders", "order_id", "4");
		assertEquals("1", order.getString("order_goods_id"));
		assertEquals("张三（公司）", order.getString("order_consignee_name"));
		assertEquals("浙江省杭州市滨江区江南大道 100 号", order.getString("order_express_address"));
		assertEquals("20", order.getString("order_coin_total"));
		assertEquals("15", BackendServer.store().find("users", "user_id", "1001").getString("user_coin"));
	}

	@Test
	public void addChangeAndDeleteAddresses() throws Exception {
		Activity confirm = confirmScreen();
		confirm.findViewById(R.id.exchange_iv_newaddress).performClick();
		Activity add = follow(confirm, 1500);
		add.findViewById(R.id.exchangeaddaddress_submit).performClick();
		StartApp.run(Duration.ofMillis(300));
		assertEquals("请将收货信息填写完整！", Screens.toast());
		((EditText) add.findViewById(R.id.exchangeaddaddress_name)).setText("李雷");
		((EditText) add.findViewById(R.id.exchangeaddaddress_phone)).setText("13900000009");
		((EditText) add.findViewById(R.id.exchangeaddaddress_address)).setText("浙江省杭州市上城区解放路 8 号");
		add.findViewById(R.id.exchangeaddaddress_submit).performClick();
		StartApp.run(Duration.ofMillis(1500));
		assertEquals("您的收货地址添加成功！", Screens.toast());
		assertEquals(3, BackendServer.store().where("user_addresses", "uid", "1001").size());
		assertEquals("收货人：李雷", rows((ListView) confirm.findViewById(R.id.exchange_addresslist), R.id.addresslistitem_name).get(2));

		// the change form of the first address holds that address
		confirm.findViewById(R.id.exchange_iv_modifiedaddress).performClick();
		Activity modify = follow(confirm, 1500);
		ListView list = (ListView) modify.findViewById(R.id.exchangemodifiedaddress_list);
		list.getChildAt(0).findViewById(R.id.modifiedaddresslistitem_change).performClick();
		Activity change = follow(modify, 1500);
		assertEquals("修改收货信息", text(change, R.id.exchangeaddaddress_title));
		assertEquals("张三", text(change, R.id.exchangeaddaddress_name));
		assertEquals("浙江省杭州市西湖区文三路 1 号", text(change, R.id.exchangeaddaddress_address));
		((EditText) change.findViewById(R.id.exchangeaddaddress_phone)).setText("13800000002");
		change.findViewById(R.id.exchangeaddaddress_submit).performClick();
		StartApp.run(Duration.ofMillis(1500));
		assertEquals("您的收货地址修改成功！", Screens.toast());
		assertEquals("13800000002", BackendServer.store().find("user_addresses", "addr_id", "1").getString("addr_phone"));
		assertEquals("联系电话：13800000002", rows(list, R.id.modifiedaddresslistitem_phone).get(0));

		list.getChildAt(1).findViewById(R.id.modifiedaddresslistitem_del).performClick();
		StartApp.run(Duration.ofMillis(1500));
		assertEquals("删除成功", Screens.toast());
		assertNull(BackendServer.store().find("user_addresses", "addr_id", "2"));
		assertEquals(2, rows(list, R.id.modifiedaddresslistitem_name).size());
	}

	/** The order details of row of the records tab, opened as the user taps it. */
	static Activity orderDetails(Activity records, int row) throws InterruptedException {
		((ListView) records.findViewById(R.id.exchange_record_lv)).performItemClick(null, row, row);
		return follow(records, 1500);
	}

	@Test
	public void orderDetailsCancelAndConfirmReceipt() throws Exception {
		loggedIn("1001", "zhangsan");
		// the personal centre's exchange records open the records on their own
		LogoutActivity centre = Robolectric.buildActivity(LogoutActivity.class).setup().get();
		centre.findViewById(R.id.mygmedia_lyt_exchangerecords).performClick();
		Activity records = follow(centre, 1500);
		Activity order = orderDetails(records, 0);
		assertEquals("坚果大礼包", text(order, R.id.exchange_ordersdetails_title));
		assertEquals("2", text(order, R.id.exchange_ordersdetails_count));
		assertEquals("30掌币", text(order, R.id.exchange_ordersdetails_total));
		assertTrue(text(order, R.id.exchange_ordersdetails_buyerinfo).startsWith("收货人：张三\n联系电话：13800000001"));
		Button sure = (Button) order.findViewById(R.id.exchange_ordersdetails_sure);
		assertEquals("取消订单", sure.getText().toString());
		sure.performClick();
		((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.reason)).setText("不想要了");
		password("123456");
		assertEquals("订单已取消", Screens.toast());
		assertTrue(order.isFinishing());
		JSONObject cancelled = BackendServer.store().find("exchange_orders", "order_id", "3");
		assertEquals("3", cancelled.getString("order_status"));
		assertEquals("不想要了", cancelled.getString("order_cancel_reason"));
		assertEquals("65", BackendServer.store().find("users", "user_id", "1001").getString("user_coin"));

		// a shipped order is confirmed as received, with the right password only
		order = orderDetails(records, 1);
		sure = (Button) order.findViewById(R.id.exchange_ordersdetails_sure);
		assertEquals("确认收货", sure.getText().toString());
		sure.performClick();
		password("");
		assertEquals("请输入您的密码！", Screens.toast());
		assertFalse(order.isFinishing());
		sure.performClick();
		password("000000");
		assertEquals("密码错误", Screens.toast());
		assertEquals("5", BackendServer.store().find("exchange_orders", "order_id", "2").getString("order_status"));
		order = orderDetails(records, 1);
		order.findViewById(R.id.exchange_ordersdetails_sure).performClick();
		password("123456");
		assertEquals("确认收货成功", Screens.toast());
		assertEquals("2", BackendServer.store().find("exchange_orders", "order_id", "2").getString("order_status"));

		// a received order is shared with its price
		order = orderDetails(records, 2);
		assertTrue(text(order, R.id.exchange_ordersdetails_buyerinfo).endsWith("\n发货时间：2024-04-11 09:00:00\n收货时间：2024-04-13 18:00:00"));
		order.findViewById(R.id.exchange_ordersdetails_ib_share).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.groupdetails_share_qq).performClick();
		Intent shareIntent = Screens.started();
		assertEquals("8", shareIntent.getStringExtra("price"));
		// the QQ sign-in sends the login broadcast while the records are still open
		System.setProperty("qq.user", "抱枕客");
		Activity share = Robolectric.buildActivity(SharetoQqOrSinaActivity.class, shareIntent).setup().get();
		StartApp.run(Duration.ofMillis(1500));
		assertEquals("登录成功，请点击分享", Screens.toast());
		assertTrue(!records.isFinishing() && !records.isDestroyed());
		share.findViewById(R.id.sharetoqqzone_surebut).performClick();
		StartApp.run(Duration.ofMillis(1000));
		assertEquals("分享成功", Screens.toast());
		assertEquals("1", BackendServer.store().find("shares", "type", "user_qq_share_goods").optString("mainid"));
	}
}
