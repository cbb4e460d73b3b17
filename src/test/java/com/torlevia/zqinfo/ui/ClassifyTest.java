package com.torlevia.zqinfo.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torlevia.Host;
import com.torlevia.R;
import com.torlevia.Screens;
import com.torlevia.StartApp;
import com.torlevia.ZQKJActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** Job 9: classify by region and category to the second-layer list, and the apps list of the side menu. */
@RunWith(RobolectricTestRunner.class)
public class ClassifyTest {

	@Before
	public void server() throws Exception {
		Host.prepare();
		BackendServer.start();
	}

	@After
	public void stop() {
		BackendServer.stop();
	}

	@Test
	public void regionAndCategoryListTheirAdsPagedAndTheBannerOpensItsAd() throws Exception {
		InfoScreens.mainScreen();
		// no screen of the app opens the classify screen: it is started as Android would
		ClassifyActivity classify = Screens.open(new Intent(ZQKJActivity.appContext, ClassifyActivity.class), 1500);
		// the banner pages in turn: even pages show the first four apps, odd ones the next four (placeholders here)
		while (classify.viewFlow.getSelectedItemPosition() % 2 == 1) {
			StartApp.run(Duration.ofMillis(500));
		}
		classify.viewFlow.getSelectedView().findViewById(R.id.ad_btn2).performClick();
		assertEquals("36", Screens.started().getStringExtra("AdId"));

		classify.findViewById(R.id.ad_sure).performClick();
		assertEquals("请选择地区", Screens.toast());
		classify.provinceView.performClick();
		Screens.pick("浙江省");
		Screens.pick("杭州市");
		assertEquals("浙江省杭州市", classify.provinceView.getText().toString());
		classify.findViewById(R.id.ad_sure).performClick();
		assertEquals("请选择分类", Screens.toast());
		classify.showsView.performClick();
		Screens.pick("饮食娱乐");
		Screens.pick("餐饮美食");
		classify.findViewById(R.id.ad_sure).performClick();

		SecondLayerListActivity list = Screens.open(Screens.started(), 1500);
		assertEquals("餐饮美食", ((TextView) list.findViewById(R.id.adslistview_titletv)).getText().toString());
		assertEquals(5, list.adsModel.getCount());
		assertEquals("湖滨茶馆夏日茶点", row(list.resultList, 0));
		assertEquals(1, list.resultList.getFooterViewsCount());
		list.moreFooter.performClick();
		StartApp.run(Duration.ofMillis(1000));
		assertEquals(5, list.adsModel.getCount());
		assertEquals(View.GONE, list.moreText.getVisibility());
		assertEquals(1, list.page);
		list.resultList.performItemClick(null, 1, 1);
		Intent open = Screens.started();
		assertEquals("31", open.getStringExtra("AdId"));
		assertEquals("303", open.getStringExtra("AdsId"));
	}

	@Test
	public void appsOfTheSideMenuListedAndOpened() throws Exception {
		ZQKJActivity main = InfoScreens.mainScreen();
		((ListView) main.findViewById(R.id.slidingmenu_list)).getChildAt(2).performClick();
		StartApp.run(Duration.ofMillis(1500));
		AdsListActivity apps = (AdsListActivity) main.getLocalActivityManager().getActivity("Module2");
		assertEquals(2, apps.adapter.getCount());
		assertEquals("掌上导航", row(apps.listView, 0));
		apps.listView.performItemClick(null, 1, 1);
		assertEquals("36", Screens.started().getStringExtra("AdId"));
	}

	static String row(ListView list, int row) {
		return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.adstitle)).getText().toString();
	}
}
