/*
 * Message-board screen that lists suggestions, switches between all of them and the user's own
 * with two tab buttons, and submits new text. Listing runs through SuggestListTask and submitting
 * through SuggestSubmitTask, each after a LoadingDialog is shown. The tasks, SuggestHandler and
 * SuggestKeyListener get this activity, whose package-level fields such as suggestionType,
 * pageNumber and the displayed and pending lists hold the state between loads. A tab switch sets
 * the type, empties both lists and sets pageNumber to 1 before reloading.
 */
package com.torlevia.account.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.torlevia.R;
import com.torlevia.custom.LoadingDialog;
import com.torlevia.zqinfo.content.MessageAdapter;
import com.torlevia.zqinfo.view.MyListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SuggestActivity extends Activity implements View.OnClickListener {
	List suggestions = new ArrayList();
	EditText messageEdit;
	/**
	 * Set from the edit field each time sendSuggestion runs, before the length check and the task
	 * start.
	 */
	String messageText;
	private ImageButton returnButton;
	private Button myButton, allButton;
	MessageAdapter userInfo;
	List displayed = new ArrayList();
	List pending = new ArrayList();
	/**
	 * Starts as "allsuggestion" to match the first load in onCreate; the tab buttons set
	 * "mysuggestion" or "allsuggestion".
	 */
	String suggestionType = "allsuggestion";
	int pageStart = 0;
	/**
	 * Set back to 1 on every tab switch, before the new list load starts.
	 */
	int pageNumber = 1;
	private Boolean loading = true;
	/**
	 * Replaced by a new dialog on every load or submit, so only the latest one is referenced here.
	 */
	LoadingDialog progressDialog;
	List cache = new ArrayList();
	MyListView listView;
	private ImageView sendButton;

	/* 键盘事件监听 */
	View.OnKeyListener keyListener = new SuggestKeyListener(this);
	Handler handler = new SuggestHandler(this);

	/**
	 * Formats the device's current time in its default time zone as year-month-day
	 * hour:minute:second, with a new formatter on each call.
	 */
	static String getCurrentTime() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/* 提交新留言 */
	final void sendSuggestion() {
		messageText = messageEdit.getText().toString();
		// Only an empty field is refused with a toast; text made of spaces passes the length check
		// and is sent.
		if (this.messageText.length() > 0) {
			progressDialog = new LoadingDialog(SuggestActivity.this, "请稍候");
			progressDialog.show();
			new SuggestSubmitTask(SuggestActivity.this).execute(null, null,
					null);
		} else {
			Toast.makeText(SuggestActivity.this, "请输入发送内容！",
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.suggestview_ib_return:
			finish();
			break;
		case R.id.suggestview_send:
			sendSuggestion();
			break;
		case R.id.suggestview_all:
			// The pressed background marks the active tab and the blue one the other; the "my"
			// branch below swaps them.
			allButton.setBackgroundResource(R.drawable.music_top_press);
			myButton.setBackgroundResource(R.drawable.music_top_blue);
			suggestionType = "allsuggestion";
			// Both lists are emptied before the reload so rows of the other tab are not kept
			// alongside the new ones.
			if (displayed.size() > 0) {
				displayed.clear();
			}
			if (pending.size() > 0) {
				pending.clear();
			}
			pageNumber = 1;
			// List loads pass a null dialog message, while submitting passes "请稍候".
			progressDialog = new LoadingDialog(SuggestActivity.this, null);
			progressDialog.show();
			new SuggestListTask(SuggestActivity.this).execute(null, null, null);
			break;
		case R.id.suggestview_my:
			myButton.setBackgroundResource(R.drawable.music_top_press);
			allButton.setBackgroundResource(R.drawable.music_top_blue);
			suggestionType = "mysuggestion";
			if (displayed.size() > 0) {
				displayed.clear();
			}
			if (pending.size() > 0) {
				pending.clear();
			}
			pageNumber = 1;
			progressDialog = new LoadingDialog(SuggestActivity.this, null);
			progressDialog.show();
			new SuggestListTask(SuggestActivity.this).execute(null, null, null);
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.suggestview);

		// 取得列表控件
		listView = (MyListView) this.findViewById(R.id.suggestview_listView);

		// 设置发送按钮的监听器
		sendButton = (ImageView) this.findViewById(R.id.suggestview_send);
		this.sendButton.setOnClickListener(this);

		// 取得留言编辑控件
		messageEdit = (EditText) this
				.findViewById(R.id.suggestview_et_sendmessage);
		this.messageEdit.setOnKeyListener(keyListener);
		// 取得返回按钮，并设置监听器
		returnButton = (ImageButton) this
				.findViewById(R.id.suggestview_ib_return);

		// 取得“我的留言”,并设置其监听器
		myButton = (Button) this.findViewById(R.id.suggestview_my);
		this.myButton.setOnClickListener(this);

		// 取得“全部留言”,并设置其监听器
		allButton = (Button) this.findViewById(R.id.suggestview_all);
		this.allButton.setOnClickListener(this);

		this.returnButton.setOnClickListener(this);

		// The first load starts only at the end of onCreate, after every view and listener is set
		// up, and uses the default "allsuggestion" type with page 1.
		progressDialog = new LoadingDialog(SuggestActivity.this, null);
		progressDialog.show();
		new SuggestListTask(SuggestActivity.this).execute(null, null, null);

	}
}
