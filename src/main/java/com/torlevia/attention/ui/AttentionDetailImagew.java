/*
 * Shows one image, given by the imageUrl intent extra, with a progress bar while ImageLoadTask
 * loads it on a background thread. A receiver for the outTime action closes the screen on timeout.
 * It is registered in onCreate and unregistered in onDestroy before the superclass call. The back
 * button uses DetailCloseClickListener.
 */
package com.torlevia.attention.ui;

import android.app.Activity;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.torlevia.R;

public class AttentionDetailImagew extends Activity {

	private Button backButton;
	ProgressBar progressBar;
	String imageUrl = "";
	Drawable image = null;
	Handler uiHandler;

	ImageView imageView;
	AttentionDetailImagew$OutTimeReceiver outTimeReceiver = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.attention_detailimageview);

		// Becomes null if the extra is absent, replacing the empty default.
		imageUrl = this.getIntent().getStringExtra("imageUrl");

		outTimeReceiver = new AttentionDetailImagew$OutTimeReceiver(AttentionDetailImagew.this); // 创建receiver
		IntentFilter filter = new IntentFilter();// 创建IntentFilter
		filter.addAction("android.intent.action.outTime");// 添加Action
		registerReceiver(outTimeReceiver, filter);

		// Found before the load thread starts, so the thread's work can use these views.
		progressBar = (ProgressBar) findViewById(R.id.attention_detail_progressBar);
		imageView = (ImageView) findViewById(R.id.attention_detailimageView);

		backButton = (Button) findViewById(R.id.attention_detail_backbut);

		backButton.setOnClickListener(new DetailCloseClickListener(this));

		// The handler exists before the load starts, since the load thread posts to it.
		uiHandler = new DetailImageHandler(this);
		new Thread(new ImageLoadTask(this)).start();


	}

	@Override
	protected void onDestroy() {
		// Registered without condition in onCreate, so this call needs no null check.
		unregisterReceiver(outTimeReceiver);
		super.onDestroy();
	}

}
