/*
 * Moves MusicMainActivity's tab highlight and gallery page when a broadcast arrives, based on the
 * static login flag. When the user is logged in and lastTab is 2, it switches to tab 2 and, if the
 * download list has not been loaded yet, starts a type-3 ListLoadTask. When the user is logged
 * out, it falls back to tab 0. Both paths reset the old tab to the blue background before changing
 * currentTab, then give the new tab the pressed background and snap the gallery to it.
 */
package com.torlevia.music.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.torlevia.R;
import com.torlevia.ZQKJActivity;

final class LoginReceiver extends BroadcastReceiver {
	
	private LoginReceiver(MusicMainActivity activity) {
		this.activity = activity;
	}

	/**
	 * Only delegates to the private constructor; the byte argument is never read.
	 */
	LoginReceiver(MusicMainActivity activity, byte ignored) {
		this(activity);
	}
	final MusicMainActivity activity;
	
	@Override
	public final void onReceive(Context context, Intent intent) {
		if (ZQKJActivity.loggedIn) {
			// When logged in with lastTab other than 2, the broadcast changes nothing.
			if (activity.lastTab == 2) {
				// The old tab has to be repainted before currentTab is overwritten, because
				// afterwards its index is gone.
				activity.tabViews[activity.currentTab].setBackgroundResource(R.drawable.music_top_blue);
				activity.currentTab = 2;
				
				// The loading indicator is shown first, and the task runs off the UI thread.
				if (!activity.scanned) {
					activity.downloadLoading.setVisibility(View.VISIBLE);
					activity.listTask = new ListLoadTask(activity, activity.getApplicationContext(), 3);
					activity.listTask.execute();
				}

				activity.tabViews[activity.currentTab].setBackgroundResource(R.drawable.music_top_press);
				activity.flingGallery.snapToScreen(activity.currentTab);
			}
		} else {
			activity.tabViews[activity.currentTab].setBackgroundResource(R.drawable.music_top_blue);
			activity.currentTab = 0;
			activity.tabViews[activity.currentTab].setBackgroundResource(R.drawable.music_top_press);
			activity.flingGallery.snapToScreen(activity.currentTab);
		}
	}
}
