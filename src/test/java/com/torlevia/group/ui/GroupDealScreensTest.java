package com.torlevia.group.ui;

import static com.torlevia.Screens.follow;
import static com.torlevia.Screens.rows;
import static com.torlevia.Screens.text;
import static com.torlevia.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendServer;

import com.torlevia.R;
import com.torlevia.Screens;
import com.torlevia.coupon.ui.GroupDetails;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 19: a deal's comments, branches and picture-and-text page, opened from the deal the group list opens. */
@RunWith(RobolectricTestRunner.class)
public class GroupDealScreensTest {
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

	@Test
	public void aDealsCommentsBranchesAndPictures() throws Exception {
		GroupDetails deal = Screens.open(new Intent(RuntimeEnvironment.getApplication(), GroupDetails.class)
				.putExtra("GroupId", "1").putExtra("typefrom", "1"));
		until(() -> "双人下午茶套餐".equals(text(deal, R.id.groupdetails_title)));

		// all comments, newest first; the one the merchant answered is opened on its reply
		deal.findViewById(R.id.groupdetails_more_comments).performClick();
		GroupCommentsActivity comments = follow(GroupCommentsActivity.class);
		until(() -> comments.commentsAdapter != null);
		ExpandableListAdapter adapter = comments.commentsListView.getExpandableListAdapter();
		List<String> said = new ArrayList<String>();
		for (int i = 0; i < adapter.getGroupCount(); i++) {
			said.add(((TextView) adapter.getGroupView(i, false, null, comments.commentsListView).findViewById(R.id.comments_groups_info)).getText().toString());
		}
		assertEquals(List.of("位置好找。", "茶很香。", "套餐分量足，性价比高。"), said);
		assertTrue(comments.commentsListView.isGroupExpanded(2));
		assertEquals("感谢支持！", ((TextView) adapter.getChildView(2, 0, true, null, comments.commentsListView).findViewById(R.id.comments_childs_info)).getText().toString());
		assertEquals(View.GONE, comments.findViewById(R.id.groupcomment_lilyt).getVisibility());

		// the branches, each with its phone to dial
		deal.findViewById(R.id.groupdetails_branch).performClick();
		GroupBranchListActivity branches = follow(GroupBranchListActivity.class);
		until(() -> branches.adapter != null);
		assertEquals(List.of("湖滨茶馆 西湖店", "湖滨茶馆 武林店"), rows(branches.listView, R.id.businessbranch_name));
		branches.adapter.getView(1, null, branches.listView).findViewById(R.id.businessbranch_contact_phone).performClick();
		assertEquals("tel:0571-88003333", Screens.started().getDataString());

		// the pictures with their texts
		deal.findViewById(R.id.groupdetails_tvimglilayout).performClick();
		GroupTmageTextActivity pictures = follow(GroupTmageTextActivity.class);
		until(() -> pictures.adapter != null);
		assertEquals(List.of("湖景茶座", "精致茶点"), rows(pictures.listView, R.id.groupimagetextitemtv));
	}

	@Test
	public void aDealWithoutBranchesOrPicturesShowsNone() throws Exception {
		// KTV 欢唱 3 小时 has neither: its details hide both rows, so the screens start here directly
		GroupBranchListActivity branches = Screens.open(new Intent(RuntimeEnvironment.getApplication(), GroupBranchListActivity.class)
				.putExtra("GroupId", "4"));
		until(() -> branches.loadingLayout.getVisibility() == View.GONE);
		assertEquals(View.VISIBLE, branches.noPictureView.getVisibility());
		assertNull(branches.listView.getAdapter());

		GroupTmageTextActivity pictures = Screens.open(new Intent(RuntimeEnvironment.getApplication(), GroupTmageTextActivity.class)
				.putExtra("GroupId", "4"));
		until(() -> !pictures.loadingDialog.isShowing());
		assertNull(((ListView) pictures.findViewById(R.id.groupimagetext_list)).getAdapter());
	}
}
