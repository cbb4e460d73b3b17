package com.torlevia.account;

import static com.torlevia.Screens.text;
import static com.torlevia.Screens.toast;
import static com.torlevia.account.LoginTest.click;
import static com.torlevia.account.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.torlevia.Host;
import com.torlevia.LogoActivity;
import com.torlevia.R;
import com.torlevia.StartApp;
import com.torlevia.ZQKJActivity;
import com.torlevia.shareto.SharetoQqOrSinaActivity;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/**
 * Job 14: share an ad to QQ zone or Weibo, signing in there first. The screen is started with the
 * extras the ad detail's share buttons give it (zqinfo.ui.ThirdLayerClickListener).
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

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

	private static SharetoQqOrSinaActivity shareAd(String from) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SharetoQqOrSinaActivity.class);
		intent.putExtra("from", from).putExtra("type", "ads").putExtra("id", "21").putExtra("title", "湖滨茶馆")
				.putExtra("des", "西湖边的老茶馆").putExtra("spname", "湖滨茶馆").putExtra("phone", "0571-88880000")
				.putExtra("price", "38.00").putExtra("imgurl", "http://images.example/public/upload/ad/21.jpg");
		return Robolectric.buildActivity(SharetoQqOrSinaActivity.class, intent).setup().get();
	}

	@Test
	public void qqZoneShareSignsInByQqThenPostsAndLogsTheShare() throws Exception {
		System.setProperty("qq.user", "茶客");
		SharetoQqOrSinaActivity share = shareAd("QQ");
		StartApp.run(Duration.ofMillis(1500));
		assertEquals("登录成功，请点击分享", toast());
		assertEquals("分享到(茶客)的QQ空间", text(share, R.id.sharetoqqzone_tx));
		assertTrue(ZQKJActivity.loggedIn);
		JSONObject user = BackendServer.store().find("users", "user_nick_name", "茶客");
		assertEquals(user.optString("user_name"), ZQKJActivity.userId);

		click(share, R.id.sharetoqqzone_surebut);
		assertEquals("分享成功", toast());
		JSONObject logged = BackendServer.store().find("shares", "type", "user_qq_share_ad");
		assertEquals(user.optString("user_id"), logged.optString("uid"));
		assertEquals(user.optString("user_api_qq_id"), logged.optString("qq_uid"));
		assertEquals("21", logged.optString("mainid"));
		assertTrue(logged.optString("content").startsWith("这内容感觉不错"));
	}

	@Test
	public void weiboShareSignsInByWeiboThenPostsTheEditedTextAndLogsIt() throws Exception {
		System.setProperty("weibo.user", "西湖客");
		SharetoQqOrSinaActivity share = shareAd("Sina");
		StartApp.run(Duration.ofMillis(1500));
		assertEquals("登录成功，请点击分享", toast());
		assertEquals("分享到(西湖客)的新浪微博", text(share, R.id.sharetoqqzone_tx));

		type(share, R.id.sharetoqqzone_reason, "推荐这家茶馆。");
		// a place found with one decimal goes with the post as it is
		LogoActivity.latitude = "30.5";
		LogoActivity.longitude = "120.0";
		click(share, R.id.sharetoqqzone_surebut);
		LogoActivity.latitude = "";
		LogoActivity.longitude = "";
		assertEquals("分享成功", toast());
		JSONObject logged = BackendServer.store().find("shares", "type", "user_sina_weibo_ad");
		assertEquals(ZQKJActivity.userSession, logged.optString("uid"));
		assertTrue(logged.optString("content"), logged.optString("content").startsWith("推荐这家茶馆。湖滨茶馆在G媒"));
		assertTrue(logged.optString("content").contains("优惠价:38.00元"));
	}
}
