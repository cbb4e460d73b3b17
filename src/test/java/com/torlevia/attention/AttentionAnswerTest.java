package com.torlevia.attention;

import static com.torlevia.attention.Screens.await;
import static com.torlevia.attention.Screens.loaded;
import static com.torlevia.attention.Screens.next;
import static com.torlevia.attention.Screens.option;
import static com.torlevia.attention.Screens.tap;
import static com.torlevia.attention.Screens.tapRow;
import static com.torlevia.attention.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.torlevia.R;
import com.torlevia.StartApp;
import com.torlevia.attention.ui.AttentionAnswerActivity;
import com.torlevia.attention.ui.AttentionMainActivity;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** Job 22: the attention menu and its answering modes 0 to 3 with timers, packages and the score page. */
@RunWith(RobolectricTestRunner.class)
public class AttentionAnswerTest {
	static final int[] OPTIONS = { R.id.attention_answer_button1, R.id.attention_answer_button2, R.id.attention_answer_button3, R.id.attention_answer_button4 };

	@Before
	public void prepare() throws Exception {
		Screens.prepare();
	}

	@After
	public void stop() {
		BackendServer.stop();
	}

	private static String score(String name) {
		return BackendServer.store().find("users", "user_name", name).optString("user_score");
	}

	@Test
	public void quizFromTheMainScreenOneQuestionARoundAndItsTimer() throws Exception {
		Screens.login("zhangsan");
		List<Activity> reached = StartApp.launch();
		Activity main = reached.get(reached.size() - 1);
		((ViewPager) main.findViewById(R.id.zqkj_page)).setCurrentItem(2);
		StartApp.run(Duration.ofMillis(300));
		main.findViewById(R.id.zqkj_page_attention_iv_enter).performClick();
		AttentionMainActivity menu = next(main);
		StartApp.run(Duration.ofMillis(800));

		tap(menu, R.id.attention_main_btn1, 0);
		Activity quoridor = next(menu);
		StartApp.run(Duration.ofMillis(800));
		assertEquals("1200", text(quoridor, R.id.attention_dialog_smoney));
		tap(quoridor, R.id.button1, 0);
		Activity classify = next(quoridor);
		tapRow(classify, R.id.gridView1, 0); // 食品安全
		AttentionAnswerActivity answer = next(classify);
		String first = loaded(answer, R.id.textView1);
		assertEquals("食品安全", text(answer, R.id.attention_textdown));
		assertEquals("20", text(answer, R.id.textView2));

		option(answer, OPTIONS, R.id.textView1, true).performClick();
		StartApp.run(Duration.ofMillis(800));
		assertTrue(text(answer, R.id.attention_result_textView11).matches("你的知识面真广！|你太有才了！|这个你也懂！！"));
		assertEquals("1202", score("zhangsan")); // a new question answered right: two silver tickets

		// again: the other question of the class, left until its time is up
		tap(answer, R.id.attention_result_button2, 800);
		String second = text(answer, R.id.textView1);
		assertTrue(!second.equals(first) && !second.isEmpty());
		assertEquals("答题超时，先交学费吧！", await(answer, R.id.attention_result_textView11, "答题超时，先交学费吧！"));
		assertEquals("1200", score("zhangsan"));
	}
}
