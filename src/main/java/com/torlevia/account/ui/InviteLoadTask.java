/*
 * AsyncTask whose only work is done in onPreExecute, which runs on the UI thread before the empty
 * background step. There it attaches an InviteFriendsAdapter over the activity's contactPhones to
 * the list, or, when there are no contacts, hides the select-all and send buttons.
 */
package com.torlevia.account.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

final class InviteLoadTask extends AsyncTask {

	final InviteFriendsActivity activity;
	private Context context = null;

	InviteLoadTask(InviteFriendsActivity friends, Context context) {
		super();
		activity = friends;
		this.context = context;
	}

	@Override
	protected final Object doInBackground(Object params[]) {
		return null;
	}

	@Override
	protected final void onPostExecute(Object myAdapter) {
		super.onPostExecute(myAdapter);
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();

		if (activity.contactPhones.size() > 0) {
			// Building the adapter resets InviteFriendsAdapter.checkedStates so every row starts
			// unchecked.
			activity.adapter = new InviteFriendsAdapter(activity,
					activity.contactPhones);
			activity.listView.setAdapter(activity.adapter);
		} else {
			activity.allButton.setVisibility(View.GONE);
			activity.sendButton.setVisibility(View.GONE);
		}
	}

	@Override
	protected final void onProgressUpdate(Object params[]) {
		super.onProgressUpdate(params);
	}
}
