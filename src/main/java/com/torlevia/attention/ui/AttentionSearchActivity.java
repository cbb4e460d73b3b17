/*
 * Search screen with a SearchClickListener on the search button and a ClassifyJumpListener on the
 * back button. Its SearchResultHandler is created when the activity is constructed. The hardware
 * back key opens AttentionClassify and finishes this screen.
 */
package com.torlevia.attention.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torlevia.R;

public class AttentionSearchActivity extends Activity {
	EditText searchEdit;
	Button searchButton;
	private Button backButton;
	TextView searchTitle;
	String keyword = "";
	String hint = "";
	/**
	 * Built in the field initializer, so it exists before onCreate and is bound to the main
	 * looper, the thread activities are constructed on.
	 */
	Handler searchHandler = new SearchResultHandler(
			AttentionSearchActivity.this);
	ProgressBar progressBar;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.attention_search);

		searchEdit = (EditText) findViewById(R.id.attent_search_edittext);
		searchButton = (Button) findViewById(R.id.attention_search);
		searchTitle = (TextView) findViewById(R.id.search_title);
		backButton = (Button) findViewById(R.id.search_back);
		progressBar = (ProgressBar) findViewById(R.id.prBar);
		searchButton.setOnClickListener(new SearchClickListener(
				AttentionSearchActivity.this));
		backButton.setOnClickListener(new ClassifyJumpListener(
				AttentionSearchActivity.this));

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			Intent intent = new Intent(AttentionSearchActivity.this,
					AttentionClassify.class);
			AttentionSearchActivity.this.startActivity(intent);
			AttentionSearchActivity.this.finish();
			break;
		}
		// Returns false for every key, back included, and never calls super, so no key gets the
		// default Activity handling here.
		return false;
	}
}
