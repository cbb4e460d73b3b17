/*
 * Fetches comments on a worker thread. A non-empty "list" is handed to the handler as message 19.
 * A missing or empty list steps commentPage back by one and sends message 18.
 */
package com.torlevia.zqinfo.ui;

import android.os.Message;

import java.util.HashMap;
import java.util.List;

final class LoadMoreThread2 extends Thread {
   final ThrirdLayerActivity activity;

	
	LoadMoreThread2(ThrirdLayerActivity activity) { 
		this.activity = activity;
	}
	
	public final void run() {
		this.activity.loadComments();
		
		// commentItems must be non-empty here, because get(0) is read without a size check.
		if (((HashMap) this.activity.commentItems.get(0)).get("list") != null) {
			// Message 19 carries the new rows, which its handler adds to the first commentResult
			// item's list.
			if (((List) ((HashMap) this.activity.commentItems.get(0)).get("list")).size() > 0) {
				Message message = this.activity.messageHandler.obtainMessage(19, ((HashMap) this.activity.commentItems.get(0)).get("list"));
				this.activity.messageHandler.sendMessage(message);
			} else {
				// A page with no rows moves the counter back, for example from 3 to 2.
				this.activity.commentPage = this.activity.commentPage - 1;
				
				Message message = this.activity.messageHandler.obtainMessage(18);
				this.activity.messageHandler.sendMessage(message);
			}
		} else {
			this.activity.commentPage = this.activity.commentPage - 1;
			
			Message message = this.activity.messageHandler.obtainMessage(18);
			this.activity.messageHandler.sendMessage(message);
		} 
	}
}
