/*
 * Shows a titled list of business categories with a back button. The list gets its rows from
 * BusinessModelAdapter, and taps go to ClassifyItemClick; both are built with this activity. The
 * categories array is static and package-visible. The title is drawn thickened by giving its paint
 * a stroke and fake bold.
 */
package com.torlevia.attention.ui;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.torlevia.R;

public class AttentionBusinessModelClassify extends Activity {

	private TextView titleView, subtitleView;
	private Button backButton;
	/**
	 * Thirteen fixed category labels.
	 */
	static final String[] categories = new String[] { "餐钦/酒吧/饼屋",
			"娱乐/休闲/游戏", "服装/鞋包/日用品", "美容/美发/健身", "旅游/酒店/票务",
			"商场/超市/便利店", "数码/电脑/通讯", "家居/摄影/汽车", "教育/培训/文化",
			"母婴用品", "美食特产", "名品打折", "生活服务" };
	String searchText = "";

	private ListView listView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.attention_businessmodel_list);
		titleView = (TextView) findViewById(R.id.attention_businessmodel_tv);
		TextPaint paint = titleView.getPaint();
		paint.setStrokeWidth(3);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		paint.setFakeBoldText(true);
		subtitleView = (TextView) findViewById(R.id.attention_businessmodel_tv2);

		titleView.setText("拇指传情");
		subtitleView.setText("拇指传情");

		backButton = (Button) findViewById(R.id.attention_businessmodel_backbut);
		// The close handler receives this activity so it can act on it.
		backButton.setOnClickListener(new ClassifyCloseClick(
				this));

		listView = (ListView) findViewById(R.id.attention_businessmodel_listview);

		// Built with this activity.
		BusinessModelAdapter gridAdapter = new BusinessModelAdapter(this);

		listView.setAdapter(gridAdapter);
		// Row taps are handled outside this class, with this activity passed in.
		listView.setOnItemClickListener(new ClassifyItemClick(this));

	}

}
