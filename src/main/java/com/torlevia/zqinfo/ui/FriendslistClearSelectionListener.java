/*
 * Unchecks every checked friend. For each checked position in FriendsAdapter's shared
 * checkedStates, it clears the flag, removes that friend's name from selectedFriends, and empties
 * phoneNumber. The list is redrawn once at the end.
 */
package com.torlevia.zqinfo.ui;

import android.view.View;

import java.util.HashMap;

final class FriendslistClearSelectionListener implements View.OnClickListener {

    final FriendslistActivity activity;

    FriendslistClearSelectionListener(FriendslistActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        if (activity.friendItems.size() != 0) {
            for (int i = 0; i < activity.friendItems.size(); i++) {
                // checkedStates is keyed by list position and needs a Boolean for each index up to
                // the list size, since unboxing a missing entry throws.
                if ((Boolean) FriendsAdapter.checkedStates.get(i)) {
                    FriendsAdapter.checkedStates.put(i, false);
                    activity.phoneNumber = "";
                    String temp = (String) ((HashMap) activity.friendItems
                            .get(i)).get("name");
                    activity.selectedFriends.remove(temp);
                }
            }
            activity.friendsAdapter.notifyDataSetChanged();
        }
    }

}
