package com.torlevia.video.ui;

import android.os.Message;

import java.util.HashMap;
import java.util.List;

/**
 * Submitted to the pool, so run() executes on a pool thread and start() is never called.
 */
final class LoadMoreThread extends Thread {
	
	LoadMoreThread(VideoMainActivity activity){
		this.activity = activity;
	}
	
	private final VideoMainActivity activity;
	
	public final void run(){
		activity.loadHotPage();
		
		// New rows are merged into the first "list" of hotList so adapter positions continue.
		// Message 3 carries the rows to add, and message 2 means nothing more came back.
		if(activity.pageResult.size()>0 && ((HashMap)activity.pageResult.get(0)).get("list") != null){
			
			if(((List)((HashMap)activity.pageResult.get(0)).get("list")).size()>0){
				Message  msg = activity.handler.obtainMessage(3, ((HashMap)activity.pageResult.get(0)).get("list"));
				activity.handler.sendMessage(msg);
			}else{
				// Rolled back so the next tap asks for the same page again.
				activity.page--;
				Message  msg = activity.handler.obtainMessage(2);
				activity.handler.sendMessage(msg);
			}
			
		}else{

			activity.page--;
			Message  msg = activity.handler.obtainMessage(2);
			activity.handler.sendMessage(msg);
		}
		
	}

}
