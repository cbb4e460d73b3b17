package com.torlevia.coupon.ui;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.torlevia.R;

import java.util.HashMap;
import java.util.List;

/**
 * The adapter for displaying the branch list data of the store in the CouponBranchListActivity
 * for the ListView that is the content rendered in the CouponBranchListActivity.
 * 
 * The list data will be set to the items of the ViewHolder.
 */
public final class BranchListAdapter extends BaseAdapter {
	/**
	 * The store branch list activity.
	 */
	final CouponBranchListActivity activity;
	
	/**
	 * The context used to inflate the view items of the ListView rendered
	 * in the CouponBranchListActivity.
	 */
	Context context;
	
    /**
     * Constructs the object with the activity and the context.
     * 
     * @param activity The store branch list activity.
     * @param context The context of the application.
     */
    public BranchListAdapter(CouponBranchListActivity activity, Context context) {
        super();
        this.activity = activity;
        this.context = context;
    }

    /**
     * Branch rows live in the list under key "list" in the first entry of activity.branches. That
     * entry and its list must exist before the ListView asks for the count.
     */
    @SuppressWarnings("unchecked")
	public final int getCount() {
        return ((List<HashMap<String, String>>) activity.branches.get(0).get("list")).size();
    }

    /**
     * No item objects are exposed. Rows are filled straight from activity.branches by position.
     */
    public final Object getItem(int position) {
        return null;
    }

    /**
     * Every row reports id 0, so ids cannot tell branches apart.
     */
    public final long getItemId(int position) {
        return 0;
    }

    @SuppressWarnings({ "unused", "unchecked" })
	public final View getView(int position, View convertView, ViewGroup parent) {
        // Inflating and looking up views happen only for a new row. Recycled rows reuse the holder
        // stored in the tag.
        if (convertView == null) {
            BranchViewHolder viewHolder = new BranchViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.businessbranchitem, null);
            viewHolder.titleText = (TextView) convertView.findViewById(R.id.businessbranch_numb);
            viewHolder.subtitleText = (TextView) convertView.findViewById(R.id.businessbranch_name);
            viewHolder.phoneText = (TextView) convertView.findViewById(R.id.businessbranch_address);
            viewHolder.distanceText = (TextView) convertView.findViewById(R.id.businessbranch_contacter);
            viewHolder.timeText = (TextView) convertView.findViewById(R.id.businessbranch_contact_phone);
            // setFlags replaces all paint flags, so anti-aliasing is set again together with the
            // underline that marks the field as tappable.
            viewHolder.timeText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            viewHolder.stateText = (TextView) convertView.findViewById(R.id.businessbranch_website);
            viewHolder.websiteButton = (Button) convertView.findViewById(R.id.btn_branch_map);
            viewHolder.stateText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            convertView.setTag(viewHolder);
        }
        BranchViewHolder viewHolder = (BranchViewHolder) convertView.getTag();
        // Phone, website and map taps each get their own listener, built with the position the
        // row now shows.
        viewHolder.timeText.setOnClickListener(new BranchPhoneClickListener(this, position));
        viewHolder.stateText.setOnClickListener(new BranchWebsiteClickListener(this, position));
        viewHolder.websiteButton.setOnClickListener(new BranchMapClickListener(this, position));
        // Branches are numbered from 1 for display, so position 0 shows branch 1.
        viewHolder.titleText.setText("分店 " + (position + 1) + ":");
        // Each field is set to empty text when its key is missing, so a recycled row never keeps
        // the previous branch's text.
        if (((List<HashMap<String, String>>) activity.branches.get(0).get("list")).get(position).get("subbranch_name") != null) {
            viewHolder.subtitleText.setText((CharSequence) ((List<HashMap<String, String>>) activity.branches.get(0).get("list")).get(position).get("subbranch_name"));
        } else {
            viewHolder.subtitleText.setText("");
        }
        if (((List<HashMap<String, String>>) activity.branches.get(0).get("list")).get(position).get("subbranch_address") != null) {
            viewHolder.phoneText.setText((CharSequence) ((List<HashMap<String, String>>) activity.branches.get(0).get("list")).get(position).get("subbranch_address"));
        } else {
            viewHolder.phoneText.setText("");
        }
        if (((List<HashMap<String, String>>) activity.branches.get(0).get("list")).get(position).get("subbranch_contact") != null) {
            viewHolder.distanceText.setText((CharSequence) ((List<HashMap<String, String>>) activity.branches.get(0).get("list")).get(position).get("subbranch_contact"));
        } else {
            viewHolder.distanceText.setText("");
        }
        if (((List<HashMap<String, String>>) activity.branches.get(0).get("list")).get(position).get("subbranch_phone") != null) {
            viewHolder.timeText.setText((CharSequence) ((List<HashMap<String, String>>) activity.branches.get(0).get("list")).get(position).get("subbranch_phone"));
        } else {
            viewHolder.timeText.setText("");
        }
        // The website may also arrive as the literal string "null", which is treated like a
        // missing value.
        if (((List<HashMap<String, String>>) activity.branches.get(0).get("list")).get(position).get("subbranch_website") != null) {
            if (!"null".equals(((List<HashMap<String, String>>) activity.branches.get(0).get("list")).get(position).get("subbranch_website"))) {
                viewHolder.stateText.setText((CharSequence) ((List<HashMap<String, String>>) activity.branches.get(0).get("list")).get(position).get("subbranch_website"));
            } else {
                viewHolder.stateText.setText("");
            }
        } else {
            viewHolder.stateText.setText("");
        }
        return convertView;
    }
}
