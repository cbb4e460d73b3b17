package com.torlevia.exchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torlevia.R;
import com.torlevia.StartApp;
import com.torlevia.ZQKJActivity;
import com.torlevia.account.ui.LoginActivity;
import com.torlevia.exchange.ui.ExchangeTabsActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Job 20: the points mall's tabs, entered from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeTabsTest {
	@Before
	public void start() throws Exception {
		BackendServer.start();
		ZQKJActivity.loggedIn = false;
	}

	@After
	public void stop() {
		BackendServer.stop();
	}

	/** From the main screen's exchange page to the mall's tabs. */
	static ExchangeTabsActivity enterMall() throws Exception {
		List<Activity> reached = StartApp.launch();
		ZQKJActivity main = (ZQKJActivity) reached.get(reached.size() - 1);
		((ViewPager) main.findViewById(R.id.zqkj_page)).setCurrentItem(4);
		StartApp.run(Duration.ofMillis(300));
		main.findViewById(R.id.zqkj_page_exchange_iv_enter).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		ExchangeTabsActivity mall = Robolectric.buildActivity(ExchangeTabsActivity.class, next).setup().get();
		StartApp.run(Duration.ofMillis(1500));
		return mall;
	}

	/** The texts of view id in each row of a list (footers have none). */
	static List<String> rows(ListView list, int id) {
		List<String> texts = new ArrayList<String>();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			TextView text = (TextView) adapter.getView(i, null, list).findViewById(id);
			if (text != null) {
				texts.add(text.getText().toString());
			}
		}
		return texts;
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
		((TabWidget) mall.findViewById(android.R.id.tabs)).getChildTabViewAt(2).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(mall).getNextStartedActivity().getComponent().getClassName());
		assertEquals("您尚未登录!", ShadowToast.getTextOfLatestToast());
		assertEquals(0, ((TabHost) mall.findViewById(android.R.id.tabhost)).getCurrentTab());
	}
}
