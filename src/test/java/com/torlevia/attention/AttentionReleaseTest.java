package com.torlevia.attention;

import static com.torlevia.Screens.follow;
import static com.torlevia.Screens.text;
import static com.torlevia.Screens.toast;
import static com.torlevia.attention.AttentionScreens.await;
import static com.torlevia.attention.AttentionScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.torlevia.R;
import com.torlevia.Screens;
import com.torlevia.StartApp;
import com.torlevia.account.ui.LoginActivity;
import com.torlevia.account.ui.Phonevalidate;
import com.torlevia.attention.common.SoundManager;
import com.torlevia.attention.ui.AttentionDetailImagew;
import com.torlevia.attention.ui.AttentionIntroduceActivity;
import com.torlevia.attention.ui.AttentionMainActivity;
import com.torlevia.attention.ui.AttentionReleaseIntroductionsActivity;
import com.torlevia.attention.ui.AttentionSetActivty;
import com.torlevia.attention.view.ViewFlow;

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

import backend.BackendServer;

/** Job 24: publishing a question, my questions and their details, search, classes, settings. */
@RunWith(RobolectricTestRunner.class)
public class AttentionReleaseTest {

	@Before
	public void prepare() throws Exception {
		AttentionScreens.prepare();
	}

	@After
	public void stop() {
		AttentionScreens.finish();
	}

	private static void fill(Activity release, int id, String text) {
		((EditText) release.findViewById(id)).setText(text);
	}

	/** The rows the list of my questions shows, the footer aside. */
	private static ListView myList(Activity unity) {
		return (ListView) ((ViewFlow) unity.findViewById(R.id.attention_unity_viewflow)).getSelectedView().findViewById(R.id.attention_unity_listview);
	}

	private static String row(ListView list, int position, int id) {
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void publishedQuestionWaitsForReviewAmongMyQuestions() throws Exception {
		AttentionScreens.login("zhangsan");
		AttentionMainActivity menu = AttentionScreens.menu();
		tap(menu, R.id.attention_main_btn4, 0);
		Activity release = follow(menu);
		tap(release, R.id.attention_release_instruction, 0);
		Screens.next(AttentionReleaseIntroductionsActivity.class);

		// nothing filled in
		tap(release, R.id.attention_release_btn, 500);
		assertEquals("请按要求填写完整信息再提交！", toast());

		((Spinner) release.findViewById(R.id.spinner1)).setSelection(2); // 环境保护
		fill(release, R.id.editText1, "塑料袋应当投入哪一类垃圾桶？");
		fill(release, R.id.editText2, "可回收物");
		fill(release, R.id.editText3, "其他垃圾");
		fill(release, R.id.editText4, "有害垃圾");
		fill(release, R.id.editText5, "厨余垃圾");
		fill(release, R.id.editText6, "干净的塑料袋可以回收。");
		tap(release, R.id.radioButton1, 0);
		tap(release, R.id.attention_release_btn, 800);
		assertEquals("提交成功！", toast());
		assertTrue(release.isFinishing());
		JSONObject stored = BackendServer.store().find("questions", "question_title", "塑料袋应当投入哪一类垃圾桶？");
		assertEquals("1001 2 A 0", stored.optString("question_uid") + " " + stored.optString("question_type") + " "
				+ stored.optString("question_answer") + " " + stored.optString("question_status"));

		// my questions, five a page, the newest first
		tap(menu, R.id.attention_main_btn6, 0);
		Activity unity = follow(menu);
		StartApp.run(Duration.ofMillis(800));
		ListView mine = myList(unity);
		assertEquals(5, mine.getAdapter().getCount() - mine.getFooterViewsCount());
		assertEquals("塑料袋应当投入哪一类垃圾桶？", row(mine, 0, R.id.attention_unity_lv_item_title));
		assertTrue(row(mine, 0, R.id.attention_unity_lv_item_time).startsWith("待审核"));
		mine.getAdapter().getView(5, null, mine).performClick(); // the footer: more
		StartApp.run(Duration.ofMillis(800));
		assertEquals(7, mine.getAdapter().getCount() - mine.getFooterViewsCount());
		assertEquals(0, mine.getFooterViewsCount());

		// a rejected question's details give the reason
		mine.performItemClick(mine.getAdapter().getView(4, null, mine), 4, 4);
		Activity details = follow(unity);
		assertEquals("不通过", await(details, R.id.myattentoin_status, "不通过"));
		assertEquals("原因：答案有误，请核实后再发布", text(details, R.id.myattentoin_reason));
		assertEquals("工商金融", text(details, R.id.myattentoin_tv2));
		assertEquals("活期存款的利息怎样计算？", text(details, R.id.myattentoin_tv3));
	}

	@Test
	public void searchFromTheClassesFindsAQuestionAndItsPicture() throws Exception {
		AttentionScreens.login("zhangsan");
		AttentionMainActivity menu = AttentionScreens.menu();
		tap(menu, R.id.attention_main_btn1, 0);
		Activity quoridor = follow(menu);
		tap(quoridor, R.id.button1, 0);
		Activity classify = follow(quoridor);
		tap(classify, R.id.button3, 0);
		Activity search = follow(classify);

		tap(search, R.id.attention_search, 0);
		assertEquals("请输入要搜索的内容！", toast());
		((EditText) search.findViewById(R.id.attent_search_edittext)).setText("火星");
		tap(search, R.id.attention_search, 800);
		assertEquals("很抱歉！没有与火星相关的题目。", text(search, R.id.search_title));
		assertTrue(search.findViewById(R.id.attention_search).isEnabled());

		((EditText) search.findViewById(R.id.attent_search_edittext)).setText("交通标志");
		tap(search, R.id.attention_search, 800);
		Activity answer = follow(search);
		assertEquals("图中的交通标志表示什么？", AttentionScreens.loaded(answer, R.id.textView1));
		assertEquals(View.VISIBLE, answer.findViewById(R.id.attention_answer_detilimagebut).getVisibility());
		tap(answer, R.id.attention_answer_detilimagebut, 0);
		ActivityController<AttentionDetailImagew> viewer = Robolectric.buildActivity(AttentionDetailImagew.class, shadowOf(answer).getNextStartedActivity()).setup();
		Activity picture = viewer.get();
		StartApp.run(Duration.ofMillis(1000));
		assertEquals(View.GONE, picture.findViewById(R.id.attention_detail_progressBar).getVisibility());
		assertTrue(picture.findViewById(R.id.attention_detailimageView).getBackground() != null);
		// the question's time runs on while the picture is looked at; at its end the picture closes
		assertEquals("答题超时，先交学费吧！", await(answer, R.id.attention_result_textView11, "答题超时，先交学费吧！"));
		assertTrue(picture.isFinishing());
		// closed, the picture keeps no receiver
		viewer.destroy();
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent("android.intent.action.outTime")).isEmpty());
	}

	@Test
	public void settingsHelpAndTheWaysInThatAskFirst() throws Exception {
		// the introduction (no screen of the app opens it) leads to the menu
		Activity introduce = Screens.open(new Intent(RuntimeEnvironment.getApplication(), AttentionIntroduceActivity.class));
		tap(introduce, R.id.attention_intobutton, 0);
		AttentionMainActivity menu = follow(introduce);
		StartApp.run(Duration.ofMillis(800));
		assertTrue(SoundManager.player.isPlaying());

		tap(menu, R.id.attention_main_btn8, 0);
		Activity settings = follow(menu);
		tap(settings, R.id.toggleButton1, 0);
		tap(settings, R.id.toggleButton2, 0);
		assertFalse(SoundManager.player.isPlaying());
		assertFalse(AttentionSetActivty.musicDefault || AttentionSetActivty.soundDefault);

		tap(menu, R.id.attention_main_btn7, 0);
		Activity help = follow(menu);
		assertEquals("帮助中心", text(help, R.id.attention_unity_tv));
		assertTrue(text(help, R.id.attention_unity_helptext).startsWith("1、[G层关注]以趣味答题的形式"));

		// publishing asks for a login, then for a validated phone; a title already published is refused
		tap(menu, R.id.attention_main_btn4, 0);
		Screens.next(LoginActivity.class);
		AttentionScreens.login("lisi");
		tap(menu, R.id.attention_main_btn4, 0);
		Screens.next(Phonevalidate.class);
		AttentionScreens.login("zhangsan");
		tap(menu, R.id.attention_main_btn4, 0);
		Activity release = follow(menu);
		fill(release, R.id.editText1, "《西游记》的作者是谁？");
		fill(release, R.id.editText2, "罗贯中");
		fill(release, R.id.editText3, "施耐庵");
		fill(release, R.id.editText4, "吴承恩");
		fill(release, R.id.editText5, "曹雪芹");
		tap(release, R.id.radioButton3, 0);
		tap(release, R.id.attention_release_btn, 800);
		assertEquals("该题目已经有人发布过了！", toast());
		assertEquals(1, BackendServer.store().where("questions", "question_title", "《西游记》的作者是谁？").size());
	}
}
