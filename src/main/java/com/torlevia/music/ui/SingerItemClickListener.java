/*
 * Handles a tap on a singer row. A logged-in user gets albumListView in place of webListView, the
 * row's singer_id in sid, and a ListLoadTask started with type 2 while webLoading shows. A
 * logged-out user is sent to the login screen, and albumShown is set on every tap either way.
 */
package com.torlevia.music.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torlevia.ZQKJActivity;
import com.torlevia.account.ui.LoginActivity;

final class SingerItemClickListener implements AdapterView.OnItemClickListener {
    final MusicMainActivity activity;

    SingerItemClickListener(MusicMainActivity activity) {
        this.activity = activity;
    }

    @Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,long id) {
        if (!ZQKJActivity.loggedIn) {
			Intent intent = new Intent();
            intent.setClass(activity, LoginActivity.class);
            activity.startActivity(intent);
		} else {
            activity.albumListView.setVisibility(View.VISIBLE);
            activity.webListView.setVisibility(View.INVISIBLE);
            activity.sid = activity.songs.get(0).get("list").get(position)
					.get("singer_id");
            // webLoading is hidden again by the main handler's codes 1, 2 and 8.
            activity.webLoading.setVisibility(View.VISIBLE);
            activity.listTask = new ListLoadTask(activity,
                    activity.getApplicationContext(), 2);
            activity.listTask.execute();
		}
		// 显示专辑
        activity.albumShown = true;
	}
}
