/*
 * Shows login feedback toasts for ExchangeTabActivity3, chosen by message code; any other code is
 * ignored.
 */
package com.torlevia.exchange.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class ToastHandler extends Handler {
	
	final ExchangeTabActivity3 activity;
	
	ToastHandler(ExchangeTabActivity3 activity) {
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg){
		switch(msg.what){
		// Code 4095 shows a fixed connection-failure message.
		case 4095 :
			Toast.makeText(activity, "登陆失败:\n1.请检查您网络连接.\n2.请联系我们.!", Toast.LENGTH_LONG).show();
			break;
		// Code 255 shows the text in pendingValue, which must be set before the message is sent,
		// and then clears the stored login.
		case 255 :
			Toast.makeText(activity, activity.pendingValue, Toast.LENGTH_LONG).show();
			
			ExchangeTabActivity3.clearSavedLogin(activity);
			break;
		
		}
	}

}
