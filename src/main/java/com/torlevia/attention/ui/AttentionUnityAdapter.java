/*
 * Binds a list of string-keyed maps to ListView rows, showing either favourite entries or
 * submitted questions depending on listType. Each inflated row keeps a view holder in its tag for
 * later reuse. Each row's view id is set to listType, and UnityItemClickListener switches on that
 * id to choose what a tap does.
 */
package com.torlevia.attention.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torlevia.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class AttentionUnityAdapter extends BaseAdapter {
	private List items = new ArrayList();
	private LayoutInflater inflater;
	/**
	 * 0 renders favourite rows and 1 renders submitted-question rows; any other value leaves the
	 * row's text as it was last bound.
	 */
	private int listType = 0;
	final AttentionUnityListActivity activity;
	public AttentionUnityAdapter(AttentionUnityListActivity activity,List data,Context context, int listTypeFlag) {
		this.activity = activity;
		this.items = data;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		listType = listTypeFlag;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView,
			ViewGroup parent) {
		AttentionUnityViewHolder holder;
		// general ListView optimization code
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.attention_unity_lv_item, null);

			// The holder caches the three TextViews, so findViewById runs once per inflated row
			// rather than on every bind.
			holder = new AttentionUnityViewHolder(this);
			holder.numberView = (TextView) convertView
					.findViewById(R.id.attention_unity_lv_item_num);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.attention_unity_lv_item_title);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.attention_unity_lv_item_time);
			convertView.setTag(holder);
		} else
			holder = (AttentionUnityViewHolder) convertView.getTag();

		switch (listType) {
		case 0:
			holder.numberView.setText((position + 1) + ".");
			holder.titleView.setText((CharSequence) ((Map) items.get(position)).get("qtfavorite_title"));
			holder.timeView.setText("收藏于："+(String) ((Map) items.get(position)).get("qtfavorite_create_time"));
			break;
		case 1:
			holder.numberView.setText((position + 1) + ".");
			holder.titleView.setText((CharSequence) ((Map) items.get(position)).get("question_title"));
			String tempString = "";
			// question_status must be a numeric string, or parseInt throws. Values outside 0–3
			// leave the status label empty.
			int status = Integer.parseInt((String) ((Map) items.get(position)).get("question_status"));
			switch (status){
			case 0:
				tempString = "待审核";
				break;
			case 1:
				tempString = "已通过";
				break;
			case 2:
				tempString = "未通过";
				break;
			case 3:
				tempString = "已关闭";
				break;
			}
			// EDITABLE is needed so that getEditableText below returns a buffer that can take a
			// colour span.
			holder.timeView.setText(tempString+"         发表于："+(String) ((Map) items.get(position)).get("question_create_time"), TextView.BufferType.EDITABLE);
			// Every status except approved paints characters 0–3 red; each of these labels is
			// three characters long, so the span covers exactly the label.
			if (tempString.equals("待审核")||tempString.equals("未通过")||tempString.equals("已关闭")){
				ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
				holder.timeView.getEditableText().setSpan(redSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			break;
		}

		// UnityItemClickListener reads this id to decide between handling a favourite and opening
		// question details.
		convertView.setId(listType);

		return convertView;
	}

}
