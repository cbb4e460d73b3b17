package com.torlevia.coupon.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torlevia.R;

import java.util.HashMap;
import java.util.List;

/**
 * The adapter for displaying the item list data of the combo in the GroupComboActivity
 * for the ListView rendered in the GroupComboActivity.
 * 
 * The list data will be set to the items of the ViewHolder.
 */
public final class GroupComboAdapter extends BaseAdapter {
	/**
	 * The group combo activity.
	 */
	final GroupComboActivity activity;
	
	/**
	 * The context used to inflate the view items of the ListView rendered
	 * in the GroupComboActivity.
	 */
	Context context;

	/**
	 * Constructs the object and gets the context of the activity.
	 * 
	 * @param activity The group combo activity.
	 * @param context The context of the activity.
	 */
    public GroupComboAdapter(GroupComboActivity activity, Context context) {
        super();
        this.activity = activity;
        this.context = context;
    }

    /**
     * Reads the list under key "list" in the first entry of activity.items. When loading fails,
     * GroupComboLoadTask puts an empty list there, so the count is 0.
     */
    @SuppressWarnings("unchecked")
	public final int getCount() {
        return ((List<HashMap<String, String>>) activity.items.get(0).get("list")).size();
    }

    /**
     * No item objects or ids are exposed. Rows are filled straight from activity.items by
     * position.
     */
    public final Object getItem(int position) {
        return null;
    }

    public final long getItemId(int position) {
        return 0;
    }

    @SuppressWarnings({ "unchecked", "unused" })
	public final View getView(int position, View convertView, ViewGroup parent) {
        // View lookups run only once per new row. Recycled rows reuse the TextViews stored in the
        // tag.
        if (convertView == null) {
            GroupComboViewHolder viewHolder = new GroupComboViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.groupitem, null);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.groupitemstextView1);
            viewHolder.descView = (TextView) convertView.findViewById(R.id.groupitemstextView2);
            viewHolder.priceView = (TextView) convertView.findViewById(R.id.groupitemstextView3);
            convertView.setTag(viewHolder);
        }
        GroupComboViewHolder viewHolder = (GroupComboViewHolder) convertView.getTag();
        // Missing fields are set to empty text so a recycled row never shows stale values.
        if (((List<HashMap<String, String>>) activity.items.get(0).get("list")).get(position).get("name") != null) {
            viewHolder.nameView.setText((CharSequence) ((List<HashMap<String, String>>) activity.items.get(0).get("list")).get(position).get("name"));
        } else {
            viewHolder.nameView.setText("");
        }
        if (((List<HashMap<String, String>>) activity.items.get(0).get("list")).get(position).get("dsc") != null) {
            viewHolder.descView.setText((CharSequence) ((List<HashMap<String, String>>) activity.items.get(0).get("list")).get(position).get("dsc"));
        } else {
            viewHolder.descView.setText("");
        }
        // The yuan suffix is added to the total, so "58" shows as "58元". A missing total shows
        // nothing rather than a bare suffix.
        if (((List<HashMap<String, String>>) activity.items.get(0).get("list")).get(position).get("total") != null) {
            viewHolder.priceView.setText(new StringBuilder(String.valueOf((String) ((List<HashMap<String, String>>) activity.items.get(0).get("list")).get(position).get("total"))).append("元").toString());
        } else {
            viewHolder.priceView.setText("");
        }
        return convertView;
    }
}
