/*
 * Static help screen for question release that sets and styles its title and gives its only button
 * an IntroductionsCloseListener.
 */
package com.torlevia.attention.ui;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.torlevia.R;

public class AttentionReleaseIntroductionsActivity extends Activity {

	private TextView titleView,subtitleView;
	private Button insButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.attention_release_introductions);
		
		titleView = (TextView) findViewById(R.id.textinstruction);
		subtitleView = (TextView) findViewById(R.id.textinstruction2);
		titleView.setText("发布关注说明");
		subtitleView.setText("发布关注说明");
		// Only titleView gets the thick stroked, fake-bold paint; subtitleView keeps the default
		// paint.
		TextPaint paint = titleView.getPaint();
		paint.setStrokeWidth((float) 3);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		paint.setFakeBoldText(true);
		
		insButton = (Button) findViewById(R.id.attention_rel_insbut);
		// The close listener receives this activity so it can act on it when the button is
		// pressed.
		insButton.setOnClickListener(new IntroductionsCloseListener(
				AttentionReleaseIntroductionsActivity.this));

	}

}
