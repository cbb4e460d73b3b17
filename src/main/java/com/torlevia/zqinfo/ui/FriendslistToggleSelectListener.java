/*
 * Toggles between selecting all friends and clearing them, driven by activity.allSelected. When it
 * is true, every position is checked, the user_ids are joined into phoneNumber, and every name
 * goes into selectedFriends. allSelected then becomes false, so the next click clears. When it is
 * false, each checked position is unchecked and phoneNumber is emptied, and allSelected becomes
 * true. Either way the adapter is redrawn, and nothing changes when the friend list is empty.
 */
package com.torlevia.zqinfo.ui;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

final class FriendslistToggleSelectListener implements View.OnClickListener {

    final FriendslistActivity activity;

    FriendslistToggleSelectListener(FriendslistActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        // This list is replaced on every click, so after select-all it holds exactly the names
        // added below.
        activity.selectedFriends = new ArrayList();
        if (activity.friendItems.size() != 0) {
            // When allSelected is true, this click checks every friend.
            if (activity.allSelected) {
                activity.sendContent = "";
                for (int i = 0; i < activity.friendItems.size(); i++) {
                    FriendsAdapter.checkedStates.put(i, true);
                    activity.userName = (String) ((HashMap) activity.friendItems.get(i))
                            .get("user_id");
                    // Each user_id is appended with "|". phoneNumber is sendContent without its
                    // final "|", so ids 12 and 34 give "12|34". sendContent is cleared before
                    // the loop.
                    activity.userName = activity.userName + "|";
                    activity.sendContent = activity.sendContent
                            + activity.userName;
                    activity.phoneNumber = activity.sendContent.substring(0,
                            activity.sendContent.length() - 1);
                    // selectedPhone is set from the friend's "name", so selectedFriends collects
                    // names, not numbers.
                    activity.selectedPhone = (String) ((HashMap) activity.friendItems
                            .get(i)).get("name");
                    activity.selectedFriends.add(activity.selectedPhone);
                }
                activity.allSelected = false;
                activity.friendsAdapter.notifyDataSetChanged();
            } else {
                if (activity.friendItems.size() != 0) {
                    for (int i = 0; i < activity.friendItems.size(); i++) {
                        if ((Boolean) FriendsAdapter.checkedStates.get(i)) {
                            FriendsAdapter.checkedStates.put(i, false);
                            activity.phoneNumber = "";
                            String temp = (String) ((HashMap) activity.friendItems
                                    .get(i)).get("name");
                            activity.selectedFriends.remove(temp);
                        }
                    }
                    // allSelected becomes true even when no entry was checked, so the next click
                    // selects all.
                    activity.allSelected = true;
                    activity.friendsAdapter.notifyDataSetChanged();
                }
            }
        }
    }

}
