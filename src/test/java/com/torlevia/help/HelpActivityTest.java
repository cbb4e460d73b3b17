package com.torlevia.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.torlevia.MainScreenTest;
import com.torlevia.R;
import com.torlevia.Screens;
import com.torlevia.ZQKJActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** Job 4: help and its answers, opened from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

	@Before
	public void server() throws Exception {
		BackendServer.start();
	}

	@After
	public void stop() {
		BackendServer.stop();
	}

	@Test
	public void helpListsTheQuestionsByGroupAndOpensTheAnswers() throws Exception {
		ZQKJActivity main = MainScreenTest.open();
		main.findViewById(R.id.zqkj_iv_navigation_column4).performClick();
		HelpActivity help = Screens.open(Screens.started());
		ExpandableListView list = (ExpandableListView) help.findViewById(R.id.help_eplist);
		Screens.until(() -> list.getExpandableListAdapter() != null);
		ExpandableListAdapter groups = list.getExpandableListAdapter();
		assertEquals(2, groups.getGroupCount());
		assertEquals("积分与兑换", Screens.text(groups.getGroupView(1, false, null, list), R.id.class_name));
		assertEquals(2, groups.getChildrenCount(0));
		View question = groups.getChildView(1, 0, true, null, list);
		assertEquals("如何获得积分", Screens.text(question, R.id.classify_child_name));
		question.findViewById(R.id.classify_child_relyt).performClick();

		Intent open = Screens.started();
		assertEquals("3", open.getStringExtra("hid"));
		HelpDetailActivity detail = Screens.open(open);
		ListView answers = (ListView) detail.findViewById(R.id.helpdetail_list);
		Screens.until(() -> answers.getAdapter() != null);
		assertEquals("如何获得积分", Screens.text(detail, R.id.helpdetail_title));
		assertEquals(2, answers.getAdapter().getCount());
		View first = answers.getAdapter().getView(0, null, answers);
		assertEquals("   积分从哪里来？", Screens.text(first, R.id.helpdetail_question));
		assertEquals("答题、签到和消费都能获得积分。", Screens.text(first, R.id.helpdetail_answer));

		// a topic the server has no answers for leaves the page empty
		HelpDetailActivity none = Screens.open(new Intent(help, HelpDetailActivity.class).putExtra("title", "?").putExtra("hid", "99"));
		Screens.until(() -> !none.loadingDialog.isShowing());
		assertNull(((ListView) none.findViewById(R.id.helpdetail_list)).getAdapter());

		// the fixed topics open and close; the phone button dials the service line; the title names channel and version
		help.sectionLayouts[0].performClick();
		assertEquals(View.VISIBLE, help.sectionLayouts[1].getVisibility());
		help.sectionLayouts[0].performClick();
		assertEquals(View.GONE, help.sectionLayouts[1].getVisibility());
		help.findViewById(R.id.help_phone).performClick();
		assertEquals("tel:4000000000", Screens.started().getData().toString());
		help.findViewById(R.id.help_title).performClick();
		assertEquals("渠道号:0000000\n\n版本号：1.7.5", shadowOf(MainScreenTest.dialog("温馨提示")).getMessage().toString());
		help.findViewById(R.id.help_guide).performClick();
		assertEquals("help", Screens.started().getStringExtra("from"));
	}
}
