package com.torlevia.attention;

import static com.torlevia.Screens.follow;
import static com.torlevia.Screens.text;
import static com.torlevia.Screens.toast;
import static com.torlevia.attention.AttentionScreens.await;
import static com.torlevia.attention.AttentionScreens.loaded;
import static com.torlevia.attention.AttentionScreens.option;
import static com.torlevia.attention.AttentionScreens.tap;
import static com.torlevia.attention.AttentionScreens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.torlevia.R;
import com.torlevia.Screens;
import com.torlevia.StartApp;
import com.torlevia.account.ui.LoginActivity;
import com.torlevia.attention.ui.AttentionAnswerActivity;
import com.torlevia.attention.ui.AttentionMainActivity;

import java.time.Duration;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** Job 22: the attention menu and its answering modes 0 to 3 with timers, packages and the score page. */
@RunWith(RobolectricTestRunner.class)
public class AttentionAnswerTest {
	static final int[] OPTIONS = { R.id.attention_answer_button1, R.id.attention_answer_button2, R.id.attention_answer_button3, R.id.attention_answer_button4 };

	@Before
	public void prepare() throws Exception {
		AttentionScreens.prepare();
	}

	@After
	public void stop() {
		AttentionScreens.finish();
	}

	private static String score(String name) {
		return BackendServer.store().find("users", "user_name", name).optString("user_score");
	}

	@Test
	public void quizFromTheMainScreenOneQuestionARoundAndItsTimer() throws Exception {
		AttentionScreens.login("zhangsan");
		Activity main = Screens.launch();
		((ViewPager) main.findViewById(R.id.zqkj_page)).setCurrentItem(2);
		StartApp.run(Duration.ofMillis(300));
		main.findViewById(R.id.zqkj_page_attention_iv_enter).performClick();
		AttentionMainActivity menu = follow(main);
		StartApp.run(Duration.ofMillis(800));

		tap(menu, R.id.attention_main_btn1, 0);
		Activity quoridor = follow(menu);
		StartApp.run(Duration.ofMillis(800));
		assertEquals("1200", text(quoridor, R.id.attention_dialog_smoney));
		tap(quoridor, R.id.button1, 0);
		Activity classify = follow(quoridor);
		tapRow(classify, R.id.gridView1, 0); // 食品安全
		AttentionAnswerActivity answer = follow(classify);
		String first = loaded(answer, R.id.textView1);
		assertEquals("食品安全", text(answer, R.id.attention_textdown));
		assertEquals("20", text(answer, R.id.textView2));

		option(answer, OPTIONS, R.id.textView1, true).performClick();
		StartApp.run(Duration.ofMillis(800));
		assertTrue(text(answer, R.id.attention_result_textView11).matches("你的知识面真广！|你太有才了！|这个你也懂！！"));
		assertEquals("1202", score("zhangsan")); // a new question answered right: two silver tickets

		// its reference costs five silver tickets; the question is kept among the favourites
		tap(answer, R.id.attention_result_button1, 500);
		Dialog reference = ShadowDialog.getLatestDialog();
		String explained = BackendServer.store().find("questions", "question_title", first).optString("question_reference");
		assertEquals("\u3000\u3000" + explained, ((TextView) reference.findViewById(R.id.attention_score_dialog_tv1)).getText().toString());
		reference.findViewById(R.id.attention_score_dialog_btn1).performClick();
		StartApp.run(Duration.ofMillis(800));
		assertEquals("收藏成功！", toast());
		assertEquals("1197", score("zhangsan"));

		// again: the other question of the class, left until its time is up
		tap(answer, R.id.attention_result_button2, 800);
		String second = text(answer, R.id.textView1);
		assertTrue(!second.equals(first) && !second.isEmpty());
		assertEquals("答题超时，先交学费吧！", await(answer, R.id.attention_result_textView11, "答题超时，先交学费吧！"));
		assertEquals("1195", score("zhangsan"));
	}

	@Test
	public void challengeOfTenQuestionsWinsTheStakeAndKeepsAFavourite() throws Exception {
		AttentionScreens.login("zhangsan");
		AttentionMainActivity menu = AttentionScreens.menu();
		tap(menu, R.id.attention_main_btn2, 0);
		Activity bullMen = follow(menu);
		assertEquals("1200", await(bullMen, R.id.attention_dialog_smoney, "1200"));
		((EditText) bullMen.findViewById(R.id.editText1)).setText("100");
		tap(bullMen, R.id.button1, 0);
		AttentionAnswerActivity answer = follow(bullMen);
		loaded(answer, R.id.textView1);
		// the first question is left until its time is up, the nine others are answered right
		assertEquals("2", await(answer, R.id.title_number, "2"));
		assertEquals("答题超时！准备回答下一题", toast());
		for (int number = 2; number <= 10; number++) {
			assertEquals(String.valueOf(number), await(answer, R.id.title_number, String.valueOf(number)));
			option(answer, OPTIONS, R.id.textView1, true).performClick();
			StartApp.run(Duration.ofMillis(100));
		}
		StartApp.run(Duration.ofMillis(1000));
		Activity score = follow(answer);
		assertEquals("恭喜闯关成功！", text(score, R.id.attention_score_tv1));
		assertEquals("100", text(score, R.id.attention_score_congratulatetext12)); // one miss: the stake, not twice
		StartApp.run(Duration.ofMillis(500));
		assertEquals("1300", score("zhangsan"));
		ListView marks = (ListView) score.findViewById(R.id.attention_score_lv1);
		assertEquals(10, marks.getAdapter().getCount());

		// a row shows the question's reference, kept among the favourites
		tapRow(score, R.id.attention_score_lv1, 1);
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.attention_score_dialog_btn1).performClick();
		StartApp.run(Duration.ofMillis(800));
		assertEquals("收藏成功！", toast());
		assertEquals(1, BackendServer.store().where("question_favorites", "uid", "1001").size());
	}

	@Test
	public void eightQuestionsWithTheHintPackageClaimedAfterFourRight() throws Exception {
		AttentionScreens.login("zhangsan");
		AttentionMainActivity menu = AttentionScreens.menu();
		tap(menu, R.id.attention_main_btn3, 0);
		Activity coherent = follow(menu);
		assertEquals("1200", await(coherent, R.id.attention_dialog_smoney, "1200"));
		tap(coherent, R.id.button1, 0);
		AttentionAnswerActivity answer = follow(coherent);
		loaded(answer, R.id.textView1);

		// the package takes two wrong options away for 100 silver tickets
		tap(answer, R.id.attention_answer_package, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		StartApp.run(Duration.ofMillis(500));
		int enabled = 0;
		for (int id : OPTIONS) {
			enabled += answer.findViewById(id).isEnabled() ? 1 : 0;
		}
		assertEquals(2, enabled);
		assertEquals("1100", score("zhangsan"));

		for (int level = 1; level <= 4; level++) {
			if (level > 1) {
				tap(answer, R.id.attention_result_button2, 0); // 继续挑战
				assertEquals(String.valueOf(level), await(answer, R.id.title_number, String.valueOf(level)));
			}
			option(answer, OPTIONS, R.id.textView1, true).performClick();
			StartApp.run(Duration.ofMillis(300));
			assertEquals("恭喜您,回答正确！", text(answer, R.id.attention_result_textView11));
		}
		assertEquals("40", text(answer, R.id.attention_result_textView22));
		assertEquals("80", text(answer, R.id.attention_result_textView32));
		StartApp.run(Duration.ofMillis(500));
		assertEquals("恭喜您获得一次抽奖机会", toast()); // four right: a lottery chance
		assertEquals("4", BackendServer.store().find("users", "user_id", "1001").optString("user_chance_count"));

		tap(answer, R.id.attention_result_button3, 500); // 领奖
		Activity score = follow(answer);
		assertEquals("恭喜闯关成功！", text(score, R.id.attention_score_tv1));
		assertEquals("40", text(score, R.id.attention_score_congratulatetext12));
		assertEquals("1140", score("zhangsan"));
	}

	@Test
	public void thumbFeelingQuestionOfABusinessClassRightSpinsTheWheel() throws Exception {
		AttentionScreens.login("zhangsan");
		AttentionMainActivity menu = AttentionScreens.menu();
		tap(menu, R.id.attention_main_btn5, 0);
		Activity thumb = follow(menu);
		assertEquals("1200", await(thumb, R.id.attention_dialog_smoney, "1200"));
		tap(thumb, R.id.button1, 0);
		Activity classes = follow(thumb);
		tapRow(classes, R.id.attention_businessmodel_listview, 0); // 餐钦/酒吧/饼屋
		AttentionAnswerActivity answer = follow(classes);
		String question = loaded(answer, R.id.textView1);
		assertEquals("0", BackendServer.store().find("questions", "question_title", question).optString("question_business"));

		option(answer, OPTIONS, R.id.textView1, true).performClick();
		StartApp.run(Duration.ofMillis(300));
		assertEquals(View.VISIBLE, answer.findViewById(R.id.attention_ernie_lyt).getVisibility());
		tap(answer, R.id.attention_ernie_iv_start, 1000); // spin
		tap(answer, R.id.attention_ernie_iv_start, 0); // stop
		Dialog prize = AttentionScreens.dialogWith(R.id.attention_ernie_dialog_tv);
		String won = ((TextView) prize.findViewById(R.id.attention_ernie_dialog_tv)).getText().toString();
		assertTrue(won, won.matches("奖励(5|10|20|50)银票|感谢参与，谢谢您的支持！"));
		prize.findViewById(R.id.attention_ernie_dialog_btn).performClick();
		StartApp.run(Duration.ofMillis(300));
		assertEquals(View.VISIBLE, answer.findViewById(R.id.result).getVisibility());

		// 再来一次 asks the business class again
		tap(answer, R.id.attention_result_button2, 0);
		question = loaded(answer, R.id.textView1);
		assertEquals("0", BackendServer.store().find("questions", "question_title", question).optString("question_business"));
		assertFalse(answer.isFinishing());
	}

	@Test
	public void roundsRefuseWhatTheRulesForbidAndLoseWhatTheyLose() throws Exception {
		// logged out: the silver tickets can't be read and starting asks for a login
		AttentionMainActivity menu = AttentionScreens.menu();
		tap(menu, R.id.attention_main_btn1, 0);
		Activity quoridor = follow(menu);
		assertEquals("无法获取您的银票信息，请您登陆账户!", toast());
		tap(quoridor, R.id.button1, 0);
		Screens.next(LoginActivity.class);

		// a stake out of the rules, then one over the user's 80 silver tickets
		AttentionScreens.login("lisi");
		tap(menu, R.id.attention_main_btn2, 0);
		Activity bullMen = follow(menu);
		((EditText) bullMen.findViewById(R.id.editText1)).setText("30");
		tap(bullMen, R.id.button1, 0);
		assertEquals("请按规则输入的银票数量！", toast());
		((EditText) bullMen.findViewById(R.id.editText1)).setText("100");
		tap(bullMen, R.id.button1, 0);
		AttentionAnswerActivity answer = follow(bullMen);
		StartApp.run(Duration.ofMillis(800));
		ShadowAlertDialog refused = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("银票不足", refused.getTitle().toString());
		assertEquals("您的银票不足100张，无法参加本轮答题！", refused.getMessage().toString());

		// 80 silver tickets pay the fee of the eight questions, not the hint package
		tap(menu, R.id.attention_main_btn3, 0);
		Activity coherent = follow(menu);
		tap(coherent, R.id.button1, 0);
		answer = follow(coherent);
		loaded(answer, R.id.textView1);
		tap(answer, R.id.attention_answer_package, 0);
		assertEquals("您的余额不足!无法使用。", toast());

		// four wrong answers end a challenge and take the stake
		AttentionScreens.login("zhangsan");
		((EditText) bullMen.findViewById(R.id.editText1)).setText("50");
		tap(bullMen, R.id.button1, 0);
		answer = follow(bullMen);
		for (int number = 1; number <= 4; number++) {
			assertEquals(String.valueOf(number), await(answer, R.id.title_number, String.valueOf(number)));
			option(answer, OPTIONS, R.id.textView1, false).performClick();
			StartApp.run(Duration.ofMillis(100));
		}
		StartApp.run(Duration.ofMillis(1000));
		Activity score = follow(answer);
		assertEquals("很遗憾闯关失败！", text(score, R.id.attention_score_tv1));
		assertEquals("50", text(score, R.id.attention_score_congratulatetext12));
		assertEquals("1150", score("zhangsan"));

		// a wrong answer ends the eight questions and costs their fee of 50
		tap(menu, R.id.attention_main_btn3, 0);
		coherent = follow(menu);
		tap(coherent, R.id.button1, 0);
		answer = follow(coherent);
		loaded(answer, R.id.textView1);
		option(answer, OPTIONS, R.id.textView1, false).performClick();
		StartApp.run(Duration.ofMillis(500));
		assertEquals("太可惜了,挑战失败！", text(answer, R.id.attention_result_textView11));
		assertEquals("1100", score("zhangsan"));

		// so does the first question's time running out; that question is the one stored
		tap(menu, R.id.attention_main_btn3, 0);
		coherent = follow(menu);
		tap(coherent, R.id.button1, 0);
		answer = follow(coherent);
		loaded(answer, R.id.textView1);
		assertEquals("答题超时，挑战失败！", await(answer, R.id.attention_result_textView11, "答题超时，挑战失败！"));
		StartApp.run(Duration.ofMillis(500));
		List<JSONObject> answers = BackendServer.store().table("exam_answers");
		assertEquals("0", answers.get(answers.size() - 1).optString("ref"));
		assertEquals("1050", score("zhangsan"));

		// no answer from the server: the round can't load and the screen closes
		BackendServer.stop();
		tap(menu, R.id.attention_main_btn1, 0);
		quoridor = follow(menu);
		tap(quoridor, R.id.button1, 0);
		Activity classify = follow(quoridor);
		tapRow(classify, R.id.gridView1, 1);
		answer = follow(classify);
		StartApp.run(Duration.ofMillis(1500));
		assertEquals("网络异常，题目加载失败！", toast());
		assertTrue(answer.isFinishing());
	}
}
