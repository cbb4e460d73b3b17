/*
 * Handler that acts on message codes for ZQKJActivity: codes 0 and 1 finish the activity, code 2
 * shows appLogAction in a notice dialog, and any other code is ignored.
 */
package com.torlevia;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.widget.LinearLayout;
import android.widget.TextView;

final class MessageHandler extends Handler {
	final ZQKJActivity activity;
	
	MessageHandler(ZQKJActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message paramMessage) {
		LinearLayout id;
		TextView  txt;
		AlertDialog test;
		super.handleMessage(paramMessage);
        switch (paramMessage.what) {
       	case 0:	{
    		activity.finish();
    		break;
    	}
        case 1: {
			activity.finish();
			break;
		}
		case 2:{
			id = new LinearLayout(activity);
			id.setOrientation(LinearLayout.VERTICAL);
			txt = new TextView(activity);
			txt.setTextSize(18);
			txt.setPadding(15, 0, 0, 10);
			txt.setText(activity.appLogAction);
			// Web addresses in the notice become links. The movement method is what lets a tap
			// open a link instead of only showing underlined text.
			txt.setAutoLinkMask(Linkify.WEB_URLS);
			txt.setMovementMethod(LinkMovementMethod.getInstance());
			id.addView(txt);
			test = new AlertDialog.Builder(activity).setTitle("G媒通知").setView(id).
					setNegativeButton("返回", new NoticeDialogBackListener(this)).create();
			// Touching outside the notice does not close it; its negative button is handled by
			// NoticeDialogBackListener.
			test.setCanceledOnTouchOutside(false);
			test.show();
			break;
		}
		default:
				break;
        } 
	}
	
}
