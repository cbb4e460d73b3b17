/*
 * Feeds HelpActivity's downloaded questions to its ExpandableListView. Group rows come from the
 * "list" of groupData.get(0); each shows the group's "sort" text and an open or close arrow by
 * expanded state. Child rows come from the childData entry at the group's position; each shows its
 * "title", with a top line on the first row and a bottom line on the last. Rows are recycled
 * through HelpViewHolder tags, and every bound child row gets a fresh ChildClickListener carrying
 * its two positions.
 */
package com.torlevia.help;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlevia.R;

import java.util.HashMap;
import java.util.List;

/**
 * 可扩展的列表
 * 
 */
final class HelpExpandableAdapter extends BaseExpandableListAdapter {
    /**Help页面*/
    final HelpActivity helpActivity;
    
    /**上下文对象*/
    Context            context;

    /**
     * 初始化
     */
    public HelpExpandableAdapter(final HelpActivity paramActivity,Context paramContext) {
        super();
        // Keeps the activity so each call reads its groupData and childData as they are when the
        // list view asks.
        this.helpActivity = paramActivity;
        this.context = paramContext;
    }
    /**
     * 取得子视图绑定的数据
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        
        // Returns the number of fields in that row's map rather than the map itself.
        return ((HashMap) ((List) ((HashMap) helpActivity.childData.get(groupPosition)).get("list")).get(childPosition)).size();
    }
    
    @Override
    public long getChildId(int paramInt1, int paramInt2) {
        // Ids are positions: the child id is the index within its group, and the group id is the
        // group index.
        return paramInt2;
    }
    /**
     * 取得子视图
     */
    @Override
    public View getChildView(final int groupPosition,
                             final int childPosition,
                             boolean isLastChild,
                             View convertView,
                             ViewGroup parent) {
        HelpViewHolder childHolder = null;
        
        // A row is inflated only when there is no recycled view. The holder stored as its tag
        // spares repeated findViewById calls when the view is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.coupon_classify_child, null);
            childHolder = new HelpViewHolder(helpActivity);  
            childHolder.rowLayout = (RelativeLayout) convertView.findViewById(R.id.classify_child_relyt);
            childHolder.nameText = (TextView) convertView.findViewById(R.id.classify_child_name);
            childHolder.upLine = convertView.findViewById(R.id.classify_up_line);
            childHolder.downLine = convertView.findViewById(R.id.classify_down_line);
            convertView.setTag(childHolder);
        } else {
            childHolder = (HelpViewHolder) convertView.getTag();
        }
        
        // The text is set only when "title" is present. A recycled row whose new data lacks it
        // keeps the text it showed before.
        if (((HashMap) ((List) ((HashMap) helpActivity.childData.get(groupPosition)).get("list"))
                .get(childPosition)).get("title") != null) {
            childHolder.nameText.setText((CharSequence) ((HashMap) ((List) ((HashMap) helpActivity.childData
                    .get(groupPosition)).get("list")).get(childPosition)).get("title"));
        }
        // For example, with three rows: position 0 shows only the top line, position 2 only the
        // bottom line, and position 1 neither. A group with a single row takes the first branch,
        // so it gets only a top line.
        if(childPosition == 0) {
            childHolder.upLine.setVisibility(View.VISIBLE);
            childHolder.downLine.setVisibility(View.GONE);
        }
        else if (childPosition == ((List) ((HashMap) helpActivity.childData.get(groupPosition)).get("list")).size() - 1) {
            childHolder.upLine.setVisibility(View.GONE);
            childHolder.downLine.setVisibility(View.VISIBLE);
        }
        else {
            childHolder.upLine.setVisibility(View.GONE);
            childHolder.downLine.setVisibility(View.GONE);
        }
        
        // A new listener is set on every bind, so a recycled row opens the item it currently
        // shows.
        childHolder.rowLayout.setOnClickListener(new ChildClickListener(this, groupPosition, childPosition));
        
        return convertView;
    }
    /**
     * 取得指定组中子视图的数量
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        // Number of rows in the "list" of the childData entry at this group position.
        return ((List) ((HashMap) helpActivity.childData.get(groupPosition)).get("list")).size();
    }
    
    @Override
    public Object getGroup(int groupPosition) {
        return ((HashMap) helpActivity.groupData.get(groupPosition)).size();
    }
    
    @Override
    public int getGroupCount() {
        // The groups are the entries of the wrapper map's "list", so this is the number of groups
        // in the reply.
        return ((List) ((HashMap) helpActivity.groupData.get(0)).get("list")).size();
    }
    
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }
    
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        HelpViewHolder groupHolder = null;
        
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.coupon_classify_groups, null);
            groupHolder = new HelpViewHolder(helpActivity);  
            groupHolder.arrowIcon = (ImageView) convertView.findViewById(R.id.groups_iv1);
            groupHolder.nameText = (TextView) convertView.findViewById(R.id.class_name);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (HelpViewHolder) convertView.getTag();
        }
        
        // "sort" is read as a String, since loadHelpList stores every group field with getString.
        groupHolder.nameText.setText(((String) ((HashMap) ((List) ((HashMap) helpActivity.groupData.get(0)).get("list"))
                                      .get(groupPosition)).get("sort")).toString());
        
        // isExpanded comes from the list view, so the arrow matches the group's state on every
        // bind, whether the view is new or recycled.
        if (isExpanded) {
            groupHolder.arrowIcon.setImageResource(R.drawable.introduction_close);
        } else {
            groupHolder.arrowIcon.setImageResource(R.drawable.introduction_open);
        }
        
        return convertView;
    }
    
    @Override
    public boolean hasStableIds() {
        return true;
    }
    
    @Override
    public boolean isChildSelectable(int paramInt1, int paramInt2) {
        return true;
    }
    
}
