/*
 * Routes clicks on the video details screen by view id: sending a reply to a selected comment,
 * closing the screen, starting playback, toggling a favorite, opening the comment dialog, and
 * sharing to QQ or Sina. Most branches write fields on the shared VideoDetailsActivity and then
 * hand off to its messageHandler, a CommentsTask or a new activity. Logged-out users are sent to
 * LoginActivity for favorites and sharing, and for comments once the own-video check has passed.
 * One Intent is created per click and is used only by the branches that start an activity.
 */
package com.torlevia.video.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.torlevia.R;
import com.torlevia.ZQKJActivity;
import com.torlevia.account.ui.LoginActivity;
import com.torlevia.account.ui.Phonevalidate;
import com.torlevia.shareto.SharetoQqOrSinaActivity;

import java.util.HashMap;
import java.util.List;

final class ActionClickListener implements View.OnClickListener {
	final VideoDetailsActivity activity;

	ActionClickListener(VideoDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.ll_upload_reply:
			
			// The reply goes to the comment at index commentTotal, which ReplyClickListener sets
			// when that comment's reply button is pressed.
			activity.replyText = activity.replyEdit.getText().toString();
			if (!"".equals(activity.replyText)) {
				// Mode 2 makes CommentsTask.onPostExecute send message 4, which hides the reply
				// box instead of rebuilding the list.
				activity.commentMode = 2;
				activity.replyId = (String)((HashMap<String, Object>)((List<Object>)((HashMap<String, Object>)activity.replyList.get(0)).get("list")).get(activity.commentTotal)).get("comment_id");
				activity.replyEdit.setText("");
				new CommentsTask(activity).execute(new Void[] { null, null, null });
				
				((HashMap<String, Object>)((List<Object>)((HashMap<String, Object>)activity.replyList.get(0)).get("list")).get(activity.commentTotal)).put("comment_reply", activity.replyText);
				// The reply text is written into the local comment map before this refresh, so
				// CommentsAdapter shows it as a child row and hides that comment's reply button
				// without reloading from the server.
				activity.listAdapter.notifyDataSetChanged();
			}
			else {
				// categoryId carries the toast text here; message 3 in DetailsMessageHandler shows
				// it.
				activity.categoryId = "请输入回复内容";
				activity.messageHandler.sendEmptyMessage(3);
			}
			break;
		case R.id.details_ib_return:
			activity.finish();
			break;
		case R.id.btn_video_play:
		case R.id.iv_video_thumbnail:
			// Mode 3 matches no branch in CommentsTask.onPostExecute, so the comments reload that
			// message 2 starts after launching the player leaves the list unchanged.
			activity.commentMode = 3;
			activity.messageHandler.sendEmptyMessage(2);
			break;
		case R.id.btn_video_favorites:
			if (!ZQKJActivity.loggedIn) {
				intent.setClass(activity, LoginActivity.class);
				activity.startActivity(intent);
			} else {
				activity.userId = ZQKJActivity.userSession;
				if (!"".equals(VideoDetailsActivity.videoId) && !"".equals(activity.userId)) {
					// From the favorites list, each press flips firstLoad and alternates between
					// removeFavorite and addFavorite, removing first while firstLoad is true; from
					// any other list a press only adds.
					if ("MyfavoriteVideolist".equals(activity.typeFrom)) {
						if (activity.firstLoad) {
							activity.firstLoad = false;
							activity.removeFavorite();
						} else {
							activity.firstLoad = true;
							activity.addFavorite();							
						}
					}else{
						activity.addFavorite();
					}
				}
			}
			break;
		case R.id.btn_comment_dialog:
			activity.userId = ZQKJActivity.userSession;
			// Commenting is refused when the screen was opened from the user's own video list or
			// when the session id equals the uploader uid in videoInfo; this check runs before the
			// login check.
			if ("MyVideolist".equals(activity.typeFrom) || activity.userId.equals(((HashMap<String, Object>)((List<Object>)((HashMap<String, Object>)activity.videoInfo.get(0)).get("uid")).get(0)).get("uid"))) {
				activity.categoryId = "你不能评价自己的视频";
				activity.messageHandler.sendEmptyMessage(3);
			}else if (!ZQKJActivity.loggedIn) {
				intent.setClass(activity, LoginActivity.class);
				activity.startActivity(intent);
			} else if ("1".equals(ZQKJActivity.userPhone)) {
				new CommentDialog(activity).show();
			} else {
				// The duration argument 1 is the value of Toast.LENGTH_LONG.
				Toast.makeText(activity, "您的账号还没通过手机验证，赶快去验证吧！", 1).show();
				intent.setClass(activity, Phonevalidate.class);
				activity.startActivity(intent);
			}
			break;
		case R.id.videoplayer_share_qq:
			if (!ZQKJActivity.loggedIn) {
				intent.setClass(activity, LoginActivity.class);
				activity.startActivity(intent);
			} else {
				intent.setClass(activity, SharetoQqOrSinaActivity.class);
				intent.putExtra("from", "QQ");
				intent.putExtra("type", "video");
				intent.putExtra("id", VideoDetailsActivity.videoId);
				intent.putExtra("title", activity.videoTitle);
				// The "des" extra carries uploadTime, which DetailsLoadTask fills from the video's
				// "des" field.
				intent.putExtra("des", activity.uploadTime);
				intent.putExtra("imgurl", activity.imageUrl);
				activity.startActivity(intent);
			}
			break;
		case R.id.videoplayer_share_sina:
			if (!ZQKJActivity.loggedIn) {
				intent.setClass(activity, LoginActivity.class);
				activity.startActivity(intent);
			} else {				
				intent.setClass(activity, SharetoQqOrSinaActivity.class);
				intent.putExtra("from", "Sina");
				intent.putExtra("type", "video");
				intent.putExtra("id", VideoDetailsActivity.videoId);
				intent.putExtra("title", activity.videoTitle);
				intent.putExtra("des", activity.uploadTime);
				intent.putExtra("imgurl", activity.imageUrl);
				activity.startActivity(intent);
			}
			break;
		}

	}

}
