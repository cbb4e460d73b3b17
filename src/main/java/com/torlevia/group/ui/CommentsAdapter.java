/*
 * Feeds an expandable list from the first entry of the activity's groupList. Each element of that
 * entry's "list" is one group row showing comment, user and time, with a single child row showing
 * the reply. The keys read depend on typeFrom: "group" and "coupon" use comment and reply keys,
 * "ads" uses reply_* keys, and any other value sets no text. Both row kinds reuse inflated views
 * through holders stored in the view tag.
 */
package com.torlevia.group.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.torlevia.R;

import java.util.HashMap;
import java.util.List;

final class CommentsAdapter extends BaseExpandableListAdapter {
	
	final GroupCommentsActivity activity;
	/**
	 * Created once from the given context and used to inflate both row layouts.
	 */
	private LayoutInflater inflater;
	
	public CommentsAdapter(GroupCommentsActivity activity, Context context) {
		super();
		this.activity = activity;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public final Object getChild(int groupPosition, int childPosition) {
		return activity.groupList.get(groupPosition);
	}

	@Override
	public final long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public final View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		CommentChildHolder holder;
		// A null convertView means no row can be recycled, so the layout is inflated, its views
		// are looked up once, and the holder goes in the tag. A recycled row returns that holder
		// instead.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.comments_list_childs,null);
			holder = new CommentChildHolder(this);
			holder.infoView = (TextView)convertView.findViewById(R.id.comments_childs_info);
			holder.timeView = (TextView)convertView.findViewById(R.id.comments_childs_time);
			convertView.setTag(holder);
		}
		else{
			holder = (CommentChildHolder)convertView.getTag();
		}
		if ("group".equals(activity.typeFrom) || "coupon".equals(activity.typeFrom)) {
			// Only the literal string "null" becomes empty text here. A missing key gives null,
			// which does not equal "null" and so is passed on as it is.
			holder.infoView.setText(!"null".equals(((HashMap)((List)((HashMap)activity.groupList.get(0)).get("list")).get(groupPosition)).get("reply")) ? (String)((HashMap)((List)((HashMap)activity.groupList.get(0)).get("list")).get(groupPosition)).get("reply") : "");
			holder.timeView.setText(!"null".equals(((HashMap)((List)((HashMap)activity.groupList.get(0)).get("list")).get(groupPosition)).get("reply_time")) ? (String)((HashMap)((List)((HashMap)activity.groupList.get(0)).get("list")).get(groupPosition)).get("reply_time") : "");
		}
		else if ("ads".equals(activity.typeFrom)) {
			// The ads branch maps both a null reply and the string "null" to empty text.
			String reply = (String)((HashMap)((List)((HashMap)activity.groupList.get(0)).get("list")).get(groupPosition)).get("reply_content");
			// Ads rows set only the reply text; this branch leaves the time view as it is.
			holder.infoView.setText((reply == null || "null".equals(reply)) ? "" : reply);
		}
		return convertView;
	}

	@Override
	public final int getChildrenCount(int groupPosition) {
		// Every comment has exactly one child row, the reply, even when the reply is empty.
		return 1;
	}

	@Override
	public final Object getGroup(int groupPosition) {
		return activity.groupList.get(groupPosition);
	}

	@Override
	public final int getGroupCount() {
		// The group count is the size of the first entry's "list", so groupList must hold an entry
		// with a non-null list before the adapter is used. CommentsLoadTask adds entries only in
		// that case, for example 12 comments give 12 groups.
		return ((List)((HashMap)activity.groupList.get(0)).get("list")).size();
	}

	@Override
	public final long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public final View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		CommentGroupHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.comments_list_groups,
					null);
			holder = new CommentGroupHolder(this);
			holder.infoView = (TextView)convertView.findViewById(R.id.comments_groups_info);
			holder.nameView = (TextView)convertView.findViewById(R.id.comments_groups_name);
			holder.timeView = (TextView)convertView.findViewById(R.id.comments_groups_time);
			convertView.setTag(holder);
		}
		else {
			holder = (CommentGroupHolder)convertView.getTag();
		}
		// Group and coupon rows map only a null value to empty text; a user name that is present
		// gets a fixed prefix.
		if ("group".equals(activity.typeFrom) || "coupon".equals(activity.typeFrom)) {
			holder.infoView.setText((String)((HashMap)((List)((HashMap)activity.groupList.get(0)).get("list")).get(groupPosition)).get("comment") != null ? (String)((HashMap)((List)((HashMap)activity.groupList.get(0)).get("list")).get(groupPosition)).get("comment") : "");
			holder.nameView.setText((String)((HashMap)((List)((HashMap)activity.groupList.get(0)).get("list")).get(groupPosition)).get("username") != null ? ("掌友：" + (String)((HashMap)((List)((HashMap)activity.groupList.get(0)).get("list")).get(groupPosition)).get("username")) : "");
			holder.timeView.setText((String)((HashMap)((List)((HashMap)activity.groupList.get(0)).get("list")).get(groupPosition)).get("comment_time") != null ? (String)((HashMap)((List)((HashMap)activity.groupList.get(0)).get("list")).get(groupPosition)).get("comment_time") : "");
		}
		else if ("ads".equals(activity.typeFrom)) {
			// Ads rows read their comment, user and time from reply_comment, reply_user and
			// reply_comment_time.
			String comment = (String)((HashMap)((List)((HashMap)activity.groupList.get(0)).get("list")).get(groupPosition)).get("reply_comment");
			String user = (String)((HashMap)((List)((HashMap)activity.groupList.get(0)).get("list")).get(groupPosition)).get("reply_user");
			String time = (String)((HashMap)((List)((HashMap)activity.groupList.get(0)).get("list")).get(groupPosition)).get("reply_comment_time");
			holder.infoView.setText((comment == null) ? "" : comment);
			holder.nameView.setText((user != null) ? ("掌友：" + user) : "");
			holder.timeView.setText((time == null) ? "" : time);
		}
		return convertView;
	}

	@Override
	public final boolean hasStableIds() {
		// Ids are plain positions, which stay the same for a row only while nothing above it
		// changes, so they are reported as unstable.
		return false;
	}

	@Override
	public final boolean isChildSelectable(int groupPosition, int childPosition) {
		// Reply rows are for display only and cannot be selected.
		return false;
	}
}
