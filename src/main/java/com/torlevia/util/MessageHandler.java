/*
 * Handler tied to a getMessage owner; each message is only passed on to the base Handler's
 * handling.
 */
package com.torlevia.util;

import android.os.Handler;
import android.os.Message;

final class MessageHandler extends Handler
{
	MessageHandler(getMessage paramgetMessage)
	{
		this.owner = paramgetMessage;
	}
	final getMessage owner;
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		int what = msg.what;

	}
}
