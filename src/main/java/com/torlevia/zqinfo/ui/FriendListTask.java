/*
 * Loads the signed-in user's friends in the background and binds them to the activity's list.
 * doInBackground builds a request URL with the URL-encoded session, fetches the reply, and either
 * posts message 3 to the activity's handler when the reply is "0" or parses the XML into
 * friendItems; onPostExecute then sets a new FriendsAdapter on the UI thread.
 */
package com.torlevia.zqinfo.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Message;

import com.torlevia.ZQKJActivity;
import com.torlevia.util.HttpHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

final class FriendListTask extends AsyncTask<Object, Object, Object> {
	final FriendslistActivity activity;
	private Context context;

	FriendListTask(final FriendslistActivity activity, final Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	protected final Object doInBackground(final Object... params) {
		final HttpHelper httpHelper = new HttpHelper();
		final String userSession = ZQKJActivity.userSession;
		try {
			// The URL is kept in selectedIds; if encoding throws, selectedIds keeps whatever it
			// held before.
			this.activity.selectedIds = new String("http://www.adplatform.example/index.php?m=api&a=friend_list&uid="
					+ URLEncoder.encode(userSession, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		//网络请求服务器获取XML文档数据
		activity.xmlData = httpHelper.fetchText(activity.selectedIds);

		// Reset before the reply is checked, so a "0" reply leaves an empty list and the adapter
		// shows no rows.
		activity.friendItems = new ArrayList<>();

		if (activity.xmlData.equalsIgnoreCase("0")) {
			final Message m = this.activity.handler.obtainMessage(3);
			this.activity.handler.sendMessage(m);
		} else {

			activity.parseFriendsXml();
			activity.friendItems = activity.getFriendsItems();
		}
		return null;
	}

	@Override
	protected final void onPostExecute(final Object result) {
		this.activity.friendsAdapter = new FriendsAdapter(this.activity,
				this.activity.friendItems);
		this.activity.friendsList.setAdapter(this.activity.friendsAdapter);
		final int t = this.activity.friendItems.size();
		super.onPostExecute(result);
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected final void onProgressUpdate(final Object... values) {
		super.onProgressUpdate(values);
	}
}
