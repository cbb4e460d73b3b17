/*
 * Shows and posts comments for one company whose "company_name" extra becomes the title. onCreate
 * reads the extras, sends clicks on the send, back and refresh controls to this activity's
 * onClick, and starts a LoadMessagesTask. sendComment starts a SendCommentTask for non-empty
 * input. The refresh button toggles a timer: one press reloads and schedules a RefreshRunnable 60
 * seconds later, and the next press cancels it and reloads. onDestroy removes any pending run and
 * may send a broadcast.
 */
package com.torlevia.zqinfo.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torlevia.R;
import com.torlevia.zqinfo.content.MessageAdapter;
import com.torlevia.zqinfo.view.MyListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UserCommentGoodsActivity extends Activity implements
		android.view.View.OnClickListener {

	// 评论类别相关变量
	String fromClass = "";
	String companyName = "";
	String suppliersId = "";
	String aid = "";

	/**
	 * Refresh clears commentsA, commentsB and commentsC and resets pageB, while commentsD and
	 * pageA keep their values.
	 */
	List commentsA = new ArrayList();
	List commentsB = new ArrayList();
	List commentsC = new ArrayList();
	List commentsD = new ArrayList();

	int pageA = 0;
	int pageB = 0;

	Handler handler = new CommentHandler(this);
	private TextView titleView;
	MessageAdapter commentModel;
	EditText inputEdit;

	MyListView commentList;

	private ImageButton backButton;
	private ImageView sendButton;
	private Button refreshButton;

	/**
	 * True means no timer is scheduled: the next refresh press sets it to false and posts the
	 * delayed task, and the press after that sets it back and removes the task.
	 */
	private Boolean autoRefresh = true;

	Handler refreshHandler;
	private Runnable refreshTask;
	String commentText;

	com.torlevia.custom.LoadingDialog progressDialog;

	View.OnKeyListener keyListener = new EnterKeyListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ads_user_comment);
		titleView = (TextView) findViewById(R.id.ads_infromation_title);
		// All four extras are read without a null check, so the activity must be started with
		// extras.
		fromClass = this.getIntent().getExtras().getString("fromClass");
		companyName = this.getIntent().getExtras().getString("company_name");
		suppliersId = this.getIntent().getExtras().getString("suppliers_id");
		aid = this.getIntent().getExtras().getString("aid");
		titleView.setText(companyName);
		commentList = (MyListView) findViewById(R.id.listView);
		sendButton = (ImageView) findViewById(R.id.ll_infotab_send);
		sendButton.setOnClickListener(this);
		inputEdit = (EditText) findViewById(R.id.et_sendmessage);
		inputEdit.setOnKeyListener(keyListener);
		backButton = (ImageButton) findViewById(R.id.ads_comment_ib_return);
		refreshButton = (Button) findViewById(R.id.refresh_infromation);
		refreshButton.setOnClickListener(this);
		backButton.setOnClickListener(this);

		LayoutInflater layout = getLayoutInflater();
		View moreAdsLayout = layout.inflate(
				R.layout.ads_comments_more, null, false);

		LinearLayout moreAdsPosition = (LinearLayout) moreAdsLayout
				.findViewById(R.id.ads_merchants_list);

		moreAdsPosition
				.setOnClickListener(new ImportantAdsClickListener(this));
		// Loads the first batch of comments as soon as the screen is built.
		new LoadMessagesTask(this).execute(null, null, null);
	}

	@Override
	protected void onDestroy() {

		// This is true when fromClass is a suffix of "InfoTabActivity3", so both
		// "InfoTabActivity3" and "Activity3" send the broadcast, and a null fromClass throws.
		if ("InfoTabActivity3".endsWith(fromClass)) {
			Intent intent = new Intent(
					"com.torlevia.zqinfo.ui.readcomment");
			sendBroadcast(intent);
		}
		// refreshTask stays set after a manual cancel, so removeCallbacks may run again here;
		// removing a callback that is not queued has no effect.
		if (refreshTask != null) {
			refreshHandler.removeCallbacks(refreshTask);
		}
		super.onDestroy();

	}

	final void sendComment() {

		// An empty box only shows a toast, and nothing is sent.
		commentText = inputEdit.getText().toString();
		if (commentText.length() > 0) {

			// send
			new SendCommentTask(this).execute(null, null, null);
		} else {
			Toast.makeText(UserCommentGoodsActivity.this, "请输入发送内容！",
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_infotab_send:
			sendComment();

			break;

		case R.id.ads_comment_ib_return:

			finish();
			break;
		case R.id.refresh_infromation:

			// Going from true to false schedules the task once, 60 * 1000 = 60000 ms after this
			// press, on a Handler created anew for each such press.
			if (autoRefresh) {
				autoRefresh = false;
				refreshButton.setText("手动获取信息");

				progressDialog = new com.torlevia.custom.LoadingDialog(this, null);
				progressDialog.show();
				// Lists and pageB are reset before the reload, so the new load starts from page 0
				// with empty lists.
				commentsB.clear();
				commentsC.clear();
				commentsA.clear();
				pageB = 0;
				new LoadMessagesTask(this).execute(null, null, null);
				refreshHandler = new Handler();
				refreshTask = new RefreshRunnable(this);
				refreshHandler.postDelayed(refreshTask, 60 * 1000);
			} else {
				autoRefresh = true;
				// The pending run is removed before the reload, so the timer cannot fire after
				// switching back.
				if (refreshTask != null) {
					refreshHandler.removeCallbacks(refreshTask);
				}
				refreshButton.setText("自动获取信息");
				progressDialog = new com.torlevia.custom.LoadingDialog(this, null);
				progressDialog.show();
				commentsB.clear();
				commentsC.clear();
				commentsA.clear();
				pageB = 0;
				new LoadMessagesTask(this).execute(null, null, null);
			}
			break;
		default:
			break;
		}

	}

	@SuppressLint("SimpleDateFormat")
	static String getCurrentTime() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String time = format.format(new Date());
		return time;
	}
}
