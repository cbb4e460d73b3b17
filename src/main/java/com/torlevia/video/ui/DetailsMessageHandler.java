/*
 * Carries out UI-thread steps for the details screen by message code: 1 installs the comments
 * adapter, 2 starts playback, 3 shows categoryId as a toast, and 4 hides the reply box.
 */
package com.torlevia.video.ui;

import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.torlevia.util.ToastUtil;
import com.torlevia.video.VideoPlayer;

final class DetailsMessageHandler extends Handler {
	final VideoDetailsActivity activity;
	
	DetailsMessageHandler(VideoDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 4:
			activity.replyLayout.setVisibility(View.GONE);
			break;
		// 填充扩展列表
		case 1:
			activity.listAdapter = new CommentsAdapter(activity, activity);
			activity.supportList.setAdapter(activity.listAdapter);
			break;
		case 2:
			// Playback needs a non-empty title, which is the video file, and mounted external
			// storage; when title is empty, the details have not loaded yet, so a please-wait
			// toast is shown instead.
			if (!"".equals(activity.title)) {
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					Intent intent = new Intent(activity, VideoPlayer.class);
					intent.putExtra("VideoUrl", activity.title);
					intent.putExtra("VideoPath", "/Fashion3g/Video/Share/");
					activity.startActivity(intent);
					// This reload runs with commentMode 3 set by the play click, so CommentsTask
					// does not touch the list afterwards.
					new CommentsTask(activity).execute(new Void[] { null, null, null });
					break;
				}
				else {
					ToastUtil.showToast(activity.getApplicationContext(), "您的手机未安装SD卡，无法播放视频！").show();
					break;
				}
			}
			
			ToastUtil.showToast(activity.getApplicationContext(), "正在获取数据，请稍候。").show();			
			break;
		case 3:
			Toast.makeText(activity, activity.categoryId, Toast.LENGTH_SHORT)
					.show();
			break;
		}

	}

}
