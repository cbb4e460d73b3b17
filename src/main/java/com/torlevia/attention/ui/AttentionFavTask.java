/*
 * Adds the question shown in the answer screen to the user's favorites off the UI thread, then
 * reports the outcome in a toast. doInBackground records any failure in errorMessage.
 * onPostExecute, on the UI thread, shows success only while errorMessage is still null.
 */
package com.torlevia.attention.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import com.torlevia.ZQKJActivity;
import com.torlevia.attention.common.AttentionDataItem;
import com.torlevia.attention.common.QuestionItem;
import com.torlevia.net.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 异步线程，收藏
 */
final class AttentionFavTask extends AsyncTask {

	final AttentionAnswerActivity activity;

	private String errorMessage = null;

	private AttentionFavTask(AttentionAnswerActivity attentionansweractivity) {
		super();
		activity = attentionansweractivity;
	}

	/**
	 * The byte argument is ignored; it only gives this constructor a signature that differs from
	 * the private one.
	 */
	AttentionFavTask(AttentionAnswerActivity attentionansweractivity, byte unused) {
		this(attentionansweractivity);
	}

	/**
	 * 收藏
	 */
	private String addFavorite() {
		String uid = ZQKJActivity.userSession;
		// The question is taken from the first answer set at currentIndex, so both must already be
		// filled.
		String questionId = ((QuestionItem) ((AttentionDataItem) activity.answerSets
				.get(0)).getItems().get(activity.currentIndex)).getId();
		try {
			String result = new ApiClient().requestData(new String[] { "act",
					"addfav_question", "uid", uid, "questionid", questionId });
			JSONObject json = new JSONObject(result);
			String status = json.getString("status");
			// Only a status of "0" counts as failure and takes the server's error text; any other
			// status counts as success. A missing error field throws JSONException and falls
			// through to the network message.
			if ("0".equals(status)) {
				errorMessage = json.getString("error");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			errorMessage = "收藏失败，请检查网络！";
		} catch (Exception e) {
			e.printStackTrace();
			errorMessage = "收藏失败，请检查网络！";
		}
		return null;
	}

	@Override
	protected final Object doInBackground(Object aobj[]) {
		return addFavorite();
	}

	@Override
	protected final void onPostExecute(Object obj) {
		super.onPostExecute((String) obj);
		Toast toast;
		if (errorMessage == null)
			toast = Toast.makeText(activity, "收藏成功！", Toast.LENGTH_SHORT);
		else
			toast = Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT);
		toast.show();
	}

}
