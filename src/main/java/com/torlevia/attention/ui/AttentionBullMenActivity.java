/*
 * Shows the rules dialog for a quiz mode where each round stakes 50 to 150 tickets, then fetches
 * the account in the background. Start and close clicks go to BullMenStartClick and
 * BullMenCloseClick, and loadAccount runs BullMenInfoRunnable on a new thread. If the user is not
 * logged in, a receiver waits for the login broadcast and calls loadAccount then; onDestroy
 * unregisters it. On restart, message 1 goes to AttentionMainActivity's static handler.
 */
package com.torlevia.attention.ui;

import android.app.Activity;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextPaint;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torlevia.R;
import com.torlevia.ZQKJActivity;

import java.util.ArrayList;
import java.util.List;

public class AttentionBullMenActivity extends Activity {

	TextView moneyView;
	private TextView titleView, subtitleView, titleView2, textView4;;
	private Button startButton, cancelButton;
	private LinearLayout linearLayout, lilayout_cg;
	private AttentionBullMenActivity$LoginReceiver loginReceiver = null;
	EditText inputField;
	private String username = "";
	String userId = "";
	String userToken = "";
	Handler uiHandler = null;
	List itemList = new ArrayList();

	/**
	 * Each call starts a new thread, so repeated login broadcasts can run several fetches at once.
	 */
	public final void loadAccount() {
		new Thread(new BullMenInfoRunnable(this)).start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.attention_dialog);

		linearLayout = (LinearLayout) findViewById(R.id.lilayout1);
		linearLayout.setVisibility(View.VISIBLE);

		lilayout_cg = (LinearLayout) findViewById(R.id.attention_dialog_lilayout_cg);
		// 8 is View.GONE, so this layout takes no space until it is shown.
		lilayout_cg.setVisibility(8);

		titleView = (TextView) findViewById(R.id.textView1);
		subtitleView = (TextView) findViewById(R.id.text1);
		titleView2 = (TextView) findViewById(R.id.textView2);
		moneyView = (TextView) findViewById(R.id.attention_dialog_smoney);
		inputField = (EditText) findViewById(R.id.editText1);
		textView4 = (TextView) findViewById(R.id.textView4);

		titleView.setText("我是牛人");
		subtitleView.setText("我是牛人");
		// Stroke plus fake bold thickens the title glyphs.
		TextPaint paint = titleView.getPaint();
		paint.setStrokeWidth(3);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		paint.setFakeBoldText(true);

		titleView2.setText("规则：");
		textView4.setText("1.您得确保知识面很丰富。\n2.您自己选择冲关银票数，每轮最低50张，最高150张,当前帐号的银票数不低于冲关数。\n3.每轮共有10个题，必须答对7题以上才能通过，10题全部答对将获得双倍奖励，答错4道本轮结束，您冲关的银票交学费了。\n4.每轮开始后，不论何种原因退出，您都要按冲关银票数交学费，请在答题前确保手机和网络等正常运行。");
		startButton = (Button) findViewById(R.id.button1);
		startButton.setText("开始");
		startButton.setOnClickListener(new BullMenStartClick(this));

		cancelButton = (Button) findViewById(R.id.button2);
		cancelButton.setOnClickListener(new BullMenCloseClick(this));

		// The handler exists before the fetch starts, since the fetch thread posts to it.
		uiHandler = new AttentionBullMenHandler(this);
		// When already logged in no receiver is created, so loginReceiver stays null and onDestroy
		// skips unregistering.
		if (ZQKJActivity.loggedIn) {
			loadAccount();
		} else {

			loginReceiver = new AttentionBullMenActivity$LoginReceiver(this);
			IntentFilter mFilter = new IntentFilter();
			mFilter.addAction("android.intent.action.login");
			this.registerReceiver(this.loginReceiver, mFilter);
			// Duration 1 is Toast.LENGTH_LONG.
			Toast.makeText(this, "无法获取您的银票信息，请您登陆账户!", 1).show();
		}


	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (loginReceiver != null)
			unregisterReceiver(loginReceiver); // 解除Receiver
	}

	@Override
	protected void onRestart() {
		super.onRestart();

		// Sent on every restart; what message 1 does is decided by the main screen's handler.
		AttentionMainActivity.mainHandler
				.sendEmptyMessage(1);
	}

}
