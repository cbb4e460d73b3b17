package com.torlevia.group.ui;

import android.os.AsyncTask;
import android.view.View;

import java.util.HashMap;

/**
 * Runs the search off the main thread. resultList must hold at least one map. Results are shown
 * through showResult only when that map has a "list"; otherwise the no-picture image is shown.
 */
final class SearchLoadTask extends AsyncTask<Object, Object, Object> {

	final GroupSearchActivity activity;

	SearchLoadTask(GroupSearchActivity paramGroupSearchActivity) {
		this.activity = paramGroupSearchActivity;
	}

	protected final Object doInBackground(Object[] paramArrayOfObject) {
		this.activity.loadSearchResult();
		return null;
	}

	protected final void onPostExecute(Object paramObject) {
		super.onPostExecute(paramObject);
		if (this.activity.loadingDialog.isShowing()) {
			this.activity.loadingDialog.dismiss();
		}
		if (!this.activity.resultList.isEmpty() && ((HashMap) this.activity.resultList.get(0)).get("list") != null) {
			GroupSearchActivity.showResult(this.activity);
		} else {
			this.activity.noPictureImage.setVisibility(View.VISIBLE);
		}
	}

}
