/*
 * Stand-in for the Tencent XG push SDK's receiver base (com.tencent.android.tpush), which no
 * registry serves. Push delivery is not rebuilt and nothing is shown: the app's receiver (declared
 * in the manifest for both actions below) gets each broadcast here and hands it to its callbacks.
 * - action "com.tencent.android.tpush.action.PUSH_MESSAGE", a message from the push server
 *   (handed in by a test or the start command): extra "message_type" "text" goes to a(k) with
 *   "custom_content"; any other (a notification) goes to a(Context, j) with "msg_id" (long,
 *   else the time received), "title", "content", "activity" and "action_type" (int);
 * - action "com.tencent.android.tpush.action.FEEDBACK": extra "type" "register" (sent by g) goes
 *   to a(Context, int, i) with "errCode" and "token"; "notification_action" goes to
 *   a(Context, e_2) with "custom_content" and "action_type" (long: 0 opened, 1 cleared).
 */
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {

	static final String ACTION_PUSH_MESSAGE = "com.tencent.android.tpush.action.PUSH_MESSAGE";
	static final String ACTION_FEEDBACK = "com.tencent.android.tpush.action.FEEDBACK";

	@Override
	public void onReceive(Context context, Intent intent) {
		if (ACTION_PUSH_MESSAGE.equals(intent.getAction())) {
			if ("text".equals(intent.getStringExtra("message_type"))) {
				a(new k(intent.getStringExtra("custom_content")));
			} else {
				a(context, new j(intent.getLongExtra("msg_id", System.currentTimeMillis()),
						intent.getStringExtra("title"), intent.getStringExtra("content"),
						intent.getStringExtra("activity"), intent.getIntExtra("action_type", 0)));
			}
		} else if (ACTION_FEEDBACK.equals(intent.getAction())) {
			String type = intent.getStringExtra("type");
			if ("register".equals(type)) {
				a(context, intent.getIntExtra("errCode", 0), new i(intent.getStringExtra("token")));
			} else if ("notification_action".equals(type)) {
				a(context, new e_2(intent.getStringExtra("custom_content"), intent.getLongExtra("action_type", 0L)));
			}
		}
	}

	/** Result of unregistering the device. */
	public abstract void a(Context context, int errCode);

	/** Result of registering the device, with its token. */
	public abstract void a(Context context, int errCode, i message);

	/** Result of setting a tag. */
	public abstract void a(Context context, int errCode, String tagName);

	/** Result of deleting a tag. */
	public abstract void b(Context context, int errCode, String tagName);

	/** A notification was opened or cleared. */
	public abstract void a(Context context, e_2 message);

	/** A notification was shown. */
	public abstract void a(Context context, j message);

	/** A text message arrived. */
	public abstract void a(k message);
}
