/*
 * Records a click on an item by starting a ClickLogThread from the constructor; the fields hold
 * the request values that thread reads and the result it writes back.
 */
package com.torlevia.util;

import android.content.Context;

import com.torlevia.ZQKJActivity;

import java.util.ArrayList;
import java.util.List;

public final class ClickLogger {

	private Context context = null;
	String source = new String("");
	String itemId = new String("");
	String userId = new String("");
	String username = new String("");
	String imei = new String("");
	List result = new ArrayList();
	
	public ClickLogger(Context context, String from, String itemId){
		this.context = context;
	    this.source = from;
	    this.itemId = itemId;
	    this.imei = ZQKJActivity.imei;
	    // No request is sent when the IMEI is the empty string; the object then only holds its
	    // fields.
	    if(!"".equals(imei)){
	    	ClickLogThread logThread = new ClickLogThread(this);	    	
	    	logThread.start();
	    }
	}
	
}
