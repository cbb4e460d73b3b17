/*
 * Shows a grid of twelve topic tags, a search field and two buttons. Both buttons share one
 * ClassifyButtonClickListener, and grid taps go to ClassifyItemClickListener; each one is given
 * this activity. openSearch starts AttentionSearchActivity and finishes this screen, so pressing
 * Back from search does not return here. The grid's cells come from ClassifyAdapter, also built
 * with this activity.
 */
package com.torlevia.attention.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.torlevia.R;

public class AttentionClassify extends Activity {
	private TextView titleView;
	private TextView subtitleView;
	private Button firstButton, secondButton;
	private EditText searchField;
	private GridView gridView;
	private String query = "";
	String lastQuery = "";
	private String sort = "";
	/**
	 * Twelve package-visible tag labels.
	 */
	String[] tags = new String[] { "食品安全", "交通旅游", "环境保护", "家居装饰", "IQ博士",
			"健康人生", "娱乐星闻", "重返校园", "时事法规", "IT通信", "工商金融", "更多关注" };

	/**
	 * Created when the field is initialized, before onCreate runs, and attached to both buttons
	 * later.
	 */
	private View.OnClickListener clickListener = new ClassifyButtonClickListener(
			this);

	public final void openSearch() {
		Intent intent = new Intent();

		// Explicit intent naming the target class.
		intent.setClass(AttentionClassify.this, AttentionSearchActivity.class);
		startActivity(intent);
		AttentionClassify.this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.attentionclassify);
		titleView = (TextView) findViewById(R.id.attention_release_tv);
		// Stroke plus fake bold thickens the title glyphs.
		TextPaint paint = titleView.getPaint();
		paint.setStrokeWidth(3);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		paint.setFakeBoldText(true);
		subtitleView = (TextView) findViewById(R.id.attention_release_tv2);

		titleView.setText("日积月累");
		subtitleView.setText("日积月累");

		gridView = (GridView) findViewById(R.id.gridView1);
		// 10 pixels of padding on each side.
		gridView.setPadding(10, 10, 10, 10);
		ClassifyAdapter gridAdapter = new ClassifyAdapter(this);
		gridView.setAdapter(gridAdapter);
		searchField = (EditText) findViewById(R.id.editText1);
		firstButton = (Button) findViewById(R.id.button1);
		secondButton = (Button) findViewById(R.id.button3);
		firstButton.setOnClickListener(clickListener);
		secondButton.setOnClickListener(clickListener);
		// Item taps are handled outside this class, with this activity passed in.
		gridView.setOnItemClickListener(new ClassifyItemClickListener(this));
	}

}
