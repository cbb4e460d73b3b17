/*
 * Pre-game dialog for the quiz: onCreate fills the title and rules, wires the start and cancel
 * buttons and creates QuoridorHandler. Then, if logged in, it starts the user-info fetch at once;
 * otherwise it registers a receiver and waits for a login broadcast to start it. startLoginWait
 * runs UserInfoRunnable on a new background thread. On restart the main hub's handler gets message
 * 1.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torlevia.R;
import com.torlevia.ZQKJActivity;

import java.util.ArrayList;
import java.util.List;

public class AttentionQuoridorActivity extends Activity {
	private TextView titleText, titleShadowText, rulesLabel, rulesText;
	private Button startButton, cancelButton;
	private LinearLayout dialogLayout;
	private TextView xuefeiText, xhmoneyText, text13;
	TextView smoneyText;
	private AttentionQuoridorActivity$LoginReceiver loginReceiver = null;

	String accountName = "";
	String pendingMessage;
	Handler quoridorHandler = null;
	List questionList = new ArrayList();

	/**
	 * Starts a fresh thread on each call; nothing here stops or joins an earlier one.
	 */
	public final void startLoginWait() {
		Thread thread = new Thread(new UserInfoRunnable(AttentionQuoridorActivity.this));
		thread.start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.attention_dialog);

		dialogLayout = (LinearLayout) findViewById(R.id.lilayout1);
		// onCreate hides the dialog body and the xuefei, xhmoney and text13 views; nothing in this
		// class shows them again.
		dialogLayout.setVisibility(View.GONE);
		titleText = (TextView) findViewById(R.id.textView1);
		titleShadowText = (TextView) findViewById(R.id.text1);
		titleText.setText("日积月累");
		titleShadowText.setText("日积月累");
		xuefeiText = (TextView) findViewById(R.id.attention_dialog_xuefei);
		xuefeiText.setVisibility(View.GONE);
		smoneyText = (TextView) findViewById(R.id.attention_dialog_smoney);
		xhmoneyText = (TextView) findViewById(R.id.attention_dialog_xhmoney);
		xhmoneyText.setVisibility(View.GONE);
		text13 = (TextView) findViewById(R.id.attention_dialog_text13);
		text13.setVisibility(View.GONE);

		// Stroke width 3 with FILL_AND_STROKE and fake bold thickens the title glyphs; only
		// titleText is styled, not its shadow copy.
		TextPaint paint = titleText.getPaint();
		paint.setStrokeWidth((float) 3);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		paint.setFakeBoldText(true);
		rulesLabel = (TextView) findViewById(R.id.textView2);
		rulesText = (TextView) findViewById(R.id.textView4);
		rulesLabel.setText("规则：");
		rulesText.setText("1.每题只有一个正确答案。\n2.新题回答正确，您将获得2张银票；回答错误，您将付出2张银票。\n3.旧题回答正确，不奖励银票；回答错误，您将付出2张银票。\n4.无论何种原因中止答题，您的帐号都会减少2银票，请确保在手机和网络等环境正常的情况下答题。\n5.查看参考资料每次需要5张银票。");
		startButton = (Button) findViewById(R.id.button1);
		startButton.setText("开始");
		startButton.setOnClickListener(new QuoridorClickListener(
				AttentionQuoridorActivity.this));
		cancelButton = (Button) findViewById(R.id.button2);
		cancelButton.setOnClickListener(new FinishClickListener(
				AttentionQuoridorActivity.this));

		// The handler exists before the fetch starts, since the fetch thread posts to it.
		quoridorHandler = new QuoridorHandler(AttentionQuoridorActivity.this);
		if (ZQKJActivity.loggedIn) {
			this.startLoginWait();
		} else {
			// Registered only when not logged in, which is the only case onDestroy has to
			// unregister; loginReceiver stays null otherwise.
			loginReceiver = new AttentionQuoridorActivity$LoginReceiver(this);
			IntentFilter ii = new IntentFilter();
			ii.addAction("android.intent.action.login");
			registerReceiver(loginReceiver, ii);
			Toast.makeText(AttentionQuoridorActivity.this, "无法获取您的银票信息，请您登陆账户!",
					Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (loginReceiver != null) {
			unregisterReceiver(loginReceiver);
		}
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		// Depends on AttentionMainActivity having created mainHandler, which is static and null
		// until then.
		AttentionMainActivity.mainHandler.sendEmptyMessage(1);
	}
}
