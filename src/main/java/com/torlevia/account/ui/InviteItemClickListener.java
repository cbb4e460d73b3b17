/*
 * Handles taps on the invite contact list by toggling the row's checkbox and keeping
 * InviteFriendsAdapter.checkedStates, the activity's selectedContacts list, checkedCount and the
 * remaining-count label in step. A new check is kept only while checkedCount is below maxCount,
 * which InviteCountThread sets from the server reply. Otherwise the toggle is undone and a toast
 * says today's quota is full.
 */
package com.torlevia.account.ui;

import android.view.View;
import android.widget.AdapterView;

import com.torlevia.util.ToastUtil;
import com.torlevia.zqinfo.ui.CommentViewHolder;

final class InviteItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {

	final InviteFriendsActivity activity;

	InviteItemClickListener(InviteFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		CommentViewHolder holder = (CommentViewHolder) view.getTag();
		// The checkbox toggles and checkedStates is written before the limit check. The map holds
		// the new state; the limit branch reverts both.
		holder.checkBox.toggle();
		InviteFriendsAdapter.checkedStates
				.put(position, holder.checkBox.isChecked());

		// Unchecking always takes this branch; checking takes it only below the limit. Example:
		// maxCount 3 and checkedCount 2, a check is accepted, count becomes 3 and selectedIndex 0,
		// and the next check goes to the else branch.
		if (!holder.checkBox.isChecked()
				|| activity.checkedCount < activity.maxCount) {
			if (holder.checkBox.isChecked()) {
				activity.selectedContacts
						.add((String) activity.contactPhones.get(position));
				InviteFriendsActivity inviteactivity = activity;
				inviteactivity.checkedCount++;
				activity.selectedIndex = activity.maxCount
						- activity.checkedCount;
				activity.countView.setText((new StringBuilder())
						.append("已选择邀请好友名额为")
						.append(activity.checkedCount).append("还可以邀请")
						.append(activity.selectedIndex).append("个").toString());
			} else {
				// remove drops only the first equal phone string, so duplicate numbers in
				// contactPhones leave one copy selected.
				activity.selectedContacts.remove(activity.contactPhones
						.get(position));
				// Keeps checkedCount from dropping below zero if an uncheck arrives with nothing
				// counted.
				if (activity.checkedCount > 0) {
					InviteFriendsActivity inviteActivity = activity;
					inviteActivity.checkedCount--;
					activity.selectedIndex = activity.maxCount
							- activity.checkedCount;
					activity.countView.setText((new StringBuilder())
							.append("已选择邀请好友名额为")
							.append(activity.checkedCount).append("还可以邀请")
							.append(activity.selectedIndex).append("个")
							.toString());
				}
			}

		} else {
			// Toggling back returns both the checkbox and the map entry to unchecked, undoing the
			// write above.
			holder.checkBox.toggle();
			InviteFriendsAdapter.checkedStates
					.put(position, holder.checkBox.isChecked());
			activity.countView.setText("已选择邀请好友名额为30还可以邀请0个");
			ToastUtil.showToast(activity.getApplicationContext(),
					"今天已邀请好友名额已满，明天再邀请吧").show();
		}
	}
}
