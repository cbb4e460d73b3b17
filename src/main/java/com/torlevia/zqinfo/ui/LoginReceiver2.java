/*
 * Listens for the login broadcast while the ad screen is open. Once ZQKJActivity reports a login,
 * it hides the login bar, shows the menu unless adModel is "1", copies the user id and reloads the
 * details in stage "second".
 */
package com.torlevia.zqinfo.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.torlevia.ZQKJActivity;

public class LoginReceiver2 extends BroadcastReceiver {

	final ThrirdLayerActivity activity;

	public LoginReceiver2(ThrirdLayerActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (ZQKJActivity.loggedIn==true){
			activity.loginLayout.setVisibility(View.GONE);
			if(!"1".equals(activity.adModel))
				activity.adsMenuLayout.setVisibility(View.VISIBLE);
			activity.userId=ZQKJActivity.userId;
			activity.loadStage="second";
			new AdDetailThread(activity, (byte) 0).start();
		}
	}
}
