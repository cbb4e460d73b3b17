/*
 * Fills a list with one row per fixed category title, each row holding a header button and a
 * container of video tiles taken from the map at the same position in classifyList. Each
 * classifyList entry is a HashMap whose "list" value is a List of per-video HashMaps read by the
 * keys image, time, title and id. Tapping a header opens the category through
 * ClassifyClickListener, and tapping a cover opens one video through VideoClickListener; both read
 * context and classifyList from this adapter.
 */
package com.torlevia.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlevia.R;
import com.torlevia.exchange.data.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ClassifyAdapter extends BaseAdapter {

	List classifyList = new ArrayList();

	private TextView headTitle, timeText, titleText;

	private ImageButton headButton;

	private ImageView coverImage;

	private LinearLayout itemContainer;

	Context context;

	/**
	 * The row count comes from this array rather than from classifyList, so classifyList must hold
	 * at least as many maps as there are titles (seven), or get throws for the later rows.
	 */
	private String[] classNames = {"时尚生活", "动漫童话", "笑笑趣味", "景点自游", "小屏课堂", "民间才艺", "娱乐ＭＶ"};

	ImageLoader imageLoader;

	public ClassifyAdapter(Context context, List classifyList) {
		this.context = context;
		this.classifyList = classifyList;
		imageLoader = new ImageLoader(context, 1);
	}

	@Override
	public int getCount() {
		return classNames.length;
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		// A fresh row is inflated on every call and the recycled view is ignored, so the tile
		// container always starts empty and tiles are never appended twice.
		View view = LayoutInflater.from(context).inflate(R.layout.video_classifylist_item, null);
		headTitle = (TextView) view.findViewById(R.id.video_classifylist_part_headtx);
		headButton = (ImageButton) view.findViewById(R.id.video_classifylist_part_headimb);
		itemContainer = (LinearLayout) view.findViewById(R.id.video_classifylist_item_hsv_view);
		headTitle.setText(classNames[arg0]);
		headButton.setOnClickListener(new ClassifyClickListener(this, arg0));
		// A category with no "list" value shows a placeholder message instead of tiles.
		if (((HashMap) classifyList.get(arg0)).get("list") == null) {
			TextView textview = new TextView(this.context);
			textview.setPadding(10, 10, 10, 10);
			textview.setTextSize(15);
			itemContainer.addView(textview);
			textview.setText("本类暂无视频信息！欢迎参与视频上传。");
			return view;
		}
		for (int j = 0; j < ((List) ((HashMap) classifyList.get(arg0)).get("list")).size(); j++) {
			LayoutInflater inflater = LayoutInflater.from(context);
			View view1 = inflater.inflate(R.layout.image_text_view, null);
			coverImage = (ImageView) view1.findViewById(R.id.videoclassify_imageView);
			timeText = (TextView) view1.findViewById(R.id.videoclassify_textView1);
			titleText = (TextView) view1.findViewById(R.id.videoclassify_textView2);
			// A missing image key leaves the layout's own cover, while an empty URL shows the
			// default drawable.
			if (((HashMap) ((List) ((HashMap) classifyList.get(arg0)).get("list")).get(j)).get("image") != null) {
				String url = ((String) ((HashMap) ((List) ((HashMap) classifyList.get(arg0)).get("list")).get(j)).get("image"))
						.toString();
				if (url.length() > 0) {
					imageLoader.displayImage(url, coverImage);
				} else {
					coverImage.setImageResource(R.drawable.ads_default_medium);
				}
			}
			coverImage.setScaleType(ImageView.ScaleType.FIT_XY);
			coverImage.setClickable(true);
			coverImage.setOnClickListener(new VideoClickListener(this, arg0, j));
			String time = ((String) ((HashMap) ((List) ((HashMap) classifyList.get(arg0)).get("list")).get(j)).get("time"))
					.toString();
			// The literal text "null" is shown as 05:00; the time value itself must be present,
			// since toString is called on it.
			if ("null".equals(time)) {
				time = "05:00";
			}
			timeText.setText(time);
			titleText.setText((CharSequence) (((HashMap) ((List) ((HashMap) classifyList
					.get(arg0)).get("list")).get(j)).get("title")));
			view1.setPadding(20, 20, 0, 20);
			itemContainer.addView(view1);
		}
		return view;
	}
}
