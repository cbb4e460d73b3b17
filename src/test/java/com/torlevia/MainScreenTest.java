package com.torlevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torlevia.account.ui.LoginActivity;
import com.torlevia.util.ClickLogger;
import com.torlevia.zqinfo.ui.UserCommentGoodsActivity;
import com.torlevia.zqinfo.view.MyListView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import backend.BackendServer;

/** Job 2: the main screen ZQKJActivity, reached from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	@Before
	public void server() throws Exception {
		BackendServer.start();
	}

	@After
	public void stop() {
		BackendServer.stop();
	}

	/** Starts the app from the launcher, as a new process would (its statics as on a first start), to the main screen. */
	public static ZQKJActivity open() throws Exception {
		ZQKJActivity.serverAllowed = false;
		Screens.logout();
		ZQKJActivity main = Screens.launch();
		StartApp.run(Duration.ofMillis(1500));
		return main;
	}

	/** The last shown dialog with this title, or null. */
	public static AlertDialog dialog(String title) {
		AlertDialog found = null;
		for (Dialog shown : ShadowDialog.getShownDialogs()) {
			if (shown instanceof AlertDialog && title.equals(String.valueOf(shadowOf((AlertDialog) shown).getTitle()))) {
				found = (AlertDialog) shown;
			}
		}
		return found;
	}

	@Test
	public void startShowsTheNoticeLogsTheOpeningAndDownloadsTheNewVersion() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // a phone with its SD card
		ZQKJActivity main = open();
		Screens.until(() -> dialog("版本更新") != null && BackendServer.store().find("apk_logs", "type", "open") != null);
		// the newest notice of sort 4 in the G媒通知 dialog
		ViewGroup notice = (ViewGroup) shadowOf(dialog("G媒通知")).getView();
		assertEquals("系统维护通知\n\n5 月 10 日 0 点至 2 点系统维护。", ((TextView) notice.getChildAt(0)).getText().toString());
		// the opening is logged with the phone and the channel, which lets the app send more logs
		JSONObject opened = BackendServer.store().find("apk_logs", "type", "open");
		assertEquals("860000000000001", opened.getString("phone_imei"));
		assertEquals("0000000", opened.getString("channel"));
		assertTrue(ZQKJActivity.serverAllowed);

		// the server has 17.6, the app is 17.5: the user takes the update
		AlertDialog update = dialog("版本更新");
		assertEquals("发现新版本 17.6，请更新！", shadowOf(update).getMessage().toString());
		update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Screens.until(() -> shadowOf(main).peekNextStartedActivity() != null);
		Intent install = Screens.started();
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		assertEquals("Gmedia.apk", apk.getName());
		assertEquals("placeholder package www.portal.example/public/upload/apk/app_0000000.apk\n",
				new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
		NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals("下载完成，点击安装！", shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentText());
	}

	@Test
	public void settingsChecksTheVersionAndShowsTheServersNotice() throws Exception {
		ZQKJActivity main = open();
		View check = main.findViewById(R.id.slidingmenu_cherckview);
		BackendServer.store().set("latest_version", "17.5");
		check.performClick();
		Screens.until(() -> Screens.toast() != null);
		assertEquals("您已经是最新版本！", Screens.toast());

		BackendServer.store().set("server_state", "2");
		BackendServer.store().set("server_title", "系统维护");
		BackendServer.store().set("server_notice", "服务器维护中，请稍后再试。");
		check.performClick();
		Screens.until(() -> dialog("系统维护") != null);
		assertEquals("服务器维护中，请稍后再试。", shadowOf(dialog("系统维护")).getMessage().toString());

		// no server: the check fails and says so
		BackendServer.stop();
		check.performClick();
		Screens.until(() -> "网络异常".equals(Screens.toast()));
		assertEquals("网络异常", Screens.toast());

		// the about dialog names the version
		main.findViewById(R.id.slidingmenu_function).performClick();
		assertTrue(shadowOf(dialog("温馨提示")).getMessage().toString().contains("(V1.7.5)"));
	}

	@Test
	public void menuAndPagesOpenEveryModule() throws Exception {
		// a device plays the attention module's sounds
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ZQKJActivity main = open();
		ListView menu = (ListView) main.findViewById(R.id.slidingmenu_list);
		String[] embedded = { "zqinfo.ui.ZQInfoActivity", "exchange.ui.ExchangeTabsActivity", "zqinfo.ui.AdsListActivity",
				"coupon.ui.CouponTabActivity", "attention.ui.AttentionMainActivity", "music.ui.MusicMainActivity", "video.ui.VideoMainActivity" };
		for (int row = 0; row < embedded.length; row++) {
			menu.getAdapter().getView(row, null, menu).performClick();
			StartApp.run(Duration.ofMillis(500));
			assertEquals("com.torlevia." + embedded[row], main.getLocalActivityManager().getCurrentActivity().getClass().getName());
			if (row == 0) {
				// a touch on the info module's title bar above its account button, where the hidden title bar has its
				// notice button, stays in the module
				int[] at = new int[2];
				main.findViewById(R.id.zqkj_iv_navigation_column1).getLocationInWindow(at);
				View window = main.getWindow().getDecorView();
				window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + 2, at[1] + 1, 0));
				window.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, at[0] + 2, at[1] + 1, 0));
				StartApp.run(Duration.ofMillis(500));
				assertFalse(main.newsDrawer.isOpened());
			}
		}
		// the module's back button opens the sliding menu, and closes it again
		View moduleBack = main.getLocalActivityManager().getCurrentActivity().findViewById(R.id.video_main_return);
		moduleBack.performClick();
		StartApp.run(Duration.ofMillis(100));
		assertTrue(main.sliderOpened);
		moduleBack.performClick();
		StartApp.run(Duration.ofMillis(100));
		assertFalse(main.sliderOpened);

		// the icons of the five pages start the modules
		int[][] pageIcons = { { 0, R.id.zqkj_page_ad_iv_enter }, { 1, R.id.zqkj_page_coupon_iv_coupon }, { 1, R.id.zqkj_page_coupon_iv_group },
				{ 1, R.id.zqkj_page_coupon_iv_validation }, { 2, R.id.zqkj_page_attention_iv_enter }, { 3, R.id.zqkj_page_share_iv_music },
				{ 3, R.id.zqkj_page_share_iv_video }, { 4, R.id.zqkj_page_exchange_iv_enter } };
		String[] started = { "zqinfo.ui.ZQInfoActivity", "coupon.ui.CouponTabActivity", "group.ui.GroupMainActivity",
				"coupon.ui.ValidationOfConsumptionActivity", "attention.ui.AttentionMainActivity", "music.ui.MusicMainActivity",
				"video.ui.VideoMainActivity", "exchange.ui.ExchangeTabsActivity" };
		android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) main.findViewById(R.id.zqkj_page);
		for (int i = 0; i < pageIcons.length; i++) {
			pager.setCurrentItem(pageIcons[i][0]);
			StartApp.run(Duration.ofMillis(100));
			main.findViewById(pageIcons[i][1]).performClick();
			assertEquals("com.torlevia." + started[i], Screens.started().getComponent().getClassName());
		}
		// the title names the page shown; the drop-down lists the others and switches to one
		assertEquals("G情兑换", Screens.text(main, R.id.zqkj_tv_navigation_text));
		main.findViewById(R.id.zqkj_iv_navigation_down).performClick();
		main.popupTexts[1].performClick();
		assertEquals(2, pager.getCurrentItem());
		assertEquals("G层关注", Screens.text(main, R.id.zqkj_tv_navigation_text));
		assertEquals("com.torlevia.attention.ui.AttentionMainActivity", Screens.started().getComponent().getClassName());
	}

	@Test
	public void newsDrawerListsTheNewsNewestFirst() throws Exception {
		BackendServer.store().table("news").clear();
		ZQKJActivity main = open();
		// no notice to show at the start; the drawer says the update failed
		assertNull(dialog("G媒通知"));
		main.findViewById(R.id.zqkj_iv_navigation_column1).performClick();
		Screens.until(() -> "更新失败！".equals(Screens.text(main, R.id.newinfo_tv)));
		assertEquals("更新失败！", Screens.text(main, R.id.newinfo_tv));

		BackendServer.start(); // the seed's news again
		main.newsDrawer.close();
		main.findViewById(R.id.zqkj_iv_navigation_column1).performClick();
		ListView news = (ListView) main.findViewById(R.id.newinfo_lv);
		Screens.until(() -> news.getAdapter() != null);
		assertEquals("[新版本发布, 积分商城上新, 五一优惠券]", Screens.rows(news, R.id.notice_item_title).toString());
		assertEquals(View.GONE, main.findViewById(R.id.newinfo_tv).getVisibility());
	}

	@Test
	public void loginShowsTheUserAndPollsTheirNewMessages() throws Exception {
		ZQKJActivity main = open();
		// the lottery needs a login
		main.findViewById(R.id.zqkj_iv_navigation_column3).performClick();
		Screens.next(LoginActivity.class);

		main.findViewById(R.id.zqkj_iv_navigation_column2).performClick();
		LoginActivity login = Screens.open(Screens.started());
		((EditText) login.findViewById(R.id.login_editText_account)).setText("zhangsan");
		((EditText) login.findViewById(R.id.login_editText_password)).setText("123456");
		login.findViewById(R.id.loginSubmit).performClick();
		NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
		Screens.until(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
		assertEquals("zhangsan", Screens.text(main, R.id.userName));
		// the push registration's device token went with the login
		assertEquals(40, ZQKJActivity.userCode.length());
		assertEquals(ZQKJActivity.userCode, BackendServer.store().find("users", "user_id", "1001").getString("token"));
		// the merchant's unread answer is announced; the notification opens the merchants' tab
		Notification message = shadowOf(notifications).getAllNotifications().get(0);
		assertEquals("有，到店可办理。", message.tickerText);
		assertEquals("com.torlevia.zqinfo.ui.InfoTabActivity3", shadowOf(message.contentIntent).getSavedIntent().getComponent().getClassName());

		main.findViewById(R.id.zqkj_iv_navigation_column3).performClick();
		assertEquals("com.torlevia.attention.ui.AttentionErnieActivity", Screens.started().getComponent().getClassName());
		// a click on an ad is logged for the user
		new ClickLogger(main, "ad", "21");
		Screens.until(() -> BackendServer.store().find("click_logs", "id", "21") != null);
		JSONObject click = BackendServer.store().find("click_logs", "id", "21");
		assertEquals("1001", click.getString("uid"));
		assertEquals("zhangsan", click.getString("username"));
		assertEquals("ad", click.getString("from"));
	}

	@Test
	public void backOpensTheMenuThenLogsAndMenuKeyConfirmsTheExit() throws Exception {
		ZQKJActivity main = open();
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(main.sliderOpened);
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(Screens.started().hasCategory(Intent.CATEGORY_HOME));
		Screens.until(() -> BackendServer.store().find("apk_logs", "type", "back") != null);
		assertNotNull(BackendServer.store().find("apk_logs", "type", "back"));

		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		AlertDialog exit = dialog("退出提示");
		exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertFalse(main.isFinishing());
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		dialog("退出提示").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Screens.until(() -> main.isFinishing());
		assertTrue(main.isFinishing());
		Screens.until(() -> BackendServer.store().find("apk_logs", "type", "close") != null);
		assertNotNull(BackendServer.store().find("apk_logs", "type", "close"));
	}

	@Test
	public void theTalkWithAMerchantPagesFromTheNewestAndSends() throws Exception {
		Host.prepare();
		ZQKJActivity.userSession = "";
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.login_editText_account)).setText("zhangsan");
		((EditText) login.findViewById(R.id.login_editText_password)).setText("123456");
		login.findViewById(R.id.loginSubmit).performClick();
		Screens.until(() -> "1001".equals(ZQKJActivity.userSession));
		// the merchants' tab opens the talk with one merchant (zqinfo.ui.InfoTab3ItemClickListener)
		Intent talk = new Intent(login, UserCommentGoodsActivity.class).putExtra("company_name", "湖滨茶馆").putExtra("suppliers_id", "5")
				.putExtra("fromClass", "InfoTabActivity3").putExtra("aid", "");
		UserCommentGoodsActivity screen = Robolectric.buildActivity(UserCommentGoodsActivity.class, talk).setup().get();
		MyListView list = (MyListView) screen.findViewById(R.id.listView);
		Screens.until(() -> list.getAdapter() != null);
		// the newest ten, oldest on top; the merchant's on the left, the user's on the right
		assertEquals(10, list.getAdapter().getCount() - list.getHeaderViewsCount());
		assertEquals("周末营业吗？", Screens.text(row(list, 0), R.id.tv_chatcontent_right));
		assertEquals("有，到店可办理。", Screens.text(row(list, 9), R.id.tv_chatcontent_left));
		// pulled down at the top: the two older ones come above
		list.setSelection(0);
		StartApp.run(Duration.ofMillis(100));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 400, 0));
		Screens.until(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() == 12);
		assertEquals("您好，请问还有位置吗？", Screens.text(row(list, 0), R.id.tv_chatcontent_right));
		assertEquals("周末营业吗？", Screens.text(row(list, 2), R.id.tv_chatcontent_right));

		screen.findViewById(R.id.ll_infotab_send).performClick();
		assertEquals("请输入发送内容！", Screens.toast());
		((EditText) screen.findViewById(R.id.et_sendmessage)).setText("明天见");
		screen.findViewById(R.id.ll_infotab_send).performClick();
		Screens.until(() -> "发送成功".equals(Screens.toast()));
		assertEquals("明天见", Screens.text(row(list, 12), R.id.tv_chatcontent_right));
		JSONObject sent = BackendServer.store().find("messages", "msg_content", "明天见");
		assertEquals("1001", sent.getString("uid"));
		assertEquals("5", sent.getString("spid"));
		assertEquals("0", sent.getString("msg_send_from"));
	}

	/** Row position of the list's data (after its header), as the list shows it. */
	public static View row(ListView list, int position) {
		return list.getAdapter().getView(position + list.getHeaderViewsCount(), null, list);
	}
}
