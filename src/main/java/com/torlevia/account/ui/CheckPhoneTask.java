/*
 * Runs activity.checkPhone() off the main thread, then reads activity.results on the main thread
 * to choose the text put in activity.imei and the broadcast to send. Callers set
 * activity.requestingCode first, and that flag picks between the code-sent outcome and the
 * verified outcome.
 */
package com.torlevia.account.ui;

import android.os.AsyncTask;

import com.torlevia.ZQKJActivity;

import java.util.HashMap;
import java.util.List;

@SuppressWarnings({ "rawtypes", "unchecked" })
final class CheckPhoneTask extends AsyncTask
{
	final Phonevalidate activity;

	CheckPhoneTask(Phonevalidate activity)
	{
		this.activity = activity;
	}

	@Override
	protected Object doInBackground(Object... params)
	{
		activity.checkPhone();
		return null;
	}

	@Override
	protected void onPostExecute(Object result)
	{
		if (activity.results != null && activity.results.size() > 0)
		{
			// results.get(0) maps "status" to a list whose first map holds the status string. "1"
			// means success, "0" carries an error text under "error" in the same shape, and any
			// other value keeps the previous imei text.
			String status = (String) ((HashMap) ((List) ((HashMap) activity.results.get(0)).get("status")).get(0)).get("status");
			if (status.equals("1"))
			{
				if (activity.requestingCode)
				{
					activity.imei = "验证码已发送，请注意查收！";
					activity.broadcastSmsReceive();
				}
				else
				{
					activity.imei = "你的账户已通过验证！";
					ZQKJActivity.userEmail = Phonevalidate.phoneNumber;
					activity.broadcastValidated();

				}
			}
			else if (status.equals("0"))
			{
				activity.imei = (String) ((HashMap) ((List) ((HashMap) activity.results.get(0)).get("error")).get(0)).get("error");
			}
			// Posted for any non-empty result, including an unknown status; null or empty results
			// post nothing.
			activity.handler.sendEmptyMessage(0);

		}
		super.onPostExecute(result);
	}

}
