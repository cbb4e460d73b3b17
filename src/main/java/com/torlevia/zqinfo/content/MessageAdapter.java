/*
 * Binds one parsed response to chat-style rows in one of two modes fixed at construction.
 * "message" rows show a single text on the left or right, and any other type is treated as
 * feedback, with the user's content on the left and the reply on the right. As in AdsListAdapter,
 * element 0 holds a "status" list and an item "list", and rows are counted only when the first
 * status is "1". Rows are inflated once and their views cached in a ChatViewHolder tag.
 */
package com.torlevia.zqinfo.content;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlevia.R;

import java.util.HashMap;
import java.util.List;

public final class MessageAdapter extends BaseAdapter   {
	@SuppressWarnings("rawtypes")
	private List data = null;
	private LayoutInflater inflater;
	/**
	 * Chooses field names and display mode for every row; it never changes, so a recycled row is
	 * always rebound in the same mode.
	 */
	private String type = "";
	@SuppressWarnings("rawtypes")
	public MessageAdapter(Context context, List imagesList, String type) {
		this.data = imagesList;
		this.inflater = LayoutInflater.from(context);
		this.type = type;
	}

	@Override
	public final int getCount() {
		if ((this.data.size() <= 0)
				|| !"1".equals(((HashMap) ((List) ((HashMap) this.data.get(0))
						.get("status")).get(0)).get("status"))) {
			return 0;
		}
		return ((List) ((HashMap) this.data.get(0)).get("list")).size();
	}

	@Override
	public final Object getItem(int position) {
		return this.data.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		ChatViewHolder holder = null;
		String sendTime = "";
		String replyTime = "";
		String content = "";
		String reply = "";
		String msgSendFrom = "";
		
		// Values are read by mode before the view is set up; a key missing from the item map gives
		// null, not the empty defaults.
		if("message".equals(type)){
			//消息
			content = (String) ((HashMap) ((List) ((HashMap) this.data.get(0))
					.get("list")).get(position)).get("msg_content");
			sendTime = (String) ((HashMap) ((List) ((HashMap) this.data.get(0))
				.get("list")).get(position)).get("msg_create_time");
			msgSendFrom = (String) ((HashMap) ((List) ((HashMap) this.data.get(0))
				.get("list")).get(position)).get("msg_send_from");
		}else {
			//反馈
			content = (String) ((HashMap) ((List) ((HashMap) this.data.get(0))
					.get("list")).get(position)).get("content");
			sendTime = (String) ((HashMap) ((List) ((HashMap) this.data.get(0))
					.get("list")).get(position)).get("create_time");
			reply = (String) ((HashMap) ((List) ((HashMap) this.data.get(0))
					.get("list")).get(position)).get("reply");
			replyTime = (String) ((HashMap) ((List) ((HashMap) this.data.get(0))
					.get("list")).get(position)).get("reply_time");
		}
		
		if (convertView == null) {
			view = this.inflater.inflate(R.layout.chatting_item_msg_text_left, null);
			holder = new ChatViewHolder();
			holder.contentLayout = (LinearLayout) view.findViewById(R.id.tv_chatcontent_lilyt_bg);
			holder.sendTime = (TextView) view.findViewById(R.id.tv_sendtime);
			holder.replyTime = (TextView) view.findViewById(R.id.tv_replytime);
			holder.leftText = (TextView) view.findViewById(R.id.tv_chatcontent_left);
			holder.rightText = (TextView) view.findViewById(R.id.tv_chatcontent_right);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ChatViewHolder) view.getTag();
			
		}

		if("message".equals(type)){
			//消息
			holder.contentLayout.setBackgroundColor(Color.parseColor("#ffffff"));
			// A msg_send_from of "1" puts the text in the left view; any other value, including
			// null, puts it on the right.
			if("1".equals(msgSendFrom)){
				holder.leftText.setVisibility(View.VISIBLE);
				holder.leftText.setText(content);
				holder.rightText.setVisibility(View.GONE);
			}else {
				holder.rightText.setVisibility(View.VISIBLE);
				holder.rightText.setText(content);
				holder.leftText.setVisibility(View.GONE);
			}
			holder.sendTime.setText(sendTime);
			holder.replyTime.setVisibility(View.GONE);
		}else {
			//反馈
			holder.leftText.setText(content);
			// Feedback fields are hidden when empty or the literal text "null". A missing key
			// gives null, which passes both checks, so the view stays visible and setText receives
			// null.
			if(!"".equals(content) && !"null".equals(content)){
				holder.leftText.setVisibility(View.VISIBLE);
				holder.leftText.setText(content);
			}else {
				holder.leftText.setVisibility(View.GONE);
			}
			holder.sendTime.setText(sendTime);
			if(!"".equals(reply) && !"null".equals(reply)){
				holder.rightText.setVisibility(View.VISIBLE);
				holder.rightText.setText(reply);
			}else {
				holder.rightText.setVisibility(View.GONE);
			}
			if(!"".equals(replyTime) && !"null".equals(replyTime)){
				holder.replyTime.setVisibility(View.VISIBLE);
				holder.replyTime.setText(replyTime);
			}else {
				holder.replyTime.setVisibility(View.GONE);
			}
		}
		
		return view;
	}
}
