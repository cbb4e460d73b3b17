/*
 * Fills the comments screen's expandable list from activity.comments, whose first element holds a
 * "list" of comment maps. Each group is one comment showing its text, user name and time. Each
 * group has exactly one child, which shows the reply and the reply time. Views are recycled
 * through holders kept in the row tag. getGroupCount reads the size of that list, so comments
 * needs a first element with a non-null "list". CommentTask calls bindAdapter only after checking
 * for that.
 */
package com.torlevia.coupon.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.torlevia.R;

import java.util.HashMap;
import java.util.List;

final class CommentsExpandableAdapter extends BaseExpandableListAdapter {
	final CouponCommentsActivity activity;
	private LayoutInflater inflater;

	/**
	 * Returns element groupPosition of the outer comments list. The view methods, by contrast,
	 * read the comment maps from the "list" inside element 0.
	 */
	@Override
	public final Object getChild(final int groupPosition, final int childPosition) {
		return activity.comments.get(groupPosition);
	}

	@Override
	public final long getChildId(final int groupPosition, final int childPosition) {
		return childPosition;
	}

	@Override
	public final View getChildView(final int groupPosition,
			final int childPosition, final boolean isLastChild, View convertView,
			final ViewGroup parent) {
		CommentChildViewHolder holder2 = null;
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.comments_list_childs,
					null);
			holder2 = new CommentChildViewHolder(this);
			holder2.infoText = (TextView) convertView
					.findViewById(R.id.comments_childs_info);
			holder2.timeText = (TextView) convertView
					.findViewById(R.id.comments_childs_time);
			convertView.setTag(holder2);
		} else {
			holder2 = (CommentChildViewHolder) convertView.getTag();
		}

		// A reply equal to the text "null" is shown as empty, so a comment with no reply leaves
		// its child row blank. The reply time below is handled the same way.
		String reply = !"null".equals(((HashMap<String, String>) ((List) ((HashMap) activity.comments
				.get(0)).get("list")).get(groupPosition)).get("reply")) ? ((HashMap<String, String>) ((List) ((HashMap) activity.comments
				.get(0)).get("list")).get(groupPosition)).get("reply")
				: "";

		holder2.infoText.setText(reply);

		String reply_time = !"null".equals(((HashMap<String, String>) ((List) ((HashMap) activity.comments
				.get(0)).get("list")).get(groupPosition)).get("reply_time")) ? ((HashMap<String, String>) ((List) ((HashMap) activity.comments
				.get(0)).get("list")).get(groupPosition)).get("reply_time")
				: "";
		holder2.timeText.setText(reply_time);
		return convertView;
	}

	@Override
	public final int getChildrenCount(final int groupPosition) {

		// Every comment has exactly one child row, which holds the reply even when that reply is
		// empty.
		return 1;
	}

	@Override
	public final Object getGroup(final int groupPosition) {

		return activity.comments.get(groupPosition);
	}

	@Override
	public final int getGroupCount() {

		// One group per map in the "list" of comments.get(0). With an empty comments list this
		// throws, so the adapter must not be bound before data has arrived.
		int size = ((List) ((HashMap) activity.comments.get(0)).get("list"))
				.size();

		return size;
	}

	@Override
	public final long getGroupId(final int groupPosition) {
		return groupPosition;
	}

	@Override
	public final View getGroupView(final int groupPosition, final boolean isExpanded,
			View convertView, final ViewGroup parent) {
		CommentGroupViewHolder holder2 = null;
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.comments_list_groups,
					null);
			holder2 = new CommentGroupViewHolder(this);
			holder2.infoText = (TextView) convertView
					.findViewById(R.id.comments_groups_info);
			holder2.nameText = (TextView) convertView
					.findViewById(R.id.comments_groups_name);
			holder2.timeText = (TextView) convertView
					.findViewById(R.id.comments_groups_time);
			convertView.setTag(holder2);
		} else {
			holder2 = (CommentGroupViewHolder) convertView.getTag();
		}

		// Group fields are checked against a real null, unlike the "null" text test used for
		// replies. An absent key becomes empty text.
		String comment = ((HashMap<String, String>) ((List) ((HashMap) activity.comments
				.get(0)).get("list")).get(groupPosition)).get("comment") != null ? ((HashMap<String, String>) ((List) ((HashMap) activity.comments
				.get(0)).get("list")).get(groupPosition)).get("comment")
				: "";
		holder2.infoText.setText(comment);

		// A user name gets a fixed prefix, so "abc" is shown as "掌友：abc". A missing name gives an
		// empty label without the prefix.
		String username = ((HashMap<String, String>) ((List) ((HashMap) activity.comments
				.get(0)).get("list")).get(groupPosition)).get("username") != null ? "掌友："
				+ ((HashMap<String, String>) ((List) ((HashMap) activity.comments
						.get(0)).get("list")).get(groupPosition)).get(
						"username") : "";
		holder2.nameText.setText(username);

		String comment_time = ((HashMap<String, String>) ((List) ((HashMap) activity.comments
				.get(0)).get("list")).get(groupPosition)).get("comment_time") != null ? ((HashMap<String, String>) ((List) ((HashMap) activity.comments
				.get(0)).get("list")).get(groupPosition)).get("comment_time")
				: "";
		holder2.timeText.setText(comment_time);
		return convertView;
	}

	@Override
	public final boolean hasStableIds() {
		// Ids are plain positions, so they do not follow a comment when the list changes.
		return false;
	}

	public CommentsExpandableAdapter(CouponCommentsActivity act,
			Context context) {
		this.activity = act;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public final boolean isChildSelectable(final int groupPosition, final int childPosition) {
		// Reply rows are display-only and cannot be selected.
		return false;
	}

}
