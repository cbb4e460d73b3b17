/*
 * Registered by ThrirdLayerActivity.registerValidateReceiver for the validatestatus action and
 * unregistered in its onDestroy; it writes straight into that activity's view fields.
 */
package com.torlevia.zqinfo.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Shows the interaction menu once the phone number has been validated.
 */
public class ValidateReceiver extends BroadcastReceiver {

	final ThrirdLayerActivity activity;

	public ValidateReceiver(ThrirdLayerActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle extras=intent.getExtras();
		// The broadcast must carry a validatestatus string extra; only the value "1" changes the
		// screen.
		if (extras.getString("validatestatus").equals("1")){
			activity.adsMenuLayout.setVisibility(View.VISIBLE);
	  		activity.loginLayout.setVisibility(View.GONE);
  			activity.downloadButton.setVisibility(View.GONE);
		}
	}
}
