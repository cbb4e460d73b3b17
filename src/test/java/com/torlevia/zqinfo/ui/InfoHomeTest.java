package com.torlevia.zqinfo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torlevia.Host;
import com.torlevia.R;
import com.torlevia.Screens;
import com.torlevia.StartApp;
import com.torlevia.account.ui.LoginActivity;

import java.time.Duration;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** Job 8: the info home on the main screen, its banner, ads, favourites tabs and the merchants list. */
@RunWith(RobolectricTestRunner.class)
public class InfoHomeTest {

	@Before
	public void server() throws Exception {
		Host.prepare();
		BackendServer.start();
	}

	@After
	public void stop() {
		BackendServer.stop();
		Screens.logout();
	}

	@Test
	public void bannerOpensItsAdWhichGoesToFavouritesAndAdsListPagesAndFilters() throws Exception {
		ZQInfoActivity home = InfoScreens.infoHome(InfoScreens.mainScreen());
		InfoTabActivity0 banners = (InfoTabActivity0) home.getLocalActivityManager().getActivity("0");
		assertEquals(3, banners.cursorPositions.size() - 2);
		assertEquals("湖滨茶馆夏日茶点", title(banners.viewFlow.getSelectedView()));

		// favourites need a login: the tab stays and the login screen opens
		Screens.tab(home, 3);
		assertEquals(0, home.tabHost.getCurrentTab());
		assertEquals("您尚未登录!", Screens.toast());
		Screens.next(LoginActivity.class);
		InfoScreens.logIn("zhangsan", "123456");

		// the banner shown when the user taps it opens its ad; kept as a favourite, it is listed on the favourites tab
		View banner = banners.viewFlow.getSelectedView();
		String title = title(banner);
		assertTrue(title, Arrays.asList("湖滨茶馆夏日茶点", "西溪书店读书月", "龙井新茶上市").contains(title));
		View image = banner.findViewById(R.id.ads_imgtext_imageSwitcher);
		long now = SystemClock.uptimeMillis();
		image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		image.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
		ThrirdLayerActivity detail = Screens.open(Screens.started(), 1500);
		assertEquals(title, detail.adTitleView.getText().toString());
		detail.findViewById(R.id.adsDetail_ib_favorite).performClick();
		assertEquals("收藏成功！", Screens.toast());
		InfoTabActivity2 favourites = (InfoTabActivity2) Screens.tab(home, 3);
		ListView saved = (ListView) favourites.findViewById(R.id.collection_List);
		assertEquals(1, saved.getAdapter().getCount());
		assertEquals(title, ((TextView) saved.getAdapter().getView(0, null, saved).findViewById(R.id.adstitle)).getText().toString());

		// the ads tab: a page of 5, the footer adds the other 3; a category keeps its 5
		InfoTabActivity4 ads = (InfoTabActivity4) Screens.tab(home, 1);
		assertEquals(5, ads.classifyLoader.getCount());
		assertEquals(1, ads.listView.getFooterViewsCount());
		ads.footerView.performClick();
		StartApp.run(Duration.ofMillis(1000));
		assertEquals(8, ads.classifyLoader.getCount());
		ads.classifyLayout.performClick();
		((ListView) ads.classifyPopup.getContentView().findViewById(R.id.group_classify_list)).performItemClick(null, 7, 7);
		StartApp.run(Duration.ofMillis(1000));
		assertEquals("饮食娱乐", ads.classifyText.getText().toString());
		assertEquals(5, ads.classifyLoader.getCount());
		ads.listView.performItemClick(null, 2, 2);
		Intent open = Screens.started();
		assertEquals("34", open.getStringExtra("AdId"));
		assertEquals("305", open.getStringExtra("AdsId"));
	}

	@Test
	public void merchantsTalkingToTheUserPagedSearchedAndOpened() throws Exception {
		InfoScreens.logIn("zhangsan", "123456");
		// four more merchants write to the user: six in all, the newest talk first
		for (String spid : new String[] { "8", "9", "10", "11" }) {
			BackendServer.store().insert("messages", "msg_id", new JSONObject().put("uid", "1001").put("spid", spid)
					.put("msg_content", "新品到店").put("msg_send_from", "1").put("read", "0"));
		}
		BackendServer.store().insert("suppliers", "spid", new JSONObject().put("spname", "湖滨花店"));
		InfoTabActivity3 merchants = Screens.open(new Intent(RuntimeEnvironment.getApplication(), InfoTabActivity3.class), 1500);
		assertEquals(5 + 1, merchants.listView.getAdapter().getCount());
		assertEquals("湖滨花店", merchant(merchants, 0));
		assertEquals(1, merchants.listView.getFooterViewsCount());
		merchants.footerView.performClick();
		StartApp.run(Duration.ofMillis(1000));
		assertEquals(6 + 1, merchants.listView.getAdapter().getCount());
		assertEquals("湖滨茶馆", merchant(merchants, 5));
		merchants.footerView.performClick();
		StartApp.run(Duration.ofMillis(1000));
		assertEquals("已经是最后一条信息了！", Screens.toast());

		// the keyword keeps the merchants whose name holds it
		merchants.searchEdit.setText("湖滨");
		merchants.findViewById(R.id.infotab3_search).performClick();
		StartApp.run(Duration.ofMillis(1000));
		assertEquals(2, merchants.listView.getAdapter().getCount());
		assertEquals("湖滨茶馆", merchant(merchants, 1));

		// a merchant opens the talk with it
		merchants.listView.performItemClick(null, 1, 1);
		UserCommentGoodsActivity talk = Screens.open(Screens.started(), 1500);
		assertEquals("湖滨茶馆", ((TextView) talk.findViewById(R.id.ads_infromation_title)).getText().toString());
		assertEquals(10, talk.commentModel.getCount());
	}

	@Test
	public void cityOrCategoryWithoutAdsAndAFailedRequestShowTheEmptyViews() throws Exception {
		ZQInfoActivity home = InfoScreens.infoHome(InfoScreens.mainScreen());
		InfoTabActivity0 banners = (InfoTabActivity0) home.getLocalActivityManager().getActivity("0");
		banners.cityButton.performClick();
		Screens.pick("浙江省");
		Screens.pick("宁波市");
		StartApp.run(Duration.ofMillis(1500));
		assertEquals("宁波", banners.cityButton.getText().toString());
		assertEquals("该地区暂无广告信息", Screens.toast());
		assertEquals(View.VISIBLE, banners.noContentView.getVisibility());

		InfoTabActivity4 ads = (InfoTabActivity4) Screens.tab(home, 1);
		assertEquals(0, ads.classifyLoader.getCount());
		assertEquals(View.VISIBLE, ads.couponsView.getVisibility());
		// back in a city with ads, a category without any and then a request that fails show the same
		banners.cityButton.performClick();
		Screens.pick("浙江省");
		Screens.pick("杭州市");
		for (int category : new int[] { 9, 0 }) {
			if (category == 0) {
				BackendServer.stop();
			}
			ads.classifyLayout.performClick();
			((ListView) ads.classifyPopup.getContentView().findViewById(R.id.group_classify_list)).performItemClick(null, category, category);
			StartApp.run(Duration.ofMillis(1000));
			assertEquals(0, ads.classifyLoader.getCount());
			assertEquals(View.VISIBLE, ads.couponsView.getVisibility());
		}
	}

	private static String title(View banner) {
		return ((TextView) banner.findViewById(R.id.ads_imgtext_title)).getText().toString();
	}

	private static String merchant(InfoTabActivity3 merchants, int row) {
		View view = merchants.listView.getAdapter().getView(row, null, merchants.listView);
		return ((TextView) view.findViewById(R.id.tv_merchant_title)).getText().toString();
	}
}
