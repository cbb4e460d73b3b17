/*
 * Settings screen whose music and sound toggles share one MusicToggleListener with the back
 * button. Each instance copies the static musicDefault and soundDefault into musicOn and soundOn
 * and picks each toggle's open or closed background from them. The statics live for the whole
 * process, so every new instance starts from whatever they currently hold.
 */
package com.torlevia.attention.ui;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.torlevia.R;

public class AttentionSetActivty extends Activity{

	private TextView titleView, titleView2;
	ToggleButton musicToggle, soundToggle;
	private Button goBackButton;

	boolean musicOn = true;
	boolean soundOn = true;
	/**
	 * Process-wide starting values, true until changed and read at every onCreate.
	 */
	public static boolean musicDefault = true;
	public static boolean soundDefault = true;
	
	private View.OnClickListener clickListener = new MusicToggleListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.attention_set);
		titleView = (TextView) findViewById(R.id.attenion_set_tv1);
		titleView2 = (TextView) findViewById(R.id.attenion_set_tv2);
		TextPaint paint = titleView.getPaint();
		paint.setStrokeWidth((float) 3);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		paint.setFakeBoldText(true);
		titleView.setText("设置");
		titleView2.setText("设置");

		goBackButton = (Button) findViewById(R.id.attention_set_goback);
		musicToggle = (ToggleButton) findViewById(R.id.toggleButton1);
		soundToggle = (ToggleButton) findViewById(R.id.toggleButton2);
		musicToggle.setOnClickListener(clickListener);
		soundToggle.setOnClickListener(clickListener);
		goBackButton.setOnClickListener(clickListener);
		
		musicOn = musicDefault;
		soundOn = soundDefault;
		
		// Only the background drawable reflects the state; the ToggleButton's checked state is not
		// set here.
		if (musicOn)
			musicToggle.setBackgroundResource(R.drawable.attention_music_open);
		else
			musicToggle.setBackgroundResource(R.drawable.attention_music_close);
		if (soundOn)
			soundToggle.setBackgroundResource(R.drawable.attention_music_open);
		else
			soundToggle.setBackgroundResource(R.drawable.attention_music_close);
	}
}
