/*
 * Loads comments on a background thread, then returns to the main thread. There it appends them to
 * commentResult when the first status entry equals "1". Message 6 is sent in every case.
 */
package com.torlevia.zqinfo.ui;

import android.os.AsyncTask;
import android.view.View;

import java.util.HashMap;
import java.util.List;

final class LoadDataTask extends AsyncTask {
   final ThrirdLayerActivity activity;

	
	LoadDataTask(ThrirdLayerActivity activity) { 
		this.activity = activity;
	}
	
	protected final Object doInBackground(Object... arg0) {
		activity.loadComments();
		return null;
	}
	
	protected final void onPostExecute(Object result) {
		super.onPostExecute(result);
		
		if (activity.commentItems.size() > 0 && "1".equals(((HashMap) ((List) ((HashMap)
				activity.commentItems.get(0)).get("status")).get(0)).get("status"))) {
			this.activity.commentResult.addAll(activity.commentItems);
			
			// A page shorter than commentPageRows is treated as the last one, so the "more" row is
			// hidden. For example, 7 rows with 10 per page hides it.
			if (((List) ((HashMap) activity.commentItems.get(0)).get("list")).size() < 
					activity.commentPageRows) {
				this.activity.moreCommentsLayout.setVisibility(View.GONE);
			}
		} else {
			this.activity.moreCommentsLayout.setVisibility(View.GONE);
		}
		
		this.activity.messageHandler.sendEmptyMessage(6);
	}
}
