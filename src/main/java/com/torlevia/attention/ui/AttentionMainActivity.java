/*
 * Hub screen whose back button and eight game buttons share one MainClickListener, while openGame
 * sends users who are not logged in to LoginActivity and otherwise picks a target screen by index
 * on one reused Intent. onCreate registers two broadcast receivers, schedules MusicRunnable half a
 * second later and publishes a MainHandler through the static mainHandler. That handler receives
 * message 1 when this screen or AttentionQuoridorActivity restarts. onDestroy unregisters the
 * receivers and pauses music, while the back key stops music, releases the shared SoundPool and
 * finishes.
 */
package com.torlevia.attention.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.torlevia.R;
import com.torlevia.ZQKJActivity;
import com.torlevia.account.ui.LoginActivity;
import com.torlevia.account.ui.Phonevalidate;
import com.torlevia.attention.common.SoundManager;

public class AttentionMainActivity extends Activity {
	private Button backButton, firstButton, secondButton, thirdButton,
			fourthButton, fifthButton, sixthButton, seventhButton, eighthButton;
	/**
	 * Created once in onCreate and reused by every openGame call, so extras such as unitype stay
	 * on it for later launches.
	 */
	Intent intent;
	Context context;
	private StopMusicReceiver stopMusicReceiver;
	private CloseDialogReceiver closeDialogReceiver;
	/**
	 * Static and also read by AttentionQuoridorActivity.onRestart; each onCreate replaces it with
	 * a handler bound to the newest instance.
	 */
	public static Handler mainHandler = null;
	public String selectedUnityType = "";
	private Boolean flag = true;
	private AttentionDetailImagew$OutTimeReceiver outTimeReceiver;

	// 未登录时跳转到登录页，否则按序号打开对应页面
	static void openGame(AttentionMainActivity activity, int index) {
		if (!ZQKJActivity.loggedIn) {
			activity.intent.setClass(activity, LoginActivity.class);
		} else {
			// The click sound plays only on the logged-in path.
			SoundManager.playSound(5, 0);
			switch (index) {
			case 0:
				activity.intent.setClass(activity,
						AttentionQuoridorActivity.class);
				break;
			case 1:
				activity.intent.setClass(activity,
						AttentionBullMenActivity.class);
				break;
			case 2:
				activity.intent.setClass(activity,
						AttentionCoherentActivity.class);
				break;
			case 3:
				activity.intent.setClass(activity,
						AttentionThumbFeelingActivity.class);
				break;
			case 4:
				activity.selectedUnityType = ZQKJActivity.userPhone;
				// A userPhone (phone validation state) of "0" opens Phonevalidate instead of the
				// release screen.
				if (activity.selectedUnityType.equals("0")) {
					activity.intent.setClass(activity, Phonevalidate.class);
					break;
				}
				activity.intent.setClass(activity,
						AttentionReleaseActivity.class);
				break;
			case 5:
				activity.intent.putExtra("unitype", "1");
				activity.intent.setClass(activity,
						AttentionUnityListActivity.class);
				break;
			// An unmatched index leaves the class set by an earlier call unchanged.
			default:
				break;
			}
		}
		// Runs on both branches, launching either LoginActivity or the chosen screen.
		activity.startActivity(activity.intent);
	}

	static void stopMusicIfPlaying() {
		if (SoundManager.player != null && SoundManager.player.isPlaying())
			SoundManager.pauseMusic();
	}

	/**
	 * Field initializers run during construction, before onCreate, so the listener exists when the
	 * buttons are wired.
	 */
	private View.OnClickListener clickListener = new MainClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.attention_main);
		context = this;
		intent = new Intent();
		// 初始化组件
		backButton = (Button) findViewById(R.id.attention_main_goback);
		firstButton = (Button) findViewById(R.id.attention_main_btn1);
		secondButton = (Button) findViewById(R.id.attention_main_btn2);
		thirdButton = (Button) findViewById(R.id.attention_main_btn3);
		fourthButton = (Button) findViewById(R.id.attention_main_btn4);
		fifthButton = (Button) findViewById(R.id.attention_main_btn5);
		sixthButton = (Button) findViewById(R.id.attention_main_btn6);
		seventhButton = (Button) findViewById(R.id.attention_main_btn7);
		eighthButton = (Button) findViewById(R.id.attention_main_btn8);
		backButton.setOnClickListener(clickListener);
		firstButton.setOnClickListener(clickListener);
		secondButton.setOnClickListener(clickListener);
		thirdButton.setOnClickListener(clickListener);
		fourthButton.setOnClickListener(clickListener);
		fifthButton.setOnClickListener(clickListener);
		sixthButton.setOnClickListener(clickListener);
		seventhButton.setOnClickListener(clickListener);
		eighthButton.setOnClickListener(clickListener);

		stopMusicReceiver = new StopMusicReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.torlevia.attention.ui.stopmusic");
		registerReceiver(stopMusicReceiver, filter);
		closeDialogReceiver = new CloseDialogReceiver(this);
		filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);// 创建receiver用来接收类似于用户前后切换表示屏幕休眠时在主页的广播
		// The same filter still holds the stopmusic action, so closeDialogReceiver is registered
		// for that action as well as ACTION_CLOSE_SYSTEM_DIALOGS.
		registerReceiver(closeDialogReceiver, filter);

		// Posts MusicRunnable to a Handler on the main looper, to run 500 ms after onCreate.
		new Handler().postDelayed(new MusicRunnable(this), 500);

		mainHandler = new MainHandler(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (stopMusicReceiver != null) {
			unregisterReceiver(stopMusicReceiver);
		}
		if (closeDialogReceiver != null) {
			unregisterReceiver(closeDialogReceiver);
		}
		// Only pauses music that is already playing, whereas the back-key exit stops it.
		stopMusicIfPlaying();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean b = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Unlike onDestroy, this path stops music, releases the shared SoundPool and resets
			// playCount before finishing; back returns false and only other keys reach super.
			if (SoundManager.player != null && SoundManager.player.isPlaying()) {
				SoundManager.stopMusic();
			}
			SoundManager.soundPool.release();
			SoundManager.playCount = 0;
			if( outTimeReceiver != null){
				unregisterReceiver(outTimeReceiver);
			}
			AttentionMainActivity.this.finish();
			break;
		default:
			b = super.onKeyDown(keyCode, event);
			break;
		}
		return b;
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Tells the static MainHandler, with code 1, that this screen has been restarted.
		mainHandler.sendEmptyMessage(1);
	}

	@Override
	protected void onResume() {
		super.onResume();
		
	}
	@Override
	protected void onStop() {
		super.onStop();
	}
}
