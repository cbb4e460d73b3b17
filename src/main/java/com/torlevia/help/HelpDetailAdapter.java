/*
 * Feeds a help screen's list of question-and-answer rows from the activity's detailData, whose
 * first entry is a map holding the row list under "list". Each row is a map read by the keys
 * "quesion" and "answer". getCount and getView both read that nested list again on every call, so
 * changes to it appear at the next refresh. Row views are recycled through a HelpDetailViewHolder
 * stored as each view's tag.
 */
package com.torlevia.help;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torlevia.R;

import java.util.HashMap;
import java.util.List;

final class HelpDetailAdapter extends BaseAdapter {

	private Context context;
	final HelpDetailActivity activity;

	public HelpDetailAdapter(HelpDetailActivity helpdetailactivity,
			Context context) {
		activity = helpdetailactivity;
		this.context = context;
	}

	@Override
	public final int getCount() {
		// Only the first detailData entry is read; if it holds three rows under "list", the list
		// shows three items.
		return ((List) ((HashMap) activity.detailData.get(0)).get("list"))
				.size();
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(final int index, View view, ViewGroup viewgroup) {
		HelpDetailViewHolder helpdetailviewholder;
		// A new row is inflated only when the list supplies no recycled view; otherwise the holder
		// kept in the tag avoids repeating the findViewById lookups.
		if (view == null) {
			helpdetailviewholder = new HelpDetailViewHolder(activity);
			view = LayoutInflater.from(context).inflate(
					R.layout.helpdetaillistitem, null);
			helpdetailviewholder.questionView = (TextView) view
					.findViewById(R.id.helpdetail_question);
			helpdetailviewholder.answerView = (TextView) view
					.findViewById(R.id.helpdetail_answer);
			view.setTag(helpdetailviewholder);
		} else {
			helpdetailviewholder = (HelpDetailViewHolder) view.getTag();
		}
		// A missing key skips setText, so a recycled row keeps the text of the row it last showed.
		// The question is shown after three leading spaces, so "How?" becomes "   How?".
		if (((HashMap) ((List) ((HashMap) activity.detailData.get(0))
				.get("list")).get(index)).get("quesion") != null)
			helpdetailviewholder.questionView.setText((new StringBuilder())
					.append("   ")
					.append((String) ((HashMap) ((List) ((HashMap) activity.detailData
							.get(0)).get("list")).get(index)).get("quesion"))
					.toString());
		if (((HashMap) ((List) ((HashMap) activity.detailData.get(0))
				.get("list")).get(index)).get("answer") != null)
			helpdetailviewholder
					.answerView
					.setText((CharSequence) ((HashMap) ((List) ((HashMap) activity.detailData
							.get(0)).get("list")).get(index)).get("answer"));
		return view;
	}
}
