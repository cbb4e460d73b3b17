/*
 * Sets up the thumb-feeling entry dialog. It reuses the shared attention dialog layout, hides its
 * first row, fills the title, fee label and rules, and wires the start and close buttons. It then
 * creates ThumbFeelingHandler and starts LoadUserInfoTask on a new thread, and both are handed
 * this activity.
 */
package com.torlevia.attention.ui;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextPaint;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlevia.R;

import java.util.List;

/**
 * 拇指传情
 */
public class AttentionThumbFeelingActivity extends Activity {

	private Button startButton;
	private Button closeButton;
	private TextView titleText;
	private TextView titleText2;
	private TextView ruleTitle;
	private TextView rulesText;
	private TextView feeText;
	/**
	 * smoneyView, text, handler and itemList are package-private, so other classes in this package
	 * can read and write them.
	 */
	TextView smoneyView;
	private TextView xhMoneyView;
	private LinearLayout layoutLine;
	String text = "";
	Handler handler = null;
	List itemList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.attention_dialog);

		layoutLine = (LinearLayout) findViewById(R.id.lilayout1);
		layoutLine.setVisibility(View.GONE);

		titleText = (TextView) findViewById(R.id.textView1);
		titleText2 = (TextView) findViewById(R.id.text1);
		titleText.setText("拇指传情");
		titleText2.setText("拇指传情");

		feeText = (TextView) findViewById(R.id.attention_dialog_xuefei);
		feeText.setText("每题预交学费：");
		smoneyView = (TextView) findViewById(R.id.attention_dialog_smoney);

		xhMoneyView = (TextView) findViewById(R.id.attention_dialog_xhmoney);
		xhMoneyView.setText("0");

		// Stroking the glyphs 3 pixels wide with fill-and-stroke, plus fake bold, thickens the
		// title beyond the font's own weight.
		TextPaint tp = titleText.getPaint();
		tp.setStrokeWidth(3.0f);
		tp.setStyle(Paint.Style.FILL_AND_STROKE);
		tp.setFakeBoldText(true);

		ruleTitle = (TextView) findViewById(R.id.textView2);
		rulesText = (TextView) findViewById(R.id.textView4);
		ruleTitle.setText("规则：");
		// The rules require at least 10 silver notes to take part and allow at most 5 draws a day.
		rulesText.setText("1.参与时，帐户银票数不少于10张。\n"
				+ "2.每题只有一个正确答案。\n" + "3.回答正确，您将获得一次抽奖机会。\n"
				+ "4.回答错误，不扣除您的银票，但失去了抽奖机会。\n" + "5.您每天至多可获得5次抽奖机会。");

		startButton = (Button) findViewById(R.id.button1);
		startButton.setText("开始");
		startButton.setOnClickListener(new BusinessModelJumpListener(this));

		closeButton = (Button) findViewById(R.id.button2);
		closeButton.setOnClickListener(new ThumbFeelingCloseListener(this));

		// The handler exists before the fetch starts, since the fetch thread posts to it.
		handler = new ThumbFeelingHandler(this);
		new Thread(new LoadUserInfoTask(this)).start();

	};

}
