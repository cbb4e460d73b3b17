/*
 * Feeds an expandable list of comments from parsed JSON maps. Only groups.get(0) is read for
 * display: its "list" entry is a List of HashMaps, one per comment. Each map becomes one group row
 * showing comment, username and comment_time, with exactly one child row showing the same map's
 * reply and reply_time. For example, a list of three maps gives three groups, and expanding group
 * 1 shows the second map's reply.
 */
package com.torlevia.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.torlevia.R;

import java.util.HashMap;
import java.util.List;

public final class CommentsAdapter extends BaseExpandableListAdapter {
	 
    private LayoutInflater inflater = null;
    private List groups = null;
    
    public CommentsAdapter(Context context, List groups){
    	this.inflater = LayoutInflater.from(context);
    	this.groups = groups;
    }
    
    /**
     * Returns the outer groups element at groupPosition, not the comment map that getChildView
     * displays.
     */
    public final Object getChild(int groupPosition, int childPosition) {
    	return groups.get(groupPosition);
	}

	/**
	 * With one child per group, childPosition is always 0, so every child id is 0.
	 */
	public final long getChildId(int groupPosition, int childPosition) {
		return (long) childPosition;
	}

	/**
	 * Inflates the layout and caches its views only when convertView is null; a recycled view
	 * already carries its holder in its tag.
	 */
	public final View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.comments_list_childs, null);
			holder = new ChildViewHolder(this);
			holder.infoText = (TextView) convertView.findViewById(R.id.comments_childs_info);
			holder.timeText = (TextView) convertView.findViewById(R.id.comments_childs_time);
			convertView.setTag(holder);
		} else {
			holder = (ChildViewHolder) convertView.getTag();
		}
		String info = "";
		Object text = ((HashMap)((List)((HashMap) this.groups.get(0)).get("list")).get(groupPosition)).get("reply");
		// Only the literal string "null" becomes empty text here, whereas getGroupView tests for a
		// Java null.
		if(!"null".equals(text)){
			info = (String)((HashMap)((List)((HashMap) this.groups.get(0)).get("list")).get(groupPosition)).get("reply");
		}
		holder.infoText.setText(info);
		String time = "";
		Object times = ((HashMap)((List)((HashMap) this.groups.get(0)).get("list")).get(groupPosition)).get("reply_time");
		if(!"null".equals(times)){
			time = (String)((HashMap)((List)((HashMap) this.groups.get(0)).get("list")).get(groupPosition)).get("reply_time");
		}
		holder.timeText.setText(time);
		return convertView;
	}

	/**
	 * Every comment has exactly one child, the reply row, even when the reply is empty.
	 */
	public final int getChildrenCount(int groupPosition) {
		return 1;
	}

	public final Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	/**
	 * The count is the size of the first element's "list", so groups must be non-empty and hold
	 * that key before the list is shown.
	 */
	public final int getGroupCount() {
		return ((List)(((HashMap) groups.get(0)).get("list"))).size();
	}

	public final long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public final View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.comments_list_groups, null);
			holder = new GroupViewHolder(this);
			holder.infoText = (TextView) convertView.findViewById(R.id.comments_groups_info);
			holder.nameText = (TextView) convertView.findViewById(R.id.comments_groups_name);
			holder.timeText = (TextView) convertView.findViewById(R.id.comments_groups_time);						
			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}
		String info = "";
		Object text = ((HashMap)((List)((HashMap) this.groups.get(0)).get("list")).get(groupPosition)).get("comment");
		if(text != null){
			info = (String)((HashMap)((List)((HashMap) this.groups.get(0)).get("list")).get(groupPosition)).get("comment");
		}
		holder.infoText.setText(info);
		String name = "";
		Object text1 = ((HashMap)((List)((HashMap) this.groups.get(0)).get("list")).get(groupPosition)).get("username");
		// A present username is shown after a fixed prefix; a missing one leaves the name line
		// empty.
		if(text1 != null){
			name = "掌友：" + (String)((HashMap)((List)((HashMap) this.groups.get(0)).get("list")).get(groupPosition)).get("username");
		}
		holder.nameText.setText(name);
		String time = "";
		Object text2 = ((HashMap)((List)((HashMap) this.groups.get(0)).get("list")).get(groupPosition)).get("comment_time");
		if(text2 != null){
			time = (String)((HashMap)((List)((HashMap) this.groups.get(0)).get("list")).get(groupPosition)).get("comment_time");
		}
		holder.timeText.setText(time);						
		return convertView;
	}

	/**
	 * Ids equal positions, so they stay stable only while the list is not reordered or changed.
	 */
	public final boolean hasStableIds() {
		return true;
	}

	public final boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

};
