/*
 * Shows the details screen's comments as an expandable list. Each group is one comment map from
 * the "list" entry of replyList's first element, and a comment has one child row with its reply
 * unless its "comment_reply" is the string "null". Every getter reads replyList afresh, so callers
 * change the data by mutating that list and calling notifyDataSetChanged, as CommentsPagingHandler
 * and ActionClickListener do. The group layout depends on isMyUpload: a score row for other
 * viewers, or a row with a reply button for the uploader.
 */
package com.torlevia.video.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.torlevia.R;

import java.util.HashMap;
import java.util.List;

final class CommentsAdapter extends BaseExpandableListAdapter {
	final VideoDetailsActivity adapterActivity;
	
	private LayoutInflater inflater;
	
	public CommentsAdapter(VideoDetailsActivity activity,Context context) {
		adapterActivity = activity;
		// The inflater comes from context, while data and flags come from activity;
		// DetailsMessageHandler passes the same activity for both.
		inflater = LayoutInflater.from(context);
	}

	@Override
	public final Object getChild(int groupPosition, int childPosition) {
		// Returns the whole comment map of the group, because a group has at most one child and
		// that child's text is a field of the same map.
		return (((List<Object>)((HashMap<String, Object>)adapterActivity.replyList.get(0)).get("list")).get(groupPosition));
	}

	@Override
	public final long getChildId(int groupPosition, int childPosition) {
		// Ids are plain positions; since hasStableIds returns false, they need not stay attached
		// to a comment when the data changes.
		return childPosition;
	}

	@Override
	public final View getChildView(int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		ChildViewHolder holder = null;
		View view = convertView;
		// A recycled view keeps its holder in the view tag, so inflation and findViewById happen
		// only when convertView is null.
		if(convertView == null){
			view = inflater.inflate(R.layout.comments_list_childs, null);
			holder = new ChildViewHolder(adapterActivity);
			holder.labelView = (TextView) view.findViewById(R.id.comments_childs_tx);
			holder.replyView = (TextView) view.findViewById(R.id.comments_childs_info);
			view.setTag(holder);
		}else{
			holder = (ChildViewHolder) view.getTag();
		}
		holder.labelView.setText("回复：");
		holder.replyView.setText((CharSequence)((HashMap<String, Object>)((List<Object>)((HashMap<String, Object>)adapterActivity.replyList.get(0)).get("list")).get(groupPosition)).get("comment_reply"));
		
		return view;
	}

	@Override
	public final int getChildrenCount(int groupPosition) {
		// The test is against the string "null", not a null reference: a comment_reply of "null"
		// gives 0 children, while any other value, such as "thanks", gives 1.
		if ("null".equals(((HashMap<String, Object>)((List<Object>)((HashMap<String, Object>)adapterActivity.replyList.get(0)).get("list")).get(groupPosition)).get("comment_reply"))) {
			return 0;
		}
		else {
			return 1;
		}

	}

	@Override
	public final Object getGroup(int groupPosition) {
		return (((List<Object>)((HashMap<String, Object>)adapterActivity.replyList.get(0)).get("list")).get(groupPosition));
	}

	@Override
	public final int getGroupCount() {
		return ((List<Object>)((HashMap<String, Object>)adapterActivity.replyList.get(0)).get("list")).size();
	}

	@Override
	public final long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public final View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupViewHolder holder = null;
		View view = convertView;
		if(convertView == null){
			holder = new GroupViewHolder(adapterActivity);
			// The layout is chosen once, when the view is created. A recycled view keeps the
			// layout and holder fields it was built with: scoreView is set only in the viewer
			// layout and replyButton only in the uploader layout.
			if(!adapterActivity.isMyUpload){	
				view = inflater.inflate(R.layout.support_list_groups, null);
			
				holder.scoreView = (TextView) view.findViewById(R.id.tv_support_score);
			}else{
				view = inflater.inflate(R.layout.comments_item_groups, null);
				holder.replyButton = (Button) view.findViewById(R.id.bt_comments_reply);
			}			
			holder.contentView = (TextView) view.findViewById(R.id.tv_comment_content);				
			holder.usernameView = (TextView) view.findViewById(R.id.tv_comment_username);					
			holder.timeView = (TextView) view.findViewById(R.id.tv_comment_time);
			view.setTag(holder);
		}else{
			holder = (GroupViewHolder) view.getTag();
		}
		if(!adapterActivity.isMyUpload){
			// The score gets a plus sign, so a comment_score of "5" displays as "+5".
			holder.scoreView.setText("+"
				+ (String) ((HashMap<String, Object>) ((List<Object>) ((HashMap<String, Object>) adapterActivity.replyList
						.get(0)).get("list")).get(groupPosition)).get(
					"comment_score"));	
		}else{
			// A new listener is set on every bind, so the button reports this groupPosition rather
			// than the position of an earlier use of the recycled view.
			holder.replyButton.setOnClickListener(new ReplyClickListener(this,groupPosition));
		}
// 		设置回复按钮状态
		if ((adapterActivity.isMyUpload)
				&& "null".equals(
						((HashMap<String, Object>) ((List<Object>) ((HashMap<String, Object>) adapterActivity.replyList
						.get(0)).get("list")).get(groupPosition)).get(
					"comment_reply"))) { 
			// For the uploader, the reply button shows only while the comment has no reply
			// ("null"); once a reply exists it is removed from the layout.
			holder.replyButton.setVisibility(View.VISIBLE);
		}else if(adapterActivity.isMyUpload){
			holder.replyButton.setVisibility(View.GONE);
		}
		
		holder.contentView.setText((CharSequence)((HashMap<String, Object>)((List<Object>)((HashMap<String, Object>)adapterActivity.replyList.get(0)).get("list")).get(groupPosition)).get("comment_content"));
		holder.usernameView.setText("掌友："
				+ (String) ((HashMap<String, Object>) ((List<Object>) ((HashMap<String, Object>) adapterActivity.replyList
						.get(0)).get("list")).get(groupPosition)).get(
					"comment_username"));
		holder.timeView.setText((CharSequence)((HashMap<String, Object>)((List<Object>)((HashMap<String, Object>)adapterActivity.replyList.get(0)).get("list")).get(groupPosition)).get("comment_time"));			
		return view;
	}

	@Override
	public final boolean hasStableIds() {
		return false;
	}

	@Override
	public final boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

}
