/*
 * Switches SMS listening on and off: a broadcast whose "smsreceviertag" extra is "1" registers a
 * new SmsRecevier for incoming SMS, and "0" unregisters it through the activity.
 */
package com.torlevia;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.torlevia.account.ui.SmsRecevier;

public class ZQKJActivity$RegisterReceiver extends BroadcastReceiver
 {
	final ZQKJActivity activity;
	
	public ZQKJActivity$RegisterReceiver(ZQKJActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String smsreceviertag = intent.getExtras().getString("smsreceviertag");  
		if("1".equals(smsreceviertag)){
			activity.smsReceiver = new SmsRecevier(activity);
			IntentFilter filter2=new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
			// 1000 is the highest priority an app may set, so this receiver comes early among
			// ordered SMS receivers.
			filter2.setPriority(1000);
			activity.registerReceiver(activity.smsReceiver, filter2);
			// unregisterSmsReceiver checks this flag before unregistering.
			activity.smsReceiverRegistered = true;
			
		}else if("0".equals(smsreceviertag)){
			activity.unregisterSmsReceiver();
		}
		 
	}
 }
