package com.torlevia.zqinfo.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.torlevia.Host;
import com.torlevia.R;
import com.torlevia.Screens;
import com.torlevia.StartApp;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.BackendServer;

/** Job 10: the search tab of the info home, its shortcuts, keyword searches and paged results. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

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
	public void keywordResultsPagedAndOpenedThenShortcutsAndSuppliersSearch() throws Exception {
		SearchActivity search = (SearchActivity) Screens.tab(InfoScreens.infoHome(InfoScreens.mainScreen()), 2);
		search.searchEdit.setText("茶");
		search.findViewById(R.id.search_but).performClick();
		StartApp.run(Duration.ofMillis(1000));
		assertEquals(5, search.adapter.getCount());
		assertEquals("湖滨茶馆夏日茶点", ClassifyTest.row(search.resultList, 0));
		assertEquals(1, search.resultList.getFooterViewsCount());
		search.moreFooter.performClick();
		StartApp.run(Duration.ofMillis(1000));
		assertEquals(6, search.adapter.getCount());
		assertEquals("龙井茶庄品茶课", ClassifyTest.row(search.resultList, 5));
		search.moreFooter.performClick();
		StartApp.run(Duration.ofMillis(1000));
		assertEquals("已经是最后一条信息了！", Screens.toast());
		search.resultList.performItemClick(null, 1, 1);
		Intent open = Screens.started();
		assertEquals("31", open.getStringExtra("AdId"));
		assertEquals("303", open.getStringExtra("AdsId"));

		// a shortcut lists its category, the upper box searches titles, the app key lists apps
		search.findViewById(6).performClick();
		SecondLayerListActivity category = Screens.open(Screens.started(), 1500);
		assertEquals(5, category.adsModel.getCount());
		((EditText) search.findViewById(R.id.info_search_et)).setText("书店");
		search.findViewById(R.id.info_search_key).performClick();
		SecondLayerListActivity titles = Screens.open(Screens.started(), 1500);
		assertEquals(2, titles.adsModel.getCount());
		assertEquals("西溪书店读书月", ClassifyTest.row(titles.resultList, 0));
		search.findViewById(R.id.info_search_keyapp).performClick();
		SecondLayerListActivity apps = Screens.open(Screens.started(), 1500);
		assertEquals(2, apps.adsModel.getCount());

		// suppliers without ads are searched by name; one shows its phone and address
		search.searchEdit.setText("速达");
		search.findViewById(R.id.ads_searchlist_vads).performClick();
		VirtualAdsListActivity suppliers = Screens.open(Screens.started(), 1500);
		assertEquals(2, suppliers.listTask.getCount());
		suppliers.resultList.performItemClick(null, 1, 1);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("宁波速达快递", shadowOf(dialog).getTitle().toString());
		assertEquals("电话：0574-88000003", dialog.getListView().getAdapter().getItem(0));
	}

	@Test
	public void emptyKeywordAndNoResults() throws Exception {
		SearchActivity search = (SearchActivity) Screens.tab(InfoScreens.infoHome(InfoScreens.mainScreen()), 2);
		search.findViewById(R.id.search_but).performClick();
		assertEquals("搜索的内容为空！请重新输入。", Screens.toast());
		search.findViewById(R.id.info_search_key).performClick();
		assertEquals("请输入搜索关键字", Screens.toast());
		search.findViewById(R.id.ads_searchlist_vads).performClick();
		assertEquals("请输入要搜索的内容！", Screens.toast());

		search.searchEdit.setText("火锅");
		search.findViewById(R.id.search_but).performClick();
		StartApp.run(Duration.ofMillis(1000));
		assertEquals(View.VISIBLE, search.noPictureView.getVisibility());
		search.findViewById(R.id.ads_searchlist_vads).performClick();
		VirtualAdsListActivity suppliers = Screens.open(Screens.started(), 1500);
		assertEquals("暂无内容！", Screens.toast());
		assertEquals(View.VISIBLE, suppliers.noContentView.getVisibility());
	}
}
