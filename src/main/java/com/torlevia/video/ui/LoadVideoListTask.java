/*
 * Runs the first load for VideoMainActivity. doInBackground fetches either the hot page or the
 * categories, depending on loadType. onPostExecute runs on the UI thread, closes the loading
 * dialog and fills the hot tab.
 */
package com.torlevia.video.ui;

import android.os.AsyncTask;
import android.os.Message;

import java.util.HashMap;
import java.util.List;

final  class LoadVideoListTask extends AsyncTask {

	LoadVideoListTask(VideoMainActivity activity) {
		this.activity = activity;
	}
	
	private final VideoMainActivity activity;

	protected final Object doInBackground(Object... params) {
		
		if(activity.loadType ==1){
			activity.loadHotPage();
		}else if(activity.loadType ==2){
			activity.loadClassifyItems();
		}
		
		return null;
	}

	protected final void onPostExecute(Object result) {
		super.onPreExecute();
		if (activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
		
		if(activity.loadType ==1){
			
			// Appends the page to hotList even when it is empty; HotItemClickListener later reads
			// hotList at element 0.
			activity.hotList.addAll(activity.pageResult);
			  
			if(activity.pageResult.size()>0){
				if(((HashMap)activity.pageResult.get(0)).get("list") != null){
					
					// A full first page of at least pageRows rows (5) suggests that more rows
					// exist, so the load-more footer is added; a page of 3 rows adds no footer.
					if(((List)((HashMap)activity.pageResult.get(0)).get("list")).size()>= activity.pageRows){
						activity.hotListView.addFooterView(activity.footerView);
					}
					
				Message  msg = activity.handler.obtainMessage(0);
				activity.handler.sendMessage(msg);  
			    
			    }else{
			    	activity.hotNoPicture.setVisibility(android.view.View.VISIBLE);
			    }
			}else{
				activity.hotNoPicture.setVisibility(android.view.View.VISIBLE);
			}
		    
		    activity.hotLoading.setVisibility(android.view.View.GONE);
		    
		}else if(activity.loadType ==2){
			
		}
		
	}
}
