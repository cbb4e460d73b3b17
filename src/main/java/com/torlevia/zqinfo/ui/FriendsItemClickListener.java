/*
 * Toggles a friend row's checkbox on tap and keeps the activity's selection in step. sendContent
 * and friendPhones build up "|"-ended ids and names, phoneNumber and friendNames hold the same
 * text without the last "|", and selectedFriends holds the name entries. The per-position checked
 * state goes to FriendsAdapter.checkedStates.
 */
package com.torlevia.zqinfo.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import java.util.HashMap;

final class FriendsItemClickListener implements AdapterView.OnItemClickListener {
	final FriendslistActivity activity;
	
	FriendsItemClickListener(final FriendslistActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(final AdapterView<?> lv, final View v, final int position, final long id) {
		// The row view's tag must be a CommentViewHolder.
		CommentViewHolder hodler = (CommentViewHolder) v.getTag();
		final CheckBox ck = hodler.checkBox;
		ck.toggle();
		FriendsAdapter.checkedStates.put(position, ck.isChecked());
		if (ck.isChecked()) {
			
			activity.userName = (String) ((HashMap) activity.friendItems.get(position)).get("user_id");
			activity.userName += "|";
			activity.sendContent += activity.userName;
			// For example, sendContent "a|b|" gives phoneNumber "a|b".
			activity.phoneNumber = activity.sendContent.substring(0, activity.sendContent.length()-1);//去掉末尾分隔符

			
			final String nameText = (String) ((HashMap) activity.friendItems.get(position)).get("name");
			String _nameText = nameText + "|";
			activity.friendPhones += _nameText;
			activity.friendNames = activity.friendPhones.substring(0, activity.friendPhones.length()-1);
			activity.selectedFriends.add(_nameText);
		
		} else {

			// An unchecked friend's id and name are taken out again, each a whole "|"-ended entry.
			activity.userName = (String) ((HashMap) activity.friendItems.get(position)).get("user_id");
			activity.userName += "|";
			// The leading "|" lets the first entry match too: removing "a|" from "a|b|" turns
			// "|a|b|" into "|b|", then "b|". Matching "|a|" keeps "ba|" intact.
			activity.sendContent = ("|" + activity.sendContent).replace("|" + activity.userName, "|").substring(1);
			// Without this guard, removing the last entry would call substring(0, -1) on an empty
			// string.
			activity.phoneNumber = activity.sendContent.length() > 0 ? activity.sendContent.substring(0, activity.sendContent.length()-1) : "";//去掉末尾分隔符
			
			final String nameText = (String) ((HashMap) activity.friendItems.get(position)).get("name");
			String _nameText = nameText + "|";
			activity.friendPhones = ("|" + activity.friendPhones).replace("|" + _nameText, "|").substring(1);
			activity.friendNames = activity.friendPhones.length() > 0 ? activity.friendPhones.substring(0, activity.friendPhones.length()-1) : "";
			activity.selectedFriends.remove(_nameText);
		}
	}
	
}
