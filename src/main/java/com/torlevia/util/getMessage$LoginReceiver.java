/*
 * Reacts to the login broadcast when its "login" extra equals a fixed value. It then cancels the
 * notification and, if polling is still marked active, removes the queued poll and unregisters
 * both receivers. Clearing pendingNotify keeps a later broadcast from unregistering them twice.
 */
package com.torlevia.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class getMessage$LoginReceiver extends BroadcastReceiver {

	getMessage owner;
	
	public getMessage$LoginReceiver() {
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		 String s = intent.getExtras().getString("login");
		 if("示例公司".equals(s)){
			 this.owner.cancelNotification();
			 if(this.owner.loginReceiver != null){
				 if(this.owner.pendingNotify){
					 if(this.owner.pollRunnable != null){
						 this.owner.handler.removeCallbacks(this.owner.pollRunnable);
					 }
					 this.owner.context.unregisterReceiver(this.owner.loginReceiver);
					 this.owner.context.unregisterReceiver(this.owner.receiver);
					 this.owner.pendingNotify = false;
				 }
			 }
		 }
	}

};
