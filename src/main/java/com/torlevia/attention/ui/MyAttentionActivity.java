/*
 * Shows the details of one question. onCreate reads the id from the questionid extra and thickens
 * the title. It then finds the text views for the question, its status and reason, wires the back
 * button, and starts QuestionDetailTask last. The views and string fields are left for code in
 * this package to fill.
 */
package com.torlevia.attention.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.torlevia.R;

public class MyAttentionActivity extends Activity {
	private TextView titleView;
	private TextView titleView2;
	TextView questionView1;
	TextView statusView;
	TextView reasonView;
	TextView questionView2;
	TextView questionView3;
	TextView questionView4;
	TextView questionView5;
	TextView questionView6;
	TextView questionView7;
	TextView questionView8;
	TextView questionView9;
	TextView questionView10;
	private Button backButton;
	/**
	 * The detail strings start as empty strings, not null, and are package-private so other
	 * classes here can set them.
	 */
	String questionId = "";
	String showNumbers = "";
	String questionStatus = "";
	String questionReason = "";
	String questionType = "";
	String questionTitle = "";
	String optionA = "";
	String optionB = "";
	String optionC = "";
	String optionD = "";
	String questionAnswer = "";
	String questionReference = "";
	String questionLink = "";
	/**
	 * Twelve category labels in a fixed order.
	 */
	String[] categoryNames = { "食品安全", "交通旅游", "环境保护", "家居装饰", "IQ博士", "健康人生",
			"娱乐星闻", "重返校园", "时事法规", "IT通信", "工商金融", "更多关注" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.myattention);
		Intent intent = getIntent();
		// When the extra is absent this is null, replacing the empty default.
		questionId = intent.getStringExtra("questionid");
		titleView = (TextView) findViewById(R.id.myattentoin_release_tv);
		titleView2 = (TextView) findViewById(R.id.myattentoin_release_tv2);
		titleView.setText("我的关注");
		titleView2.setText("我的关注");
		TextPaint tp = titleView.getPaint();
		tp.setStrokeWidth(3.0f);
		tp.setStyle(Paint.Style.FILL_AND_STROKE);
		tp.setFakeBoldText(true);

		questionView1 = (TextView) findViewById(R.id.myattentoin_tv1);

		statusView = (TextView) findViewById(R.id.myattentoin_status);
		reasonView = (TextView) findViewById(R.id.myattentoin_reason);

		questionView2 = (TextView) findViewById(R.id.myattentoin_tv2);
		questionView3 = (TextView) findViewById(R.id.myattentoin_tv3);
		questionView4 = (TextView) findViewById(R.id.myattentoin_tv4);
		questionView5 = (TextView) findViewById(R.id.myattentoin_tv5);
		questionView6 = (TextView) findViewById(R.id.myattentoin_tv6);
		questionView7 = (TextView) findViewById(R.id.myattentoin_tv7);
		questionView8 = (TextView) findViewById(R.id.myattentoin_tv8);
		questionView9 = (TextView) findViewById(R.id.myattentoin_tv9);
		questionView10 = (TextView) findViewById(R.id.myattentoin_tv10);

		backButton = (Button) findViewById(R.id.myattention_gobckbtn);
		backButton.setOnClickListener(new MyAttentionBackListener(this));

		// The task gets no arguments and starts only after every view has been found.
		new QuestionDetailTask(this).execute(new String[0]);
	}
}
