/*
 * Background task that sends a delfav_question request for the activity's user with the id given
 * as the first execute argument. On the UI thread it then resets the list to page 1, reloads it in
 * mode "2" and toasts the outcome.
 */
package com.torlevia.attention.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import com.torlevia.net.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

final class DeleteQuestionTask extends AsyncTask{
	private String errorMessage = null;
	private String successMessage = null;
	final AttentionUnityListActivity activity;
	protected Object doInBackground(Object... params) {
		return deleteQuestion((String) params[0]);
	}
	
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		// Mode "2" makes UnityQuestionLoadTask replace dataList instead of appending to it, so the
		// deleted row drops out.
		activity.pageIndex = 1;
		new UnityQuestionLoadTask(activity).execute(new String[]{""+activity.pageIndex,"2"});
		Toast.makeText(activity, errorMessage!=null?errorMessage:successMessage, Toast.LENGTH_SHORT).show();
	}
	
	private Object deleteQuestion(String... params) {
		ApiClient client = new ApiClient();
		String retval = client.requestData(new String[]{"act", "delfav_question", "uid", activity.userId, "id", params[0]});
		try {
			JSONObject obj = new JSONObject(retval);
			String status = obj.getString("status");
			// Status "0" is a failure carrying the server's error text; any other status counts as
			// success. A reply that does not parse as JSON is reported as a network error.
			if ("0".equals(status)) {
				errorMessage = obj.getString("error");
			} else{
				successMessage = "删除成功！";
			}
		} catch (JSONException e) {
			e.printStackTrace();
			errorMessage = "网络错误！";
		} catch (Exception e) {
			e.printStackTrace();
			errorMessage = "网络错误！";
		}
		return null;
	}

	
	DeleteQuestionTask(AttentionUnityListActivity activity) {
		this.activity = activity;
	}
}
