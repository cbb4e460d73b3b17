package com.torlevia.zqinfo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.PopupWindow;

import com.torlevia.Host;
import com.torlevia.R;
import com.torlevia.Screens;
import com.torlevia.StartApp;
import com.torlevia.account.ui.InviteFriendsActivity;
import com.torlevia.account.ui.LoginActivity;
import com.torlevia.account.ui.Phonevalidate;
import com.torlevia.group.ui.GroupCommentsActivity;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import backend.BackendServer;

/** Job 11: the ad detail and what it opens: survey, prize, reserve, comments, share, map, call, the merchant's talk, similar merchants, friends, records. */
@RunWith(RobolectricTestRunner.class)
public class AdDetailTest {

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
	public void readSurveyPrizeReserveCommentShareMapAndCall() throws Exception {
		ZQInfoActivity home = InfoScreens.infoHome(InfoScreens.mainScreen());
		InfoScreens.logIn("zhangsan", "123456");
		InfoTabActivity4 ads = (InfoTabActivity4) Screens.tab(home, 1);
		ads.listView.performItemClick(null, 0, 0);
		ThrirdLayerActivity detail = Screens.open(Screens.started(), 1500);
		assertEquals("湖滨茶馆夏日茶点", detail.adTitleView.getText().toString());
		assertEquals("湖滨茶馆", detail.contentText1.getText().toString());
		assertEquals("0571-87000005", detail.contentText4.getText().toString());
		assertEquals("38", detail.orderPriceView.getText().toString());
		assertEquals("湖滨茶馆在哪条路上？", detail.surveyTitleView.getText().toString());
		// opened while logged in: the menu, not the login bar
		assertEquals(View.GONE, detail.loginLayout.getVisibility());

		// the user watches the banner's pages; the menu shows the survey, the prize and the comments
		for (int wait = 0; !detail.infoRead && wait < 40; wait++) {
			InfoScreens.watch(detail, Duration.ofMillis(500));
		}
		assertTrue(detail.surveyIcon.isShown() && detail.scoresIcon.isShown() && detail.commentsIcon.isShown());
		// the comments page lists the first page of checked comments; a new one waits for its check
		detail.commentsIcon.performClick();
		StartApp.run(Duration.ofMillis(1000));
		assertEquals(4, detail.currentPage);
		assertEquals(2, detail.commentAdapter.getGroupCount());
		detail.commentEdit.setText("茶点很好吃，下次再来");
		detail.findViewById(R.id.ads_details_sure).performClick();
		StartApp.run(Duration.ofMillis(1000));
		assertEquals("点评成功，审核通过后显示", Screens.toast());
		assertEquals("0", BackendServer.store().find("ad_comments", "comment", "茶点很好吃，下次再来").getString("checked"));
		detail.findViewById(R.id.adsDetail_more_comments).performClick();
		GroupCommentsActivity comments = Screens.open(Screens.started(), 1500);
		assertEquals(3, ((ExpandableListView) comments.findViewById(R.id.groupcomment_exlist)).getExpandableListAdapter().getGroupCount());

		// the survey answered, the prize taken
		detail.surveyIcon.performClick();
		assertEquals(2, detail.currentPage);
		detail.option0Radio.performClick();
		detail.scoresIcon.performClick();
		StartApp.run(Duration.ofMillis(1000));
		assertEquals("恭喜您获得20张银票！", Screens.toast());
		assertEquals("1220", BackendServer.store().find("users", "user_id", "1001").getString("user_score"));

		// reserve two
		detail.purchaseLayout.performClick();
		assertEquals(3, detail.currentPage);
		detail.purchaseCountEdit.setText("2");
		detail.purchaseNameEdit.setText("张三");
		detail.purchasePhoneEdit.setText("13800000001");
		detail.findViewById(R.id.RL_WantBuy_submit).performClick();
		StartApp.run(Duration.ofMillis(1000));
		assertEquals("预订成功，商家会尽快与您联系", Screens.toast());
		JSONObject reserved = BackendServer.store().find("purchases", "uid", "1001", "adid", "21");
		assertEquals("2", reserved.getString("num"));

		// share to QQ, the merchant on the map, a call
		detail.findViewById(R.id.adsDetail_ib_share).performClick();
		PopupWindow share = detail.sharePopup;
		share.getContentView().findViewById(R.id.groupdetails_share_qq).performClick();
		Intent qq = Screens.started();
		assertEquals("QQ", qq.getStringExtra("from"));
		assertEquals("湖滨茶馆夏日茶点", qq.getStringExtra("title"));
		detail.findViewById(R.id.adsDetail_img_map).performClick();
		assertEquals("杭州湖滨路 5 号", Screens.started().getStringExtra("address"));
		detail.findViewById(R.id.adsDetail_img_call).performClick();
		Intent call = Screens.started();
		assertEquals(Intent.ACTION_DIAL, call.getAction());
		assertEquals("tel:0571-87000005", call.getDataString());
	}

	@Test
	public void merchantTalkSimilarMerchantsFriendsAndRecords() throws Exception {
		InfoScreens.logIn("zhangsan", "123456");
		ThrirdLayerActivity detail = Screens.open(detail("301", "21"), 1500);
		detail.findViewById(R.id.adsDetail_img_talk).performClick();
		ActivityController<UserCommentGoodsActivity> talking = Robolectric.buildActivity(UserCommentGoodsActivity.class, Screens.started()).setup();
		StartApp.run(Duration.ofMillis(1500));
		UserCommentGoodsActivity talk = talking.get();
		assertEquals(10, talk.commentModel.getCount());
		talk.findViewById(R.id.ll_infotab_send).performClick();
		assertEquals("请输入发送内容！", Screens.toast());
		talk.inputEdit.setText("周末营业吗？");
		talk.findViewById(R.id.ll_infotab_send).performClick();
		StartApp.run(Duration.ofMillis(1000));
		assertEquals("发送成功", Screens.toast());
		assertEquals(11, talk.commentModel.getCount());
		assertEquals("21", BackendServer.store().find("messages", "msg_content", "周末营业吗？").getString("aid"));
		// the automatic refresh ends with the screen
		talk.findViewById(R.id.refresh_infromation).performClick();
		StartApp.run(Duration.ofMillis(1000));
		Dialog refreshed = ShadowDialog.getLatestDialog();
		talk.findViewById(R.id.ads_comment_ib_return).performClick();
		talking.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertSame(refreshed, ShadowDialog.getLatestDialog());

		// no screen opens the similar merchants and the friends list: they are started with the extras they read
		SimilarMerchantListActivty similar = Screens.open(new Intent(RuntimeEnvironment.getApplication(), SimilarMerchantListActivty.class).putExtra("newAdsId", "21"), 1500);
		assertEquals(2, similar.gridView.getAdapter().getCount());
		assertEquals("龙井茶庄", ((TextView) similar.gridView.getAdapter().getView(0, null, similar.gridView).findViewById(R.id.merchanttitle)).getText().toString());
		similar.gridView.performItemClick(null, 1, 1);
		Intent merchant = Screens.started();
		assertEquals("10", merchant.getStringExtra("merchantId"));
		assertEquals("河坊街小吃", merchant.getStringExtra("title"));

		FriendslistActivity friends = Screens.open(new Intent(RuntimeEnvironment.getApplication(), FriendslistActivity.class).putExtra("AdsId", "21"), 1500);
		assertEquals(1, friends.friendsList.getAdapter().getCount());
		friends.findViewById(R.id.send).performClick();
		StartApp.run(Duration.ofMillis(500));
		assertEquals("请选择您的好友！", Screens.toast());
		View lisi = friends.friendsList.getAdapter().getView(0, null, friends.friendsList);
		// a friend checked and unchecked again is not sent to
		friends.friendsList.performItemClick(lisi, 0, 0);
		friends.friendsList.performItemClick(lisi, 0, 0);
		friends.findViewById(R.id.send).performClick();
		StartApp.run(Duration.ofMillis(500));
		assertEquals("请选择您的好友！", Screens.toast());
		friends.friendsList.performItemClick(lisi, 0, 0);
		friends.findViewById(R.id.send).performClick();
		StartApp.run(Duration.ofMillis(1000));
		assertEquals("已将广告推荐给1位掌友", Screens.toast());
		assertNotNull(BackendServer.store().find("recommended_ads", "uid", "1001", "fid", "1002", "advid", "21"));
		friends.phoneEdit.setText("13900000000");
		friends.findViewById(R.id.sendphone).performClick();
		StartApp.run(Duration.ofMillis(1000));
		assertEquals("该手机号码未注册！请先邀请该好友注册为掌友。", Screens.toast());
		Screens.next(InviteFriendsActivity.class);

		// the records the personal centre opens: silver tickets, coins, reservations
		String[][] records = { { "yingpiaorecord", "兑换积分商城礼品" }, { "zhangbirecord", "购买团购券" }, { "bookingrecord", "龙井新茶上市" } };
		RecordListActivity list = null;
		for (String[] record : records) {
			list = Screens.open(new Intent(RuntimeEnvironment.getApplication(), RecordListActivity.class).putExtra("recordname", record[0]), 1500);
			assertEquals(record[0], record[0].equals("bookingrecord") ? 1 : 2, list.adapter.getCount());
			View row = list.adapter.getView(0, null, list.listView);
			assertEquals(record[1], ((TextView) row.findViewById(record[0].equals("bookingrecord") ? R.id.ads_ttitle : R.id.record_title)).getText().toString());
		}
		// a reservation opens its ad
		list.listView.performItemClick(null, 0, 0);
		assertEquals("龙井新茶上市", Screens.<ThrirdLayerActivity>open(Screens.started(), 1500).adTitleView.getText().toString());
	}

	@Test
	public void whoMayTakeThePrizeAndTheFormsRefusals() throws Exception {
		ThrirdLayerActivity detail = Screens.open(detail("301", "21"), 1500);
		assertEquals(View.VISIBLE, detail.loginLayout.getVisibility());
		detail.findViewById(R.id.adsDetail_ib_favorite).performClick();
		Screens.next(LoginActivity.class);

		// a user without a checked phone is sent to check it
		InfoScreens.logIn("lisi", "lisi2024");
		detail = Screens.open(detail("301", "21"), 1500);
		assertEquals("手机验证拿银票>>>", detail.downloadButton.getText().toString());
		detail.downloadButton.performClick();
		Screens.next(Phonevalidate.class);
		Screens.logout();

		// one who took the prize already, one outside the ad's area
		InfoScreens.logIn("zhangsan", "123456");
		detail = Screens.open(detail("302", "30"), 1500);
		assertEquals("暂无新互动内容", detail.downloadButton.getText().toString());
		for (int wait = 0; !detail.infoRead && wait < 40; wait++) {
			InfoScreens.watch(detail, Duration.ofMillis(500));
		}
		StartApp.run(Duration.ofMillis(500));
		assertEquals("您已经领取过本广告的银票", Screens.toast());
		// its video plays in the app's player
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		detail.videoLayout.performClick();
		assertEquals("http://images.example/public/upload/video/ads30.mp4", Screens.started().getStringExtra("VideoUrl"));
		assertEquals("本广告仅对商家投放地区用户提供互动", Screens.<ThrirdLayerActivity>open(detail("304", "32"), 1500).downloadButton.getText().toString());

		// an app ad's prize comes with its download, which is handed to the installer
		detail = Screens.open(detail("201", "33"), 1500);
		assertEquals(View.VISIBLE, detail.downloadButton.getVisibility());
		detail.downloadButton.performClick();
		StartApp.run(Duration.ofMillis(3000));
		Intent install = Screens.started();
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals("navi.apk", install.getData().getLastPathSegment());

		// a wrong answer, an empty and a half reservation, a short comment
		detail = Screens.open(detail("301", "21"), 1500);
		assertEquals(View.GONE, detail.videoLayout.getVisibility());
		detail.option1Radio.performClick();
		detail.findViewById(R.id.survey_sure).performClick();
		StartApp.run(Duration.ofMillis(1000));
		assertEquals("回答错误，没有获得银票", Screens.toast());
		detail.findViewById(R.id.RL_WantBuy_submit).performClick();
		StartApp.run(Duration.ofMillis(500));
		assertEquals("请将信息填写完整！", Screens.toast());
		detail.purchaseCountEdit.setText("1");
		detail.purchaseNameEdit.setText("张三");
		detail.findViewById(R.id.RL_WantBuy_submit).performClick();
		StartApp.run(Duration.ofMillis(1000));
		assertEquals("请填写联系电话", Screens.toast());
		detail.commentEdit.setText("好");
		detail.findViewById(R.id.ads_details_sure).performClick();
		assertEquals("您输入点评的内容不充分！", Screens.toast());
		assertEquals(0, BackendServer.store().where("purchases", "uid", "1001", "adid", "21").size() + BackendServer.store().where("score_logs", "adid", "21").size());

		// an ad that is not there
		detail = Screens.open(detail("999", "99"), 1500);
		assertEquals(View.VISIBLE, detail.noPictureView.getVisibility());
	}

	static Intent detail(String adsId, String adId) {
		return new Intent(RuntimeEnvironment.getApplication(), ThrirdLayerActivity.class).putExtra("AdsId", adsId).putExtra("AdId", adId);
	}
}
