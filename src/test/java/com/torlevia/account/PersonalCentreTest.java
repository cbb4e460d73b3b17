package com.torlevia.account;

import static com.torlevia.Screens.follow;
import static com.torlevia.Screens.text;
import static com.torlevia.Screens.toast;
import static com.torlevia.account.LoginTest.click;
import static com.torlevia.account.LoginTest.logIn;
import static com.torlevia.account.LoginTest.type;
import static com.torlevia.account.LoginTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torlevia.Host;
import com.torlevia.R;
import com.torlevia.Screens;
import com.torlevia.StartApp;
import com.torlevia.ZQKJActivity;
import com.torlevia.account.ui.AppsListActivity;
import com.torlevia.account.ui.AskForMypackageActivity;
import com.torlevia.account.ui.AskforGetmoneyActivity;
import com.torlevia.account.ui.BindingAccountActivity;
import com.torlevia.account.ui.InviteFriendsActivity;
import com.torlevia.account.ui.LogoutActivity;
import com.torlevia.account.ui.ModifiedDataActivity;
import com.torlevia.account.ui.MypackageActivity;
import com.torlevia.account.ui.PersonaldataActivity;
import com.torlevia.account.ui.ScoreToCoinDialog;
import com.torlevia.account.ui.SuggestActivity;
import com.torlevia.alipay.RechargeZhangbiActivity;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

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

/** Job 13: the personal centre LogoutActivity and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCentreTest {

	@Before
	public void startServer() throws Exception {
		Host.prepare();
		BackendServer.start();
		ZQKJActivity.loggedIn = false;
	}

	@After
	public void stopServer() {
		BackendServer.stop();
	}

	/** The texts of the list's rows, joined by "|". */
	private static String rows(ListView list, int id) {
		return String.join("|", Screens.rows(list, id));
	}

	@Test
	public void profileIsShownAndEditedAndThePasswordChanged() throws Exception {
		LogoutActivity centre = logIn("zhangsan", "123456");
		centre.findViewById(R.id.mygmedia_more).performClick();
		PersonaldataActivity profile = follow(PersonaldataActivity.class);
		assertEquals("zhangsan", text(profile, R.id.personaldata_username));
		assertEquals("张三", text(profile, R.id.personaldata_nickname));
		assertEquals("zhangsan@mail.example", text(profile, R.id.personaldata_mail));

		profile.findViewById(R.id.personaldata_modify).performClick();
		ModifiedDataActivity edit = follow(ModifiedDataActivity.class);
		assertEquals("文三路 1 号", text(edit, R.id.modifieddata_address));
		type(edit, R.id.modifieddata_nickname, "三哥");
		type(edit, R.id.modifieddata_mail, "zhangsan");
		click(edit, R.id.modifieddata_submit);
		assertEquals("邮箱格式不正确", toast());
		type(edit, R.id.modifieddata_mail, "san@mail.example");
		click(edit, R.id.modifieddata_submit);
		assertEquals("您的个人资料修改成功！", toast());
		assertTrue(edit.isFinishing());
		assertEquals("三哥", user("user_id", "1001").optString("user_nick_name"));
		assertEquals("san@mail.example", text(profile, R.id.personaldata_mail));
		assertEquals("三哥", text(centre, R.id.mygmedia_nickname));

		centre.findViewById(R.id.mygmedia_change_password).performClick();
		ModifiedDataActivity password = follow(ModifiedDataActivity.class);
		type(password, R.id.modifieddata_oldpassword, "111111");
		type(password, R.id.modifieddata_newpassword, "zs888888");
		type(password, R.id.modifieddata_confirmpassword, "zs888888");
		click(password, R.id.modifieddata_submit);
		assertEquals("原密码错误", toast());
		type(password, R.id.modifieddata_oldpassword, "123456");
		click(password, R.id.modifieddata_submit);
		assertEquals("修改密码成功！", toast());
		assertEquals("zs888888", user("user_id", "1001").optString("user_pwd"));
	}

	@Test
	public void myPackagesAreListedAndOneIsAppliedForOnce() throws Exception {
		LogoutActivity centre = logIn("zhangsan", "123456");
		centre.findViewById(R.id.mygmedia_lyt_mypackage).performClick();
		MypackageActivity packages = follow(MypackageActivity.class);
		StartApp.run(Duration.ofMillis(800));
		ListView list = (ListView) packages.findViewById(R.id.mypackage_list);
		assertEquals("1001001|1001002", rows(list, R.id.mypackagetextView1));
		assertEquals("12|3", rows(list, R.id.mypackagetextView4));
		// a row's code icon shows its channel and the QR code of its download address
		list.getAdapter().getView(1, null, list).findViewById(R.id.mypackageimgView2).performClick();
		Dialog code = ShadowDialog.getLatestDialog();
		assertEquals("1001002", ((TextView) code.findViewById(R.id.mypackage_dialog_tv)).getText().toString());
		assertNotNull(((ImageView) code.findViewById(R.id.mypackage_dialog_img)).getDrawable());

		centre.findViewById(R.id.mygmedia_lyt_askformypackage).performClick();
		AskForMypackageActivity apply = follow(AskForMypackageActivity.class);
		type(apply, R.id.askformypackage_name, "张三");
		click(apply, R.id.askformypackage_submit);
		assertEquals("请将信息填写完整", toast());
		type(apply, R.id.askformypackage_phone, "13800000001");
		click(apply, R.id.askformypackage_submit);
		assertEquals("申请安装包成功！", toast());
		assertTrue(apply.isFinishing());
		assertEquals("张三", BackendServer.store().find("channel_applies", "uid", "1001").optString("name"));
		AskForMypackageActivity again = Robolectric.buildActivity(AskForMypackageActivity.class).setup().get();
		type(again, R.id.askformypackage_name, "张三");
		type(again, R.id.askformypackage_phone, "13800000001");
		click(again, R.id.askformypackage_submit);
		assertEquals("您的申请正在审核中，请耐心等待", toast());
	}

	@Test
	public void withdrawChecksThePasswordAndTakesTheSumFromTheBalance() throws Exception {
		LogoutActivity centre = logIn("wangwu", "wangwu88");
		centre.findViewById(R.id.mygmedia_getmoney).performClick();
		AskforGetmoneyActivity withdraw = follow(AskforGetmoneyActivity.class);
		assertEquals("120.00", text(withdraw, R.id.askforgetmoney_count));
		assertEquals("wangwu@alipay.example", text(withdraw, R.id.askforgetmoney_alipay_account));
		withdraw.findViewById(R.id.askforgetmoney_count2).performClick();
		assertEquals("50", text(withdraw, R.id.askforgetmoney_getcount));
		type(withdraw, R.id.askforgetmoney_password, "wangwu");
		click(withdraw, R.id.askforgetmoney_submit);
		assertEquals("密码错误", toast());

		type(withdraw, R.id.askforgetmoney_password, "wangwu88");
		click(withdraw, R.id.askforgetmoney_submit);
		assertEquals("申请取现成功", toast());
		assertTrue(withdraw.isFinishing());
		assertEquals("70.00", user("user_id", "1003").optString("user_money"));
		assertEquals("wangwu@alipay.example", BackendServer.store().find("withdrawals", "uid", "1003").optString("account"));
		assertEquals("70.00", text(centre, R.id.mygmedia_money));
	}

	@Test
	public void rechargeOrdersCoinsThatStayUnpaidWhenAlipayDoesNotPay() throws Exception {
		LogoutActivity centre = logIn("zhangsan", "123456");
		centre.findViewById(R.id.mygmedia_recharge).performClick();
		RechargeZhangbiActivity recharge = follow(RechargeZhangbiActivity.class);
		assertEquals("充值帐户：zhangsan", text(recharge, R.id.recharge_account));
		click(recharge, R.id.recharge_submit);
		assertEquals("请输入充值掌币数量！", toast());

		type(recharge, R.id.recharge_count, "5");
		assertEquals("￥5", text(recharge, R.id.recharge_price));
		click(recharge, R.id.recharge_submit);
		assertEquals("充值未完成，请重试", toast());
		JSONObject order = BackendServer.store().find("recharge_orders", "uid", "1001");
		assertEquals("5", order.optString("amount"));
		assertEquals("0", order.optString("order_status"));
		assertEquals("35", user("user_id", "1001").optString("user_coin"));
	}

	@Test
	public void silverTicketsBuyCoinsOnlyAsFarAsTheyGo() throws Exception {
		LogoutActivity centre = logIn("zhangsan", "123456");
		centre.findViewById(R.id.mygmedia_conversion_money).performClick();
		ScoreToCoinDialog coins = follow(ScoreToCoinDialog.class);
		type(coins, R.id.changecoin_count, "20");
		assertEquals("2000 张银票", text(coins, R.id.changecoin_amount));
		click(coins, R.id.bt_coin_confirm2);
		assertEquals("银票不足", toast());
		assertFalse(coins.isFinishing());

		type(coins, R.id.changecoin_count, "3");
		click(coins, R.id.bt_coin_confirm2);
		assertEquals("成功兑换3个掌币", toast());
		assertTrue(coins.isFinishing());
		assertEquals("900", user("user_id", "1001").optString("user_score"));
		assertEquals("38", text(centre, R.id.mygmedia_gold));
		assertEquals("900", text(centre, R.id.mygmedia_silver));
	}

	@Test
	public void friendsAreInvitedByPhoneWithinTheDailyAllowance() throws Exception {
		LogoutActivity centre = logIn("zhangsan", "123456");
		centre.findViewById(R.id.mygmedia_lyt_invitefriends).performClick();
		InviteFriendsActivity invite = follow(InviteFriendsActivity.class);
		StartApp.run(Duration.ofMillis(800));
		assertEquals("今天可以邀请好友名额为30个", text(invite, R.id.invitefrends_count));
		click(invite, R.id.invitefrends_sendphone);
		assertEquals("请输入或者选择手机号码！", toast());
		type(invite, R.id.invitefrends_phoneedit, "13800000003");
		click(invite, R.id.invitefrends_sendphone);
		assertEquals("13800000003已经注册", toast());

		type(invite, R.id.invitefrends_phoneedit, "13600000006");
		click(invite, R.id.invitefrends_sendphone);
		assertEquals("发送成功！", toast());
		assertEquals("1001", BackendServer.store().find("invites", "phone", "13600000006").optString("uid"));
	}

	@Test
	public void suggestionsArePagedFilteredAndSent() throws Exception {
		LogoutActivity centre = logIn("zhangsan", "123456");
		centre.findViewById(R.id.mygmedia_lyt_suggest).performClick();
		SuggestActivity suggest = follow(SuggestActivity.class);
		StartApp.run(Duration.ofMillis(800));
		ListView list = (ListView) suggest.findViewById(R.id.suggestview_listView);
		assertEquals("音乐下载有时中断。|兑换商城商品太少了。|视频能否加字幕？|登录后能记住城市吗？|答题游戏很好玩。",
				rows(list, R.id.tv_chatcontent_left));

		// scrolled up to its top and pulled down, the list loads the older page above
		list.setSelection(0);
		StartApp.run(Duration.ofMillis(200));
		long now = SystemClock.uptimeMillis();
		list.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		list.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 10, 300, 0));
		StartApp.run(Duration.ofMillis(1200));
		assertTrue(rows(list, R.id.tv_chatcontent_left).startsWith("希望增加夜间模式。|优惠券能否按距离排序？|音乐下载有时中断。"));

		click(suggest, R.id.suggestview_my);
		assertEquals("优惠券能否按距离排序？|兑换商城商品太少了。|登录后能记住城市吗？|答题游戏很好玩。",
				rows(list, R.id.tv_chatcontent_left));
		click(suggest, R.id.suggestview_send);
		assertEquals("请输入发送内容！", toast());
		type(suggest, R.id.suggestview_et_sendmessage, "希望能按价格筛选。");
		click(suggest, R.id.suggestview_send);
		assertEquals("发送成功", toast());
		assertTrue(rows(list, R.id.tv_chatcontent_left).endsWith("答题游戏很好玩。|希望能按价格筛选。"));
		String sentAt = rows(list, R.id.tv_sendtime).replaceAll(".*\\|", "");
		assertTrue(sentAt, sentAt.startsWith(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
		assertEquals("1001", BackendServer.store().find("suggestions", "content", "希望能按价格筛选。").optString("uid"));
		// one press of Enter in the field sends the text once
		type(suggest, R.id.suggestview_et_sendmessage, "希望能按距离筛选。");
		View field = suggest.findViewById(R.id.suggestview_et_sendmessage);
		field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		StartApp.run(Duration.ofMillis(1200));
		assertEquals(1, BackendServer.store().table("suggestions").stream().filter(s -> "希望能按距离筛选。".equals(s.optString("content"))).count());
	}

	@Test
	public void appsListShowsTheInstalledApps() throws Exception {
		PackageInfo game = new PackageInfo();
		game.packageName = "com.example.game";
		game.versionName = "2.1";
		game.applicationInfo = new android.content.pm.ApplicationInfo();
		game.applicationInfo.packageName = game.packageName;
		game.applicationInfo.nonLocalizedLabel = "小游戏";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(game);
		// no screen of the app opens the apps list: it is started as its own screen
		AppsListActivity apps = Robolectric.buildActivity(AppsListActivity.class).setup().get();
		StartApp.run(Duration.ofMillis(500));
		ListView list = (ListView) apps.findViewById(R.id.appslistView);
		String rows = rows(list, R.id.adstitle);
		assertTrue(rows, rows.contains("小游戏"));
		// a row shows the app's icon, not the placeholder of the ad lists that share its layout
		ImageView icon = (ImageView) list.getAdapter().getView(0, null, list).findViewById(R.id.adsimg);
		assertFalse(shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.ads_default_medium);
		// the game has no launcher screen: tapping it opens nothing
		list.performItemClick(null, Screens.rows(list, R.id.adstitle).indexOf("小游戏"), 0);
		assertNull(Screens.started());
	}

	@Test
	public void qqAndWeiboAccountsAreBoundToTheUser() throws Exception {
		System.setProperty("qq.user", "wangwu_qq");
		LogoutActivity centre = logIn("wangwu", "wangwu88");
		centre.findViewById(R.id.mygmedia_binding_account).performClick();
		BindingAccountActivity binding = follow(BindingAccountActivity.class);
		assertEquals("未绑定", text(binding, R.id.bindingaccount_tv_qq));
		click(binding, R.id.bindingaccount_iv_qq);
		assertEquals("绑定成功", toast());
		click(binding, R.id.bindingaccount_iv_sina);
		assertEquals("绑定成功", toast());
		JSONObject wangwu = user("user_id", "1003");
		assertFalse("0".equals(wangwu.optString("user_api_qq_id")));
		assertFalse("0".equals(wangwu.optString("user_api_sina_id")));

		// that QQ account now signs in as wangwu
		click(Robolectric.buildActivity(com.torlevia.account.ui.LoginActivity.class).setup().get(), R.id.loginbyqq);
		assertEquals("wangwu", ZQKJActivity.userId);
	}

	@Test
	public void logOutReturnsTheMainScreenToItsLoggedOutState() throws Exception {
		ZQKJActivity main = Robolectric.buildActivity(ZQKJActivity.class).setup().get();
		LogoutActivity centre = logIn("zhangsan", "123456");
		assertEquals("zhangsan", text(main, R.id.userName));
		click(centre, R.id.mygmedia_lyt_logout);
		assertEquals("您已经退出了账户!", toast());
		assertTrue(centre.isFinishing());
		assertFalse(ZQKJActivity.loggedIn);
		assertEquals("示例公司", text(main, R.id.userName));
		assertEquals("", ZQKJActivity.userSession);
	}
}
