/*
 * Fetches the video details in the background, then, on the UI thread, dismisses the progress
 * dialog. When the status is "1", it copies the fields from videoInfo into the labels. Each value
 * is read as videoInfo[0][key][0][key]. The fields stored on the activity, videoTitle, uploadTime,
 * imageUrl and title, are later used for sharing and playback by ActionClickListener and
 * DetailsMessageHandler.
 */
package com.torlevia.video.ui;

import android.os.AsyncTask;

import com.torlevia.R;

import java.util.HashMap;
import java.util.List;

final class DetailsLoadTask extends AsyncTask<Object, Void, Object> {
	final VideoDetailsActivity activity;
	
	DetailsLoadTask(VideoDetailsActivity activity) {
		this.activity = activity;
	}

	protected final Object doInBackground(Object[] params) {
		VideoDetailsActivity.loadDetails(activity);
		return null;
	}

	protected final void onPostExecute(Object result) {
		// The dialog is dismissed whatever the result, even when nothing is shown.
		if (activity.progressDialog.isShowing())
			activity.progressDialog.dismiss();
		if (activity.videoInfo.size() > 0) {
			if ("1".equals(((HashMap<String,Object>)((List<Object>)((HashMap<String,Object>) activity.videoInfo.get(0)).get("status")).get(0)).get("status"))) {
				
				activity.videoTitle = ((String)((HashMap<String, Object>)((List<Object>)((HashMap<String, Object>)activity.videoInfo.get(0)).get("title")).get(0)).get("title")).toString();			
				activity.titleText.setText(activity.videoTitle);
				
				activity.uploadTime = ((String)((HashMap<String, Object>)((List<Object>)((HashMap<String, Object>)activity.videoInfo.get(0)).get("des")).get(0)).get("des")).toString();
				// uploadTime holds the description; an empty one shows a placeholder text.
				if (activity.uploadTime.length() > 0) {
					
					activity.descriptionText.setText(activity.uploadTime);
				}
				else{
					activity.descriptionText.setText("暂无简介");
				}				
				
				String  duration=((String)((HashMap<String, Object>)((List<Object>)((HashMap<String, Object>)activity.videoInfo.get(0)).get("time")).get(0)).get("time")).toString();
				// The string "null" marks an unknown duration; any other value is parsed as an
				// int, so "125" reaches formatTime as 125, and a non-numeric value throws
				// NumberFormatException.
				if(!"null".equals(duration)){
					int videoDuration = Integer.parseInt(duration);
					activity.timeText.setText(VideoDetailsActivity.formatTime(videoDuration));
				}else{
					activity.timeText.setText("未知");
					
				}
				
				activity.uploaderText.setText(((CharSequence)((HashMap<String, Object>)((List<Object>)((HashMap<String, Object>)activity.videoInfo.get(0)).get("username")).get(0)).get("username")));
				// "cate" is used as an index into categories, so "2" shows categories[2].
				activity.categoryText.setText(activity.categories[Integer.parseInt(((String)((HashMap<String, Object>)((List<Object>)((HashMap<String, Object>)activity.videoInfo.get(0)).get("cate")).get(0)).get("cate")))]);
				activity.createTimeText.setText(((CharSequence)((HashMap<String, Object>)((List<Object>)((HashMap<String, Object>)activity.videoInfo.get(0)).get("create_time")).get(0)).get("create_time")));
				activity.playCountText.setText(((CharSequence)((HashMap<String, Object>)((List<Object>)((HashMap<String, Object>)activity.videoInfo.get(0)).get("count")).get(0)).get("count")));
				activity.imageUrl = ((String)((HashMap<String, Object>)((List<Object>)((HashMap<String, Object>)activity.videoInfo.get(0)).get("image")).get(0)).get("image"));
				// title holds the "file" value, which DetailsMessageHandler sends to VideoPlayer
				// as VideoUrl; until it is set, play shows a please-wait toast.
				activity.title = ((String)((HashMap<String, Object>)((List<Object>)((HashMap<String, Object>)activity.videoInfo.get(0)).get("file")).get(0)).get("file"));	
				// The missing-image marker compared here is upper-case "NULL"; it falls back to a
				// bundled default image.
				if (!"NULL".equals(activity.imageUrl)) {						
					
					activity.exchangeHelper.displayImage(activity.imageUrl, activity.thumbnail);					
				}
				else {
					
					activity.thumbnail.setImageResource(R.drawable.ads_default_medium);
				}
			}
		}

		super.onPostExecute(result);
	}

}
