package com.torlevia.group.ui;

import static com.torlevia.Screens.follow;
import static com.torlevia.Screens.next;
import static com.torlevia.Screens.pick;
import static com.torlevia.Screens.rows;
import static com.torlevia.Screens.text;
import static com.torlevia.Screens.toast;
import static com.torlevia.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.ViewFlipper;

import backend.BackendServer;

import com.torlevia.R;
import com.torlevia.Screens;
import com.torlevia.coupon.ui.GroupDetails;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 19: the group-buying main screen (list by city and class, popular searches) and the search screen. */
@RunWith(RobolectricTestRunner.class)
public class GroupMainTest {
	static final List<String> HANGZHOU_PAGE_1 = List.of("双人下午茶套餐", "四人火锅套餐", "KTV 欢唱 3 小时", "KTV 夜场包厢", "川菜四人餐");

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

	static GroupMainActivity groupMain() throws InterruptedException {
		GroupMainActivity group = Screens.open(new Intent(RuntimeEnvironment.getApplication(), GroupMainActivity.class));
		until(() -> titles(group).size() == 5);
		return group;
	}

	static List<String> titles(GroupMainActivity group) {
		return rows(group.newList, R.id.grouplist_item_title);
	}

	@Test
	public void mainScreenOpensTheCityListWhichPagesOnToTheEnd() throws Exception {
		Screens.launch().findViewById(R.id.zqkj_page_coupon_iv_group).performClick();
		GroupMainActivity group = follow(GroupMainActivity.class);
		until(() -> titles(group).size() == 5);
		assertEquals(HANGZHOU_PAGE_1, titles(group));
		assertEquals("杭州", text(group, R.id.groupmain_tv_city));

		// the footer under a full page loads the next; a page with nothing ends the list (a withdrawn deal is not listed)
		group.moreFooter.performClick();
		until(() -> titles(group).size() == 6);
		assertEquals("生日蛋糕 8 寸", titles(group).get(5));
		group.moreFooter.performClick();
		until(() -> !group.moreFooter.isEnabled());
		assertEquals(6, titles(group).size());
		assertEquals(2, group.newPageNo);

		// a tap on a row opens the deal
		group.newList.performItemClick(null, 2, 0);
		Intent details = next(GroupDetails.class);
		assertEquals("4", details.getStringExtra("GroupId"));
		assertEquals("1", details.getStringExtra("typefrom"));
	}

	private static void chooseClass(GroupMainActivity group, int position) {
		group.findViewById(R.id.groupmain_lyt_classify).performClick();
		((ListView) group.classifyPopup.getContentView().findViewById(R.id.group_classify_list)).performItemClick(null, position, 0);
	}

	@Test
	public void classAndCityChoicesReloadTheList() throws Exception {
		GroupMainActivity group = groupMain();
		chooseClass(group, 2);
		until(() -> titles(group).equals(List.of("KTV 欢唱 3 小时", "KTV 夜场包厢")));
		assertEquals("娱乐", text(group, R.id.groupmain_tv_classify));

		// a class without deals in the city shows the empty picture
		chooseClass(group, 4);
		until(() -> group.noContentImage.getVisibility() == View.VISIBLE);
		assertTrue(titles(group).isEmpty());

		// another city, chosen with the city picker, is saved and listed in the class chosen
		chooseClass(group, 1);
		until(() -> titles(group).size() == 3);
		group.findViewById(R.id.groupmain_lyt_city).performClick();
		pick("浙江省");
		pick("宁波市");
		until(() -> titles(group).equals(List.of("海鲜双人餐")));
		assertEquals("宁波", text(group, R.id.groupmain_tv_city));
		assertEquals(View.GONE, group.noContentImage.getVisibility());
		assertEquals("1102", RuntimeEnvironment.getApplication().getSharedPreferences("zqkj_info", 0).getString("cityId", null));
	}

	@Test
	public void popularAndTypedSearchesListTheCitysMatchingDeals() throws Exception {
		GroupMainActivity group = groupMain();
		group.findViewById(R.id.groupmain_iv_classify).performClick();
		assertEquals(1, ((ViewFlipper) group.findViewById(R.id.groupmain_vf)).getDisplayedChild());
		// the popular words stand in the places of their ids: the third is KTV
		group.findViewById(2).performClick();
		GroupSearchActivity search = follow(GroupSearchActivity.class);
		until(() -> search.adapter != null);
		assertEquals("团购搜索：KTV", text(search, R.id.groupsearch_title));
		assertEquals(List.of("KTV 欢唱 3 小时", "KTV 夜场包厢"), rows(search.listView, R.id.grouplist_item_title));
		search.listView.performItemClick(null, 1, 0);
		assertEquals("5", next(GroupDetails.class).getStringExtra("GroupId"));

		// a typed word: nothing typed asks for one; the search row offers the text typed
		group.searchKeyView.performClick();
		assertEquals("请输入搜索关键字", toast());
		group.searchEdit.setText("火锅");
		assertEquals("搜索：火锅", group.searchKeyView.getText().toString());
		group.searchKeyView.performClick();
		GroupSearchActivity typed = follow(GroupSearchActivity.class);
		until(() -> typed.adapter != null);
		assertEquals(List.of("四人火锅套餐"), rows(typed.listView, R.id.grouplist_item_title));

		// a word that no deal holds shows the empty picture
		group.findViewById(1).performClick();
		GroupSearchActivity none = follow(GroupSearchActivity.class);
		until(() -> none.noPictureImage.getVisibility() == View.VISIBLE);
		assertFalse(none.listView.getAdapter() != null && none.listView.getAdapter().getCount() > 0);
	}
}
