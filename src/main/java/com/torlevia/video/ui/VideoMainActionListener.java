/*
 * Turns clicks on the video main screen's buttons into navigation: each view id fills one Intent,
 * and a single startActivity at the end launches it. Both search entry points open
 * VideoSearchActivity. The upload and favorite buttons open VideoListActivity with a "typefrom"
 * extra naming the list. While ZQKJActivity.loggedIn is false, the favorite and account buttons go
 * to LoginActivity instead, with an "isFlag" extra of "VideoMainActivity".
 */
package com.torlevia.video.ui;

import android.content.Intent;
import android.view.View;

import com.torlevia.R;
import com.torlevia.ZQKJActivity;
import com.torlevia.account.ui.LoginActivity;
import com.torlevia.account.ui.LogoutActivity;

final class VideoMainActionListener implements android.view.View.OnClickListener {

     final VideoMainActivity activity;

     VideoMainActionListener(VideoMainActivity videomainactivity) {
          activity = videomainactivity;
     }

     @Override
     public final void onClick(View view) {
          Intent intent = new Intent();
          switch (view.getId()) {
               case R.id.video_main_hot_list_searchtx: 
                    intent.setClass(activity, VideoSearchActivity.class);
                    break;
               case R.id.video_main_classify_txview: 
                    intent.setClass(activity, VideoSearchActivity.class);
                    break;
               case R.id.video_main_myvideo_upload: 
                    intent.putExtra("typefrom", "MyVideolist");
                    intent.setClass(activity, VideoListActivity.class);
                    break;
               case R.id.video_main_myvideo_favorite: 
                    // The favorite list needs a login; the account button below uses the same
                    // check and isFlag extra.
                    if (!ZQKJActivity.loggedIn) {
                         intent.setClass(activity, LoginActivity.class);
                         intent.putExtra("isFlag", "VideoMainActivity");
                    } else {
                         intent.putExtra("typefrom", "MyfavoriteVideolist");
                         intent.setClass(activity, VideoListActivity.class);
                    }
                    break;
               case R.id.video_main_return: 
                    // The return button starts no activity. It only sends an empty message 0 to
                    // ZQKJActivity's static handler and returns before startActivity.
                    ZQKJActivity.handler.sendEmptyMessage(0);
                    return;
               case R.id.video_main_account: 
                    if (!ZQKJActivity.loggedIn) {
                         intent.setClass(activity, LoginActivity.class);
                         intent.putExtra("isFlag", "VideoMainActivity");
                    } else {
                         // A logged-in user on the account button goes to LogoutActivity with no
                         // extras.
                         intent.setClass(activity, LogoutActivity.class);
                    }
                    break;
                    // Ids not listed here return early, so an Intent with no target class is never
                    // started.
                    default:
                    return;
          }
          activity.startActivity(intent);
     }
}
