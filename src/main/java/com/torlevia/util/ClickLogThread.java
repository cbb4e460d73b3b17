/*
 * Sends one click-log request off the UI thread. When a user is logged in, it first copies
 * ZQKJActivity's session values into the logger's user fields. It then posts act=set_click_log
 * with the source, item id, IMEI and user values through ApiClient, and stores the parsed reply in
 * the logger's result.
 */
package com.torlevia.util;

import com.torlevia.ZQKJActivity;
import com.torlevia.net.ApiClient;
import com.torlevia.zqinfo.parser.JsonResultParser;

final class ClickLogThread extends Thread {
	
	final ClickLogger owner;
	
	ClickLogThread(ClickLogger owner) {
		this.owner = owner;
	}

	public final void run() {
		if(ZQKJActivity.loggedIn){
	    	owner.userId = ZQKJActivity.userSession;
	    	owner.username = ZQKJActivity.userId;
	    }    
	   	ApiClient client = new ApiClient();
	   	String jsonResult = new String("");
	   	String params[] = {"act", "set_click_log", "from", owner.source, "id", owner.itemId, "imei", owner.imei, "uid", owner.userId, "username", owner.username};
	    jsonResult = client.requestData(params);
	    JsonResultParser parser = new JsonResultParser(); 
	    // A parse failure is only printed, and result keeps its earlier contents.
	    try{
	    	owner.result = parser.parse(jsonResult);	    	
	    }catch(Exception e){
	    	e.printStackTrace();		 
	    }
	}

};
