/*
 * Shows the activity's comments as an expandable list. Each entry in the "list" of the first
 * commentResult map is one group, showing the comment, user and time. Each group has exactly one
 * child, which shows the reply content. Row views are recycled through holder objects stored as
 * view tags. Every call reads commentResult afresh, so the list always shows what that collection
 * holds when the view asks.
 */
package com.torlevia.zqinfo.ui;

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
   final ThrirdLayerActivity activity;

	private LayoutInflater inflater;
	    
	public CommentsExpandableAdapter(ThrirdLayerActivity activity, Context context) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
	}
	
	/**
	 * childPosition is ignored and the whole group's map is returned, because each group has only
	 * one child.
	 */
	public final Object getChild(int groupPosition, int childPosition) {
		return ((List) ((HashMap) this.activity.commentResult.get(0)).get("list")).get(groupPosition);
	}
	
	public final long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}
	
	public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
		ChildViewHolder childViewHolder;
		
	    // A row is inflated only when no recycled view is passed in; otherwise the holder stored
	    // in its tag is reused.
	    if (view == null) {
	    	view = this.inflater.inflate(R.layout.comments_list_childs, null);
	        
	    	childViewHolder = new ChildViewHolder(this);
	    	childViewHolder.infoView = (TextView) view.findViewById(R.id.comments_childs_info);	    	
	        view.setTag(childViewHolder);
	    } else {
	    	childViewHolder = (ChildViewHolder) view.getTag();
	    }
	    	
	    final String replyContent = (String) ((HashMap) ((List) ((HashMap)this.activity. commentResult.get(0)).get("list")).get(groupPosition)).get("reply_content");
	    // A missing reply and the literal text "null" both display as an empty line.
	    childViewHolder.infoView.setText(replyContent == null || "null".equals(replyContent ) ? "" : replyContent);
	    
	    return view;
	}
	
	public final int getChildrenCount(int groupPosition) {
		// Every comment group has exactly one child, the reply.
		return 1;
	}
	
	public final Object getGroup(int groupPosition) {
		return ((List) ((HashMap) this.activity.commentResult.get(0)).get("list")).get(groupPosition);
	}
	
	public final int getGroupCount() {
		// commentResult must hold at least one map with a "list" entry, because get(0) is read
		// without a size check.
		return ((List) ((HashMap) this.activity.commentResult.get(0)).get("list")).size();
	}
	
	public final long getGroupId(int groupPosition) {
		return groupPosition;
	}
	
	public final View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
		GroupViewHolder groupViewHolder;
		
	    if (view == null) {
	    	view = this.inflater.inflate(R.layout.comments_list_groups, null);
	        
	    	groupViewHolder = new GroupViewHolder(this);
	    	groupViewHolder.infoView = (TextView) view.findViewById(R.id.comments_groups_info);
	    	groupViewHolder.nameView = (TextView) view.findViewById(R.id.comments_groups_name);
	    	groupViewHolder.timeView = (TextView) view.findViewById(R.id.comments_groups_time);
	        view.setTag(groupViewHolder);
	    } else {
	    	groupViewHolder = (GroupViewHolder) view.getTag();
	    }
	    
	    // Each field is looked up again from the list rather than taken from getGroup. A missing
	    // field shows as empty text.
	    final String replyComment = (String) ((HashMap) ((List) ((HashMap) this.activity. commentResult.get(0)).get("list")).get(groupPosition)).get("reply_comment");
	    final String replyUser = (String) ((HashMap) ((List) ((HashMap) this.activity. commentResult.get(0)).get("list")).get(groupPosition)).get("reply_user");
	    final String replyTime = (String) ((HashMap) ((List) ((HashMap) this.activity. commentResult.get(0)).get("list")).get(groupPosition)).get("reply_comment_time");
	     	    
	    groupViewHolder.infoView.setText(replyComment == null ? "" : replyComment);
	    // User names get the "掌友：" prefix, so "abc" is shown as "掌友：abc".
	    groupViewHolder.nameView.setText(replyUser == null ? "" : "掌友：" + replyUser);
	    groupViewHolder.timeView.setText(replyTime == null ? "" : replyTime);	    

	    return view;
	}
	
	public final boolean hasStableIds() {
		// Ids are just positions, so they are reported as unstable.
		return false;
	}
	
	public final boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}
}
