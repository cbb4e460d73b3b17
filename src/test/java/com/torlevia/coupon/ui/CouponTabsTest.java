package com.torlevia.coupon.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.TextView;

import backend.BackendServer;

import com.torlevia.R;
import com.torlevia.Screens;
import com.torlevia.StartApp;
import com.torlevia.account.ui.LoginActivity;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 15: the coupon tabs (list by city, search, favourites, classify) and CouponListActivity. */
@RunWith(RobolectricTestRunner.class)
public class CouponTabsTest {
	static final List<String> HANGZHOU_PAGE_1 = List.of("下午茶套餐 8 折", "火锅全单 9 折", "KTV 欢唱 3 小时 5 折", "午市套餐立减 10 元", "电影票第二张半价");

	@Before
	public void startServer() throws Exception {
		BackendServer.start();
		CouponScreens.prepare("0");
	}

	@After
	public void stopServer() {
		BackendServer.stop();
		CouponScreens.leave();
	}

	private static CouponTabActivity tabs() throws InterruptedException {
		return Screens.open(new Intent(RuntimeEnvironment.getApplication(), CouponTabActivity.class), 800);
	}

	private static ListView list(Activity tab0) {
		return (ListView) tab0.findViewById(R.id.couponTab0ListView);
	}

	@Test
	public void mainScreenOpensTheCityListWhichPagesOnToTheEnd() throws Exception {
		Activity main = Screens.launch();
		main.findViewById(R.id.zqkj_page_coupon_iv_coupon).performClick();
		CouponTabActivity tabs = Screens.follow(CouponTabActivity.class, 800);
		Activity tab0 = CouponScreens.tab(tabs, "0");
		assertEquals("杭州", ((TextView) tab0.findViewById(R.id.couponTab0_tv_city)).getText().toString());
		assertEquals(HANGZHOU_PAGE_1, Screens.rows(list(tab0), R.id.couponlistitem_title));

		// the footer under a full page loads the next one; a page with nothing ends the list
		View more = list(tab0).getAdapter().getView(5, null, list(tab0));
		more.performClick();
		StartApp.run(Duration.ofMillis(800));
		assertEquals(List.of("牛排套餐 7 折", "足疗 60 分钟特惠"), Screens.rows(list(tab0), R.id.couponlistitem_title).subList(5, 7));
		more.performClick();
		StartApp.run(Duration.ofMillis(800));
		assertEquals(7, Screens.rows(list(tab0), R.id.couponlistitem_title).size());
		assertFalse(more.isEnabled());

		// a tap on a row opens its details
		list(tab0).performItemClick(null, 1, 0);
		Intent details = Screens.next(CouponDetails.class);
		assertEquals("2", details.getStringExtra("CouponId"));
		assertEquals("1", details.getStringExtra("typefrom"));
	}

	private static ListView classes(Activity tab0) {
		return (ListView) ((CouponTabActivity0) tab0).classifyPopup.getContentView().findViewById(R.id.group_classify_list);
	}

	@Test
	public void classAndCityChoicesReloadTheList() throws Exception {
		Activity tab0 = CouponScreens.tab(tabs(), "0");
		tab0.findViewById(R.id.couponTab0_lyt_classify).performClick();
		classes(tab0).performItemClick(null, 2, 0);
		StartApp.run(Duration.ofMillis(800));
		assertEquals("娱乐", ((TextView) tab0.findViewById(R.id.couponTab0_tv_classify)).getText().toString());
		assertEquals(List.of("KTV 欢唱 3 小时 5 折", "电影票第二张半价", "足疗 60 分钟特惠"), Screens.rows(list(tab0), R.id.couponlistitem_title));

		// a class with no coupon in the city shows the empty picture
		tab0.findViewById(R.id.couponTab0_lyt_classify).performClick();
		classes(tab0).performItemClick(null, 4, 0);
		StartApp.run(Duration.ofMillis(800));
		assertTrue(Screens.rows(list(tab0), R.id.couponlistitem_title).isEmpty());
		assertEquals(View.VISIBLE, tab0.findViewById(R.id.couponTab0nopicture).getVisibility());

		// another city, chosen with the city picker, is saved and listed
		tab0.findViewById(R.id.couponTab0_lyt_classify).performClick();
		classes(tab0).performItemClick(null, 0, 0);
		tab0.findViewById(R.id.couponTab0_lyt_city).performClick();
		Screens.pick("浙江省");
		Screens.pick("宁波市");
		StartApp.run(Duration.ofMillis(800));
		assertEquals("宁波", ((TextView) tab0.findViewById(R.id.couponTab0_tv_city)).getText().toString());
		assertEquals(List.of("海鲜大排档 8 折"), Screens.rows(list(tab0), R.id.couponlistitem_title));
		assertEquals("1102", RuntimeEnvironment.getApplication().getSharedPreferences("zqkj_info", 0).getString("cityId", null));

		// back in Hangzhou, its first page and then its next one: the change to Ningbo asked for no next page of its own
		tab0.findViewById(R.id.couponTab0_lyt_city).performClick();
		Screens.pick("浙江省");
		Screens.pick("杭州市");
		StartApp.run(Duration.ofMillis(800));
		assertEquals(HANGZHOU_PAGE_1, Screens.rows(list(tab0), R.id.couponlistitem_title));
		list(tab0).getAdapter().getView(5, null, list(tab0)).performClick();
		StartApp.run(Duration.ofMillis(800));
		assertEquals(7, Screens.rows(list(tab0), R.id.couponlistitem_title).size());
	}

	@Test
	public void searchByHotWordAndByText() throws Exception {
		CouponTabActivity tabs = tabs();
		((TabWidget) tabs.findViewById(android.R.id.tabs)).getChildTabViewAt(1).performClick();
		CouponSearchActivity search = (CouponSearchActivity) CouponScreens.tab(tabs, "1");
		// the hot words take the place of their ids: the third is KTV
		search.findViewById(2).performClick();
		CouponListActivity found = Screens.follow(CouponListActivity.class, 800);
		assertEquals("搜索优惠券：KTV", ((TextView) found.findViewById(R.id.couponlist_headtext)).getText().toString());
		assertEquals(List.of("KTV 欢唱 3 小时 5 折"), Screens.rows((ListView) found.findViewById(R.id.couponlist_businessList), R.id.couponlistitem_title));

		EditText text = (EditText) search.findViewById(R.id.couponsearch_et);
		text.setText("套餐");
		TextView button = (TextView) search.findViewById(R.id.couponsearch_key);
		assertEquals("搜索：套餐", button.getText().toString());
		button.performClick();
		found = Screens.follow(CouponListActivity.class, 800);
		assertEquals(List.of("下午茶套餐 8 折", "午市套餐立减 10 元", "牛排套餐 7 折"),
				Screens.rows((ListView) found.findViewById(R.id.couponlist_businessList), R.id.couponlistitem_title));

		// nothing found shows the empty picture; an empty field searches nothing
		text.setText("蛋糕");
		button.performClick();
		found = Screens.follow(CouponListActivity.class, 800);
		assertEquals(View.VISIBLE, found.findViewById(R.id.couponlistnopicture).getVisibility());
		text.setText("");
		assertEquals(View.GONE, button.getVisibility());
		text.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		assertEquals("请输入搜索关键字", Screens.toast());
	}

	@Test
	public void classifyScreensListTheChosenClass() throws Exception {
		// nothing in the app opens the classify screens: they start here directly, after the
		// coupon tabs have set the city
		tabs();
		CouponTabActivity2 classify = Screens.open(new Intent(RuntimeEnvironment.getApplication(), CouponTabActivity2.class), 800);
		ExpandableListView classes = (ExpandableListView) classify.findViewById(R.id.coupon_classify_expandable);
		classes.expandGroup(1);
		classes.performItemClick(null, 3, 0);
		CouponListActivity found = Screens.follow(CouponListActivity.class, 800);
		assertEquals(List.of("电影票第二张半价"), Screens.rows((ListView) found.findViewById(R.id.couponlist_businessList), R.id.couponlistitem_title));

		CouponClassifyActivity second = Screens.open(new Intent(RuntimeEnvironment.getApplication(), CouponClassifyActivity.class), 800);
		// its rows send their position as the class id: row 1 lists class 1
		((ListView) second.findViewById(R.id.couponclassifyList)).performItemClick(null, 1, 0);
		found = Screens.follow(CouponListActivity.class, 800);
		assertEquals("优惠券", ((TextView) found.findViewById(R.id.couponlist_headtext)).getText().toString());
		assertEquals(List.of("下午茶套餐 8 折", "火锅全单 9 折", "午市套餐立减 10 元", "牛排套餐 7 折"),
				Screens.rows((ListView) found.findViewById(R.id.couponlist_businessList), R.id.couponlistitem_title));
		second.findViewById(R.id.couponclassify_lyt_searchbar).performClick();
		Screens.next(CouponSearchActivity.class);
	}

	@Test
	public void favouritesNeedALoginThenFollowTheDetailsScreen() throws Exception {
		CouponTabActivity tabs = tabs();
		((TabWidget) tabs.findViewById(android.R.id.tabs)).getChildTabViewAt(2).performClick();
		LoginActivity login = Screens.follow(LoginActivity.class, 800);
		assertEquals("您尚未登录!", Screens.toast());
		assertEquals(0, tabs.tabHost.getCurrentTab());

		// the login brings the tab up, empty at first, and a favourite made on a details screen shows
		((EditText) login.findViewById(R.id.login_editText_account)).setText("zhangsan");
		((EditText) login.findViewById(R.id.login_editText_password)).setText("123456");
		login.findViewById(R.id.loginSubmit).performClick();
		StartApp.run(Duration.ofMillis(1000));
		assertEquals(2, tabs.tabHost.getCurrentTab());
		CouponTabActivity1 favourites = (CouponTabActivity1) CouponScreens.tab(tabs, "2");
		ListView list = (ListView) favourites.findViewById(R.id.couponfavorites_listview);
		assertTrue(Screens.rows(list, R.id.couponlistitem_title).isEmpty());
		assertEquals(View.VISIBLE, favourites.noContentView.getVisibility());

		tabs.tabHost.setCurrentTab(0);
		((ListView) CouponScreens.tab(tabs, "0").findViewById(R.id.couponTab0ListView)).performItemClick(null, 2, 0);
		CouponDetails details = Screens.follow(CouponDetails.class, 800);
		details.findViewById(R.id.couponDetail_butfavorite).performClick();
		assertEquals("收藏成功！", Screens.toast());
		details.findViewById(R.id.couponDetail_ib_favorite).performClick();
		assertEquals("您已经收藏过本优惠券！", Screens.toast());
		StartApp.run(Duration.ofMillis(300));
		assertEquals(List.of("KTV 欢唱 3 小时 5 折"), Screens.rows(list, R.id.couponlistitem_title));

		// opened from the favourites the same button deletes it
		list.performItemClick(null, 0, 0);
		details = Screens.follow(CouponDetails.class, 800);
		assertEquals("3", details.typeFrom);
		details.findViewById(R.id.couponDetail_ib_favorite).performClick();
		assertEquals("删除成功！", Screens.toast());
		StartApp.run(Duration.ofMillis(300));
		assertTrue(Screens.rows(list, R.id.couponlistitem_title).isEmpty());
	}
}
