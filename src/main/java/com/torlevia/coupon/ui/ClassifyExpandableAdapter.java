/*
 * Feeds the classification screen's expandable list from two lists on the owning screen. The
 * groups list supplies the group rows and titles. The groupNames list holds one list of children
 * per group, and the adapter uses it for child rows and counts. Rows are inflated once and then
 * reused, with a ClassifyViewHolder kept in each view's tag so lookups are not repeated. Group
 * rows show an open or closed icon according to their expansion state. Child rows show the child's
 * title and turn divider lines on or off by their position.
 */
package com.torlevia.coupon.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlevia.R;
import com.torlevia.coupon.model.CouponClassifyChild;
import com.torlevia.coupon.model.CouponClassifyGroup;

import java.util.List;

final class ClassifyExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * Used only to obtain the LayoutInflater when a new row has to be built.
     */
    Context context;
    final CouponTabActivity2 owner;

    public ClassifyExpandableAdapter(CouponTabActivity2 owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        // Each entry of groupNames is a raw list of CouponClassifyChild objects, so callers must
        // cast the returned object.
        return ((List) owner.groupNames.get(groupPosition)).get(childPosition);
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        // The child id is the child's position within its group, so the third child of any group
        // gets id 2.
        return childPosition;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition,
            boolean isLastChild, View convertView, ViewGroup parent) {
        ClassifyViewHolder holder;
        // A null convertView means there is no recycled row, so the code inflates a new one and
        // caches its views in a holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.coupon_classify_child, null);
            holder = new ClassifyViewHolder(owner);
            holder.title = (TextView) convertView
                    .findViewById(R.id.classify_child_name);
            // 上下分割线
            holder.upDivider = convertView.findViewById(R.id.classify_up_line);
            holder.downDivider = convertView
                    .findViewById(R.id.classify_down_line);
            convertView.setTag(holder);
        } else {
            // A recycled view already carries the holder set when it was first built, so no
            // findViewById lookup is needed.
            holder = (ClassifyViewHolder) convertView.getTag();
        }
        holder.title.setText(((CouponClassifyChild) ((List) owner.groupNames.get(groupPosition)).get(
                childPosition)).getChildTitle());
        // In a group of three children, child 0 shows its top line, child 1 hides both lines and
        // child 2 hides the top line and shows the bottom one.
        if (childPosition == 0) {
            holder.upDivider.setVisibility(View.VISIBLE);
        } else if (childPosition == ((List) owner.groupNames.get(groupPosition)).size() - 1) {
            holder.upDivider.setVisibility(View.GONE);
            holder.downDivider.setVisibility(View.VISIBLE);
        } else {
            holder.upDivider.setVisibility(View.GONE);
            holder.downDivider.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        return ((List) owner.groupNames.get(groupPosition)).size();
    }

    @Override
    public final Object getGroup(int groupPosition) {
        return owner.groups.get(groupPosition);
    }

    @Override
    public final int getGroupCount() {
        // The group count comes from groups, but getChildrenCount and getChild index groupNames
        // with the same position. groupNames therefore needs at least as many entries as groups,
        // in the same order.
        return owner.groups.size();
    }

    @Override
    public final long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded,
            View convertView, ViewGroup parent) {

        ClassifyViewHolder holder;
        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(
                    R.layout.coupon_classify_groups, null);
            holder = new ClassifyViewHolder(owner);
            holder.icon = (ImageView) convertView.findViewById(R.id.groups_iv1);
            holder.title = (TextView) convertView.findViewById(R.id.class_name);
            convertView.setTag(holder);
        } else {
            holder = (ClassifyViewHolder) convertView.getTag();
        }
        // The title comes from groups while the children come from groupNames, so a mismatch in
        // order would put children under the wrong heading.
        holder.title.setText(((CouponClassifyGroup) owner.groups.get(groupPosition)).getGroupTitle());

        if (isExpanded) {
            holder.icon.setImageResource(R.drawable.introduction_close);
        } else {
            holder.icon.setImageResource(R.drawable.introduction_open);
        }
        return convertView;

    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true keeps child rows enabled, so a child click listener on the list receives
        // taps on them.
        return true;
    }

}
