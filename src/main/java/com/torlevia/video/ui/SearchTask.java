/*
 * Runs the keyword search off the UI thread and then shows the result. onPostExecute closes the
 * loading dialog, toggles the no-result image and binds a new VideoListAdapter over results.
 */
package com.torlevia.video.ui;

import android.os.AsyncTask;

import com.torlevia.video.adapter.VideoListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class SearchTask extends AsyncTask{

	SearchTask(VideoSearchActivity activity){
		this.activity = activity;
	}
	
	private final VideoSearchActivity activity;

	@Override
	protected final Object doInBackground(Object... params) {
		
		activity.loadSearchResults();
		
		return null;
	}

	protected final void onPostExecute(Object result){
		super.onPostExecute(result);
		if (activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
		
		if(((HashMap)activity.results.get(0)).get("list") != null){
			activity.noPictureView.setVisibility(android.view.View.GONE);
		}else{
			// With no "list", results is reset to a single map holding an empty list, so the
			// adapter and SearchItemClickListener see the same shape as a real response with zero
			// rows.
			activity.noPictureView.setVisibility(android.view.View.VISIBLE);
			
			activity.results.clear();
			HashMap map = new HashMap();
			List list = new ArrayList();
			map.put("list", list);
			activity.results.add(map);
		}
		
		activity.loadingView.setVisibility(android.view.View.GONE);
		activity.adapter = new VideoListAdapter(activity.getApplicationContext(), activity.results);
		activity.resultList.setAdapter(activity.adapter);
	}
}
