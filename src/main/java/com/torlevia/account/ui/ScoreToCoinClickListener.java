/*
 * Puts phone validation in front of the score-to-coin conversion. An unvalidated account ("0")
 * gets a long explanatory toast and is sent to Phonevalidate; any other status opens
 * ScoreToCoinDialog.
 */
package com.torlevia.account.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

final class ScoreToCoinClickListener implements View.OnClickListener{
	
	private final LogoutActivity activity;
	
	ScoreToCoinClickListener(LogoutActivity activity){
		this.activity=activity;
	}

	@Override
	public final void onClick(View arg0) {
		// This is the same status check as in PhoneValidateClickListener, so validateStatus must
		// be non-null here too.
		if(activity.validateStatus.equals("0"))
		{
			Toast.makeText(activity.getApplicationContext(),
					"您的帐户未经验证，在您转换掌币前，需要通过帐户验证。",
					Toast.LENGTH_LONG).show();
			// The toast is shown on the application context, so it stays visible while
			// Phonevalidate opens.
			Intent intent = new Intent();
			intent.setClass(activity, Phonevalidate.class);
			activity.startActivity(intent);
		}
		else
		{
			Intent intent = new Intent();
			intent.setClass(activity, ScoreToCoinDialog.class);
			activity.startActivity(intent);
		}
	
	}

}
