/*
 * Polls the server for new messages for the user in ZQKJActivity.userSession and shows a
 * notification when one arrives. The constructor starts a MessageFetchTask at once, queues a
 * PeriodicTask on the handler after a delay, and registers the login and connectivity receivers.
 * The package-private fields are the state shared with those helper classes.
 */
package com.torlevia.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;

import com.torlevia.ZQKJActivity;
import com.torlevia.net.ApiClient;
import com.torlevia.zqinfo.parser.JsonResultParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class getMessage{

	MessagePollReceiver receiver;
	Context context;
	NotificationManager notificationManager = null;
	Notification notification = null;
	List messages = new ArrayList();
	String latestText ="";
	boolean pendingNotify = false;
	getMessage$LoginReceiver loginReceiver = null;
	Handler handler = new MessageHandler(this);
	Runnable pollRunnable;
	MessageFetchTask fetchTask;
	
	public getMessage(Context context) {
		this.context = context;
		this.fetchTask = new MessageFetchTask(this);
		this.fetchTask.execute();
		this.scheduleRefresh();
		// A logout ends the polling; a network change queues another poll.
		this.loginReceiver = new getMessage$LoginReceiver();
		this.loginReceiver.owner = this;
		context.registerReceiver(this.loginReceiver, new IntentFilter("android.intent.action.login"));
		this.receiver = new MessagePollReceiver();
		this.receiver.owner = this;
		context.registerReceiver(this.receiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
		// pendingNotify marks both receivers as registered; the login receiver checks it before
		// unregistering them.
		this.pendingNotify = true;
	}
	
	/**
	 * The 900000 ms delay is 15 minutes. pollRunnable keeps only the most recently queued task,
	 * and that task is the one that removeCallbacks elsewhere can cancel.
	 */
	final void scheduleRefresh() {
		this.pollRunnable = new PeriodicTask(this);
		long frequency = 900000L;
		this.handler.postDelayed(this.pollRunnable, frequency);
	}
	
	 
	 /**
	  * Runs on the fetch task's background thread. latestText is taken from the first "error"
	  * entry of the first parsed map. On any parse or lookup failure the exception is only
	  * printed, and latestText keeps its earlier value.
	  */
	 public final void fetchMessages() {
		 String userId = ZQKJActivity.userSession;
		 String jr = new String("");
		 ApiClient client = new ApiClient();
	     String params[] = {"act", "new_msg", "uid", userId};
	     jr = client.requestData(params);

	     JsonResultParser parser = new JsonResultParser(); 
	     try{
	     	this.messages = parser.parse(jr);
	     	this.latestText = (String)((HashMap)((List)((HashMap)messages.get(0)).get("error")).get(0)).get("error");
	     }catch(Exception ex){
	     	ex.printStackTrace();		 
	     }
	}
	 
	 /**
	  * Cancels notification id 0, the id MessageFetchTask posts with; it does nothing before a
	  * notification manager has been set.
	  */
	 public final void cancelNotification() {
		if(this.notificationManager != null){
			 this.notificationManager.cancel(0);
		 }
	}

};
