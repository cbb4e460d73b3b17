/*
 * Shows friend maps as rows with a name, phone and check box, reusing row views through a
 * CommentViewHolder tag. The static checkedStates map, keyed by position, is reset to all false by
 * every new adapter and updated by FriendsItemClickListener on taps, and getView redraws each box
 * from it so recycled rows show the right state.
 */
package com.torlevia.zqinfo.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torlevia.R;

import java.util.HashMap;
import java.util.List;

// 用户自定义的适配器。
public final class FriendsAdapter extends BaseAdapter {
	private List friends = null; // 保持的数据。

	private Context context = null;

	private LayoutInflater inflater = null;

	private String[] keys = null; // Key数组

	private String keyName = null;

	private int[] viewIds = null; // 视图ID数组。

	/**
	 * 构造器。
	 * 
	 * @param context
	 * @param data
	 */
	public FriendsAdapter(final Context context,
			final List data) {
		this.context = context;
		this.friends = data; // 存放数据的List<HashMap>的对象。
		this.inflater = LayoutInflater.from(this.context);
		this.initCheckedStates();
	}

	/**
	 * Static, so only the newest adapter's states are kept; keys are Integer positions, values
	 * Boolean.
	 */
	public static HashMap checkedStates;
	private void initCheckedStates() {

		FriendsAdapter.checkedStates = new HashMap();
		for (int i = 0; i < this.friends.size() ; i++) {
			FriendsAdapter.checkedStates.put(i, false);
		}

	}

	public final int getCount() {
		// 数据集的大小。
		int size = this.friends.size();
		return size;
	}

	/**
	 * Always null, as getItemId is always 0; the click listener reads rows from the activity's
	 * list instead.
	 */
	public final Object getItem(final int position) {
		return null;
	}

	public final long getItemId(final int position) {
		return 0;
	}

	public final View getView(final int position, View convertView,
			final ViewGroup parent) {
		CommentViewHolder holder = null;

		if (convertView == null) {
			holder = new CommentViewHolder();
			// 得到列表单元项目的视图。
			convertView = this.inflater.inflate(R.layout.friendslistitem, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.friendsname);
			holder.subtitleView = (TextView) convertView.findViewById(R.id.phone);
			holder.checkBox  = (CheckBox) convertView.findViewById(R.id.item_cb);
			convertView.setTag(holder);
		} else {
			holder = (CommentViewHolder) convertView.getTag();
		}
		// A missing username or phone leaves that text view as it was, which on a recycled row is
		// the earlier friend's text.
		if (((HashMap<String, Object>) this.friends.get(position)).get("username") != null) {
			holder.titleView.setText("好友:"+(String) ((HashMap<String, Object>) this.friends
					.get(position)).get("username"));
		}
		if (((HashMap<String, Object>) this.friends.get(position)).get("phone") != null) {
			holder.subtitleView.setText((String) ((HashMap<String, Object>) this.friends
					.get(position)).get("phone"));
		}
		
		// Needs an entry for the position, which initCheckedStates gives every friend; a missing
		// one would fail on unboxing.
		holder.checkBox.setChecked((Boolean) checkedStates.get(position));
		return convertView;
	}

}
