/*
 * Shows the rules dialog for an eight-question streak mode with a fixed 50-ticket fee, then loads
 * the user's account in the background. Start and close clicks go to CoherentAnswerClickListener
 * and CoherentCloseClickListener, and loadAccount runs UserInfoFetcher on a fresh thread, with
 * ScoreHandler as uiHandler. Without a login, a receiver registered here calls loadAccount once
 * the login broadcast arrives. onDestroy unregisters that receiver only if it was created. On
 * restart, message 1 goes to AttentionMainActivity's static handler.
 */
package com.torlevia.attention.ui;

import android.app.Activity;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextPaint;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torlevia.R;
import com.torlevia.ZQKJActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AttentionCoherentActivity extends Activity {
	private TextView titleView;
	private TextView subtitleView;
	private TextView titleView2;
	private TextView textView4;
	private Button startButton;
	private Button cancelButton;
	private LinearLayout linearLayout;
	TextView moneyView;
	private TextView xuefeiView;
	private TextView xuefeiView_money;

	private AttentionCoherentActivity$LoginReceiver loginReceiver = null;
	String userName = "";

	Handler uiHandler = null;
	/**
	 * Typed as a list of maps from String to Object.
	 */
	List<HashMap<String, Object>> itemList = new ArrayList();

	/**
	 * Each call starts another thread, so several login broadcasts mean several concurrent
	 * fetches.
	 */
	public final void loadAccount() {
		new Thread(new UserInfoFetcher(this)).start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.attention_dialog);

		linearLayout = (LinearLayout) findViewById(R.id.lilayout1);
		// 8 is View.GONE; this mode hides the row that the other dialog mode shows.
		linearLayout.setVisibility(8);
		titleView = (TextView) findViewById(R.id.textView1);
		subtitleView = (TextView) findViewById(R.id.text1);
		titleView2 = (TextView) findViewById(R.id.textView2);
		textView4 = (TextView) findViewById(R.id.textView4);
		moneyView = (TextView) findViewById(R.id.attention_dialog_smoney);

		xuefeiView = (TextView) findViewById(R.id.attention_dialog_xuefei);
		xuefeiView.setText("本轮需学费：");
		xuefeiView_money = (TextView) findViewById(R.id.attention_dialog_xhmoney);

		// The fee text is fixed at 50, the same figure as rule 5.
		xuefeiView_money.setText("50");

		titleView.setText("一气呵成");
		// Stroke plus fake bold thickens the title glyphs.
		TextPaint paint = titleView.getPaint();
		paint.setStrokeWidth(3);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		paint.setFakeBoldText(true);

		subtitleView.setText("一气呵成");

		titleView2.setText("规则：");
		textView4
				.setText("1.每轮共有8个题，每题获奖银票数逐级提高，答题时会显示当前奖励数,最高可达500张银票。\n"
						+ "2.每答一题，您可以选择继续或领奖，当您选择继续答题但答错了，您将会失去所有奖励。\n"
						+ "3.放弃继续答题选择领奖，您可以按当前显示的银票数获得奖励。\n"
						+ "4.每轮提供的锦囊只能使用一次。答对4题获得一次抽奖机会。\n"
						+ "5.每轮开始后，不论何种原因退出，您都会失去所有奖励，同时您还要支付50银票学费。请在答题前确保手机和网络等正常运行。");

		startButton = (Button) findViewById(R.id.button1);
		startButton.setText("开始");
		startButton.setOnClickListener(new CoherentAnswerClickListener(this));

		cancelButton = (Button) findViewById(R.id.button2);
		cancelButton.setOnClickListener(new CoherentCloseClickListener(this));

		// The handler exists before the fetch starts, since the fetch thread posts to it.
		uiHandler = new ScoreHandler(this);
		// When logged in, loginReceiver stays null and nothing needs unregistering later.
		if (ZQKJActivity.loggedIn) {
			loadAccount();
		} else {
			loginReceiver = new AttentionCoherentActivity$LoginReceiver(this);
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
