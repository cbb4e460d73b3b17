package com.torlevia.coupon.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import backend.BackendServer;

import com.torlevia.BMapActivity;
import com.torlevia.R;
import com.torlevia.Screens;
import com.torlevia.StartApp;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 18: the comments, branches and prizes screens of the coupon details. */
@RunWith(RobolectricTestRunner.class)
public class CouponCommentsTest {

	@Before
	public void startServer() throws Exception {
		BackendServer.start();
	}

	@After
	public void stopServer() {
		BackendServer.stop();
		CouponScreens.leave();
	}

	@Test
	public void aConsumedDealIsCommentedOnceFromMyOrders() throws Exception {
		CouponScreens.prepare("1");
		Screens.login("1001", "zhangsan");
		// nothing in the app opens the orders list: it starts here directly
		CouponTabActivity3 mine = Screens.open(new Intent(RuntimeEnvironment.getApplication(), CouponTabActivity3.class), 800);
		((ListView) mine.findViewById(R.id.coupon_listview)).performItemClick(null, 0, 0);
		GroupCouponDetails details = Screens.follow(GroupCouponDetails.class, 800);
		details.findViewById(R.id.groupDetail_butcomments).performClick();
		CouponCommentsActivity comments = Screens.follow(CouponCommentsActivity.class, 800);
		assertEquals(View.VISIBLE, comments.findViewById(R.id.couponcomments_rlyt).getVisibility());
		assertEquals(View.VISIBLE, comments.tipView.getVisibility());

		comments.findViewById(R.id.couponcomments_sure).performClick();
		assertEquals("请输入评价的内容！", Screens.toast());
		comments.commentInput.setText("锅底很香，服务周到。");
		comments.findViewById(R.id.couponcomments_sure).performClick();
		StartApp.run(Duration.ofMillis(800));
		assertEquals("您的评价发布成功！", Screens.toast());
		assertEquals(1, comments.commentList.getExpandableListAdapter().getGroupCount());
		assertEquals("锅底很香，服务周到。", BackendServer.store().find("group_comments", "gid", "2").getString("comment"));
		assertEquals("锅底很香，服务周到。", BackendServer.store().find("group_orders", "use_id", "2").getString("comment"));

		comments.commentInput.setText("再来一次");
		comments.findViewById(R.id.couponcomments_sure).performClick();
		assertEquals("您已经评价过本优惠券！", Screens.toast());
	}

	@Test
	public void commentsOfAListedDealAreReadOnly() throws Exception {
		CouponScreens.prepare("1");
		GroupCouponDetails details = CouponDetailsTest.fromList(GroupCouponDetails.class, 0);
		details.findViewById(R.id.groupDetail_butcomments).performClick();
		CouponCommentsActivity comments = Screens.follow(CouponCommentsActivity.class, 800);
		assertEquals(View.GONE, comments.findViewById(R.id.couponcomments_rlyt).getVisibility());
		assertEquals(3, comments.commentList.getExpandableListAdapter().getGroupCount());
		comments.findViewById(R.id.couponcomments_sure).performClick();
		assertEquals("本优惠券未经消费验证，不能发布体验！", Screens.toast());
	}

	@Test
	public void branchesAndPrizesOfACoupon() throws Exception {
		CouponScreens.prepare("0");
		CouponDetails details = CouponDetailsTest.fromList(CouponDetails.class, 0);
		details.findViewById(R.id.couponDetail_branch).performClick();
		CouponBranchListActivity branches = Screens.follow(CouponBranchListActivity.class, 800);
		assertEquals(List.of("湖滨茶馆 西湖店", "湖滨茶馆 滨江店"), Screens.rows(branches.listView, R.id.businessbranch_name));
		branches.listView.getAdapter().getView(1, null, branches.listView).findViewById(R.id.btn_branch_map).performClick();
		assertEquals("杭州江南大道 300 号", Screens.next(BMapActivity.class).getStringExtra("address"));
		branches.listView.getAdapter().getView(0, null, branches.listView).findViewById(R.id.businessbranch_website).performClick();
		assertEquals("http://www.shop5.example/xihu", Screens.started().getDataString());
		// a row recycled for the second branch opens the second branch's map
		View recycled = branches.listView.getAdapter().getView(0, null, branches.listView);
		branches.listView.getAdapter().getView(1, recycled, branches.listView).findViewById(R.id.btn_branch_map).performClick();
		assertEquals("杭州江南大道 300 号", Screens.next(BMapActivity.class).getStringExtra("address"));

		// the prizes that can be won, "thanks for taking part" left out
		details.findViewById(R.id.couponDetail_butluckydraw).performClick();
		CouponPrizeListActivity prizes = Screens.follow(CouponPrizeListActivity.class, 800);
		assertEquals(List.of("一等奖：茶具一套", "二等奖：代金券 50 元", "三等奖：银票 20 张"), Screens.rows(prizes.prizeList, R.id.prizeitemtextView1));

		// a coupon without branches or prizes shows the empty picture
		Intent other = new Intent(RuntimeEnvironment.getApplication(), CouponBranchListActivity.class).putExtra("CouponId", "4");
		assertEquals(View.VISIBLE, Screens.<CouponBranchListActivity>open(other, 800).noPictureView.getVisibility());
		other.setClass(RuntimeEnvironment.getApplication(), CouponPrizeListActivity.class);
		assertEquals(View.VISIBLE, Screens.<CouponPrizeListActivity>open(other, 800).noPictureView.getVisibility());
	}
}
