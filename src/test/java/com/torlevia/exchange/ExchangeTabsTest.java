package com.torlevia.exchange;

import static com.torlevia.Screens.follow;
import static com.torlevia.Screens.rows;
import static com.torlevia.Screens.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import com.torlevia.Host;
import com.torlevia.R;
import com.torlevia.Screens;
import com.torlevia.StartApp;
import com.torlevia.ZQKJActivity;
import com.torlevia.account.ui.LoginActivity;
import com.torlevia.exchange.ui.ExchangeCollectionActivity;
import com.torlevia.exchange.ui.ExchangeTabActivity;
import com.torlevia.exchange.ui.ExchangeTabsActivity;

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

import backend.BackendServer;

/** Job 20: the points mall's tabs, entered from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeTabsTest {
	@Before
	public void start() throws Exception {
		prepare();
	}

	/** Each test's start: the device, the server (its seed reloaded) and the app's statics, which outlive a test in Robolectric's sandbox. */
	static void prepare() throws Exception {
		Host.prepare();
		BackendServer.start();
		Screens.logout();
		ExchangeCollectionActivity.updateHandler = null;
	}

	@After
	public void stop() {
		BackendServer.stop();
	}

	/** From the main screen's exchange page to the mall's tabs. */
	static ExchangeTabsActivity enterMall() throws Exception {
		ZQKJActivity main = Screens.launch();
		((ViewPager) main.findViewById(R.id.zqkj_page)).setCurrentItem(4);
		StartApp.run(Duration.ofMillis(300));
		main.findViewById(R.id.zqkj_page_exchange_iv_enter).performClick();
		return Screens.open(Screens.started(), 1500);
	}

	/** The list's "more" footer, as the user taps it. */
	static View footer(ListView list) {
		return list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
	}

	@Test
	public void hotGoodsPageByPageAndByCategory() throws Exception {
		ExchangeTabsActivity mall = enterMall();
		Activity hot = mall.getLocalActivityManager().getActivity("0");
		ListView list = (ListView) hot.findViewById(R.id.exchangeTab0ListView);
		// the most exchanged first, five a page
		assertEquals(Arrays.asList("西湖龙井茶礼盒", "坚果大礼包", "蓝牙耳机", "充电宝", "保温杯"), rows(list, R.id.exchange_goodslist_title));
		assertEquals(Arrays.asList("20掌币", "15掌币", "60掌币", "30掌币", "300银票"), rows(list, R.id.exchange_goodslist_how));
		footer(list).performClick();
		StartApp.run(Duration.ofMillis(1500));
		assertEquals(7, rows(list, R.id.exchange_goodslist_title).size());
		// an empty third page hides the footer
		footer(list).performClick();
		StartApp.run(Duration.ofMillis(1500));
		assertEquals(View.GONE, footer(list).getVisibility());

		// the category chooser: 数码电器 (category 3)
		hot.findViewById(R.id.exchange_lyt_classify).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView categories = (ListView) popup.getContentView().findViewById(R.id.group_classify_list);
		categories.performItemClick(null, 3, 3);
		StartApp.run(Duration.ofMillis(1500));
		assertEquals("数码电器", ((TextView) hot.findViewById(R.id.exchange_tv_classify)).getText().toString());
		assertEquals(Arrays.asList("蓝牙耳机", "充电宝"), rows(list, R.id.exchange_goodslist_title));
		assertTrue(!popup.isShowing());

		// records and favourites need a login: the login screen opens and tab 0 stays
		tab(mall, 2);
		Intent login = Screens.next(LoginActivity.class);
		assertEquals("您尚未登录!", Screens.toast());
		assertEquals(0, mall.getTabHost().getCurrentTab());
		// logged in there, the mall shows the records tab that asked for it
		Activity loginScreen = Screens.open(login);
		((EditText) loginScreen.findViewById(R.id.login_editText_account)).setText("zhangsan");
		((EditText) loginScreen.findViewById(R.id.login_editText_password)).setText("123456");
		loginScreen.findViewById(R.id.loginSubmit).performClick();
		StartApp.run(Duration.ofMillis(1500));
		assertEquals(2, mall.getTabHost().getCurrentTab());
	}

	/** What a login of the user leaves for the screens (LoginActivity and the account tab set these). */
	static void loggedIn(String uid, String name) {
		Screens.login(uid, name);
		ZQKJActivity.userPhone = "1";
	}

	@Test
	public void recordsAndFavouritesOnceLoggedIn() throws Exception {
		loggedIn("1001", "zhangsan");
		ExchangeTabsActivity mall = enterMall();
		Activity records = tab(mall, 2);
		assertEquals(Arrays.asList("坚果大礼包", "充电宝", "记忆棉抱枕"), rows((ListView) records.findViewById(R.id.exchange_record_lv), R.id.exchange_orderlist_title));
		assertEquals(Arrays.asList("30", "30", "8"), rows((ListView) records.findViewById(R.id.exchange_record_lv), R.id.exchange_orderlist_total));
		Activity favourites = tab(mall, 3);
		ListView list = (ListView) favourites.findViewById(R.id.exchange_collect_listView);
		assertEquals(Arrays.asList("保温杯", "坚果大礼包"), rows(list, R.id.exchange_goodslist_title));
		assertEquals(Arrays.asList("300银票", "15掌币"), rows(list, R.id.exchange_goodslist_how));

		// two orders and five favourites more, made elsewhere: a login reloads the records shown, five of them with the footer
		for (String id : new String[] { "1", "2" }) {
			JSONObject order = new JSONObject(BackendServer.store().find("exchange_orders", "order_id", id).toString());
			order.remove("order_id");
			BackendServer.store().insert("exchange_orders", "order_id", order);
		}
		for (String goods : new String[] { "1", "3", "4", "6", "7" }) {
			BackendServer.store().insert("goods_favorites", "favorite_id", new JSONObject().put("uid", "1001").put("gid", goods));
		}
		assertTrue(records == tab(mall, 2));
		records.sendBroadcast(new Intent("android.intent.action.login").putExtra("login", "zhangsan"));
		StartApp.run(Duration.ofMillis(1500));
		ListView recordList = (ListView) records.findViewById(R.id.exchange_record_lv);
		assertEquals(5, rows(recordList, R.id.exchange_orderlist_title).size());
		assertEquals(1, recordList.getFooterViewsCount());
		// the favourites, reloaded for the login and paged on, then refreshed as a goods' details refresh them: the
		// first page again, with one footer
		footer(list).performClick();
		StartApp.run(Duration.ofMillis(1500));
		assertEquals(7, rows(list, R.id.exchange_goodslist_title).size());
		favourites.sendBroadcast(new Intent("android.intent.exchange.collect"));
		StartApp.run(Duration.ofMillis(1500));
		assertEquals(Arrays.asList("QQ币 10 个", "记忆棉抱枕", "充电宝", "蓝牙耳机", "西湖龙井茶礼盒"), rows(list, R.id.exchange_goodslist_title));
		assertEquals(1, list.getFooterViewsCount());

		// a user with neither records nor favourites is told so
		loggedIn("1002", "lisi");
		mall = Robolectric.buildActivity(ExchangeTabsActivity.class).setup().get();
		records = tab(mall, 2);
		assertEquals("您还没有兑换过商品，\n赶紧去挑一个吧！", ((TextView) records.findViewById(R.id.exchange_record_tv)).getText().toString());
		favourites = tab(mall, 3);
		assertEquals(View.VISIBLE, favourites.findViewById(R.id.exchange_collect_iv).getVisibility());
		assertEquals(0, ((ListView) favourites.findViewById(R.id.exchange_collect_listView)).getCount());
	}

	@Test
	public void classifyTagsAndSearch() throws Exception {
		ExchangeTabsActivity mall = enterMall();
		Activity classify = tab(mall, 1);
		// nothing typed
		classify.findViewById(R.id.exchangesearch_ivclear).performClick();
		assertEquals("请输入搜索的内容", Screens.toast());
		// the tag 数码电器
		classify.findViewById(2).performClick();
		Activity list = follow(classify, 1500);
		ListView goods = (ListView) list.findViewById(R.id.exchange_classifyListView);
		assertEquals(Arrays.asList("蓝牙耳机", "充电宝"), rows(goods, R.id.exchange_goodslist_title));
		goods.performItemClick(null, 1, 1);
		Intent details = Screens.started();
		assertEquals("4", details.getStringExtra("classify_list_goods_id"));

		// a word of a goods' title, then one of none
		EditText search = (EditText) classify.findViewById(R.id.exchangesearch_et);
		search.setText("茶");
		TextView searchButton = (TextView) classify.findViewById(R.id.exchangesearch_key);
		assertEquals("搜索：茶", searchButton.getText().toString());
		searchButton.performClick();
		assertEquals(Arrays.asList("西湖龙井茶礼盒"), rows((ListView) follow(classify, 1500).findViewById(R.id.exchange_classifyListView), R.id.exchange_goodslist_title));
		search.setText("手机");
		searchButton.performClick();
		list = follow(classify, 1500);
		assertEquals(0, rows((ListView) list.findViewById(R.id.exchange_classifyListView), R.id.exchange_goodslist_title).size());
		assertEquals(View.VISIBLE, list.findViewById(R.id.coupons_iv1).getVisibility());
	}

	/**
	 * The radio-bar form of the mall (ExchangeTabActivity), which no screen of the app opens, is
	 * started directly: its account tab logs in, remembers the password and refreshes the
	 * favourites tab.
	 */
	@Test
	public void accountTabLogsInAndRemembersThePassword() throws Exception {
		ExchangeTabActivity mall = Robolectric.buildActivity(ExchangeTabActivity.class).setup().get();
		mall.findViewById(R.id.exchange_radio2).performClick();
		StartApp.run(Duration.ofMillis(500));
		Activity favourites = mall.getLocalActivityManager().getCurrentActivity();
		mall.findViewById(R.id.exchange_radio3).performClick();
		StartApp.run(Duration.ofMillis(500));
		Activity account = mall.getLocalActivityManager().getCurrentActivity();
		EditText name = (EditText) account.findViewById(R.id.exchange_login_editText_account);
		EditText password = (EditText) account.findViewById(R.id.exchange_login_editText_password);
		Button login = (Button) account.findViewById(R.id.exchange_loginSubmit);
		// an empty account shakes and sends nothing
		login.performClick();
		assertTrue(name.getAnimation() != null);
		((CheckBox) account.findViewById(R.id.exchange_loginRememberMe)).setChecked(true);
		name.setText("zhangsan");
		password.setText("654321");
		// no answer from the server
		BackendServer.stop();
		login.performClick();
		StartApp.run(Duration.ofMillis(1500));
		assertEquals("登陆失败:\n1.请检查您网络连接.\n2.请联系我们.!", Screens.toast());
		BackendServer.start();
		login.performClick();
		StartApp.run(Duration.ofMillis(1500));
		assertEquals("密码错误", Screens.toast());
		assertTrue(!ZQKJActivity.loggedIn);

		password.setText("123456");
		login.performClick();
		StartApp.run(Duration.ofMillis(2000));
		assertTrue(ZQKJActivity.loggedIn);
		assertEquals("1001", ZQKJActivity.userSession);
		assertEquals("1001", account.getSharedPreferences("MAP_SHARE_LOGIN_TAG", 0).getString("MAP_LOGIN_USERID", ""));
		assertEquals("zhangsan", ((TextView) account.findViewById(R.id.accountName)).getText().toString());
		assertEquals("掌币：35个", ((TextView) account.findViewById(R.id.palm_currency)).getText().toString());
		assertEquals("银票：1200张", ((TextView) account.findViewById(R.id.ticket)).getText().toString());
		assertEquals(Arrays.asList("保温杯", "坚果大礼包"), rows((ListView) favourites.findViewById(R.id.exchange_collect_listView), R.id.exchange_goodslist_title));

		// the next visit fills in the account and the remembered password
		ZQKJActivity.loggedIn = false;
		mall = Robolectric.buildActivity(ExchangeTabActivity.class).setup().get();
		mall.findViewById(R.id.exchange_radio3).performClick();
		StartApp.run(Duration.ofMillis(500));
		account = mall.getLocalActivityManager().getCurrentActivity();
		assertEquals("zhangsan", ((EditText) account.findViewById(R.id.exchange_login_editText_account)).getText().toString());
		assertEquals("123456", ((EditText) account.findViewById(R.id.exchange_login_editText_password)).getText().toString());
		assertTrue(((CheckBox) account.findViewById(R.id.exchange_loginRememberMe)).isChecked());
	}
}
