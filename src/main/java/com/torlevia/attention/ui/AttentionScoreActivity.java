/*
 * Results screen after a round. onCreate reads four string lists and the SMoney amount from the
 * launching intent and fills the list through ScoreListAdapter with a fade-and-scale layout
 * animation. It then picks the headline, sound and reward text from the type and Fcounts extras.
 * Closing the screen starts the R.raw.backgroud track through SoundManager.
 */
package com.torlevia.attention.ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextPaint;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.torlevia.R;
import com.torlevia.attention.common.SoundManager;

import java.util.ArrayList;

public class AttentionScoreActivity extends Activity {
	private TextView titleView, titleView2;
	private Button backButton, shareButton;
	private ListView scoreListView;
	private TextView congratulateText, congratulateText11, congratulateText12,
			congratulateText13;
	Dialog scoreDialog;

	public String resultType;

	private int failCount = 0;

	/**
	 * Replaced in onCreate by the intent's lists; getStringArrayListExtra returns null for a
	 * missing key, so these empty lists do not survive that case.
	 */
	ArrayList scoreList = new ArrayList();

	ArrayList infoList = new ArrayList();
	ArrayList linkList = new ArrayList();
	ArrayList idList = new ArrayList();

	Handler scoreHandler = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.attention_score);

		scoreList = getIntent().getStringArrayListExtra("scoreList");

		infoList = getIntent().getStringArrayListExtra("infoList");
		linkList = getIntent().getStringArrayListExtra("linkList");
		idList = getIntent().getStringArrayListExtra("idList");
		String sString = getIntent().getStringExtra("SMoney");

		titleView = (TextView) findViewById(R.id.attention_score_tv1);
		TextPaint paint = titleView.getPaint();
		paint.setStrokeWidth((float) 3);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		paint.setFakeBoldText(true);
		titleView2 = (TextView) findViewById(R.id.attention_score_tview1);
		backButton = (Button) findViewById(R.id.attention_score_btn1);
		shareButton = (Button) findViewById(R.id.attention_score_btn2);
		backButton.setOnClickListener(clickListener);
		shareButton.setOnClickListener(clickListener);

		scoreListView = (ListView) findViewById(R.id.attention_score_lv1);

		congratulateText = (TextView) findViewById(R.id.attention_score_congratulatetext);
		congratulateText11 = (TextView) findViewById(R.id.attention_score_congratulatetext11);
		congratulateText12 = (TextView) findViewById(R.id.attention_score_congratulatetext12);
		congratulateText13 = (TextView) findViewById(R.id.attention_score_congratulatetext13);

		// The adapter, dialog and item listener are attached only after the lists have been loaded
		// from the intent.
		scoreListView.setAdapter(new ScoreListAdapter(this));
		scoreDialog = new ScoreDialog(this, AttentionScoreActivity.this);
		scoreListView.setOnItemClickListener(new ScoreItemClickListener(this));

		// ListView动画设置
		AnimationSet set = new AnimationSet(true);
		Animation animation = new AlphaAnimation(0, 1.0f);// 渐变动画
		animation.setDuration(400);// 控制动画降下的时间ms
		animation.setInterpolator(new AccelerateDecelerateInterpolator());
		set.addAnimation(animation);
		// Scales from 0.9 to 1.1 on both axes; with Animation.ABSOLUTE the pivot is 0.5 pixel,
		// near the top-left corner rather than the item centre.
		animation = new ScaleAnimation(0.9f, 1.1f, 0.9f, 1.1f,
				Animation.ABSOLUTE, 0.5f, Animation.ABSOLUTE,
				0.5f);
		animation.setDuration(400);
		set.addAnimation(animation);
		// Each item starts 0.62 of the 400 ms duration, about 248 ms, after the previous one.
		LayoutAnimationController controller = new LayoutAnimationController(
				set, 0.62f);// 各列表项之间的动画延迟比例
		scoreListView.setLayoutAnimation(controller);

		// The type extra must be present; a value other than "1" or "2" leaves the layout's own
		// texts and plays no sound.
		resultType = getIntent().getStringExtra("type");
		if (resultType.equals("1")) {
			// A missing Fcounts falls back to the current failCount of 0, which counts as a
			// perfect round.
			failCount = getIntent().getIntExtra("Fcounts", failCount);
			if (failCount >= 4) { // 失败4次及以上
				// Example: Fcounts 4 shows the failure headline and the SMoney amount, in red, as
				// a cost.
				SoundManager.playSound(6, 0);
				titleView.setText("很遗憾闯关失败！");
				titleView2.setText("很遗憾闯关失败！");
				congratulateText.setText("太令人失望了,");
				congratulateText11.setText("先交学费 ");
				congratulateText12.setText(sString);
				congratulateText12.setTextColor(Color.RED);
				congratulateText13.setText(" 张银票。");
			} else {
				SoundManager.playSound(7, 0);
				titleView.setText("恭喜闯关成功！");
				titleView2.setText("恭喜闯关成功！");
				// Example: SMoney "5" with no failures shows 10, and with 1 to 3 failures shows 5;
				// parseInt throws if SMoney is not an integer string.
				String tempSmoney = sString;
				if (failCount == 0) { // 获得2倍银票
					tempSmoney = "" + Integer.parseInt(sString) * 2;
				}
				congratulateText.setText("恭喜，您真牛，");
				congratulateText11.setText("本轮共获得 ");
				congratulateText12.setText(tempSmoney);
				congratulateText13.setText(" 张银票奖励。");
			}
		} else if (resultType.equals("2")) { // 挑战成功
			SoundManager.playSound(7, 0);
			titleView.setText("恭喜闯关成功！");
			titleView2.setText("恭喜闯关成功！");
			congratulateText.setText("恭喜，您真牛，");
			congratulateText11.setText("本轮共获得 ");
			congratulateText12.setText(sString);
			congratulateText13.setText(" 张银票奖励。");
		}
	}

	/**
	 * Initialized at construction, before onCreate attaches it to the two buttons.
	 */
	private View.OnClickListener clickListener = new ScoreButtonListener(this);

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Starts the background track as this screen is destroyed.
		SoundManager.playTrack(R.raw.backgroud);
	}
}
