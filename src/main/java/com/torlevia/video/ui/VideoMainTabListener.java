/*
 * Switches VideoMainActivity between three tabs: hot (0), classify (1) and my videos (2), each an
 * index into tabViews. Each branch records tabStatus; if the tab changes, it resets the old tab's
 * background and updates selectedTab. The shared tail then marks selectedTab as pressed and snaps
 * the gallery to that screen. Tapping the tab that is already selected returns before the tail, so
 * nothing is redrawn.
 */
package com.torlevia.video.ui;

import android.content.Intent;
import android.view.View;

import com.torlevia.R;
import com.torlevia.ZQKJActivity;
import com.torlevia.account.ui.LoginActivity;

final class VideoMainTabListener implements android.view.View.OnClickListener {

     final VideoMainActivity activity;

     VideoMainTabListener(VideoMainActivity videomainactivity) {
          activity = videomainactivity;
     }

     @Override
     public final void onClick(View view) {
          switch (view.getId()) {
          case R.id.video_main_hot:
               // tabStatus is set before the already-selected check, so it changes even when the
               // method returns early.
               activity.tabStatus = 0;
               if (activity.selectedTab != 0) {
                    activity.tabViews[activity.selectedTab].setBackgroundResource(R.drawable.repeat_viewitem_normal);
                    activity.selectedTab = 0;
               } else {
                    return;
               }
               break;

          case R.id.video_main_classify:
               activity.tabStatus = 1;
               if (activity.selectedTab != 1) {
                    activity.tabViews[activity.selectedTab].setBackgroundResource(R.drawable.repeat_viewitem_normal);
                    activity.selectedTab = 1;
                    // The classify grid gets a new adapter and loads items only while
                    // classifyLoaded is false; the seven requests run off the main thread.
                    if (!activity.classifyLoaded) {
                         activity.adapter = new ImageAdapter(activity);
                         activity.classifyGrid.setAdapter(activity.adapter);
                         // loadType is set before execute, so it is already in place when the task
                         // starts.
                         activity.loadType = 2;
                         new LoadVideoListTask(activity).execute();
                    }
               } else {
                    return;
               }
               break;

          case R.id.video_main_myvideo:
               activity.tabStatus = 2;
               // Without a login the tab does not switch. LoginActivity is started with tabStatus
               // already 2, and the shared tail re-presses the current tab and snaps the gallery
               // back to it.
               if (!ZQKJActivity.loggedIn) {
                    Intent intent = new Intent();
                    intent.setClass(activity, LoginActivity.class);
                    activity.startActivity(intent);
               } else {
                    if (activity.selectedTab != 2) {
                         activity.tabViews[activity.selectedTab].setBackgroundResource(R.drawable.repeat_viewitem_normal);
                         activity.selectedTab = 2;
                    } else {
                         return;
                    }
                    break;
               }
               break;
          }
          activity.tabViews[activity.selectedTab].setBackgroundResource(R.drawable.repeat_viewitem_press);
          activity.gallery.snapToScreen(activity.selectedTab);
     }
}
