/*
 * Runs the activity's loadList off the main thread, then on the main thread closes the loading
 * dialog and shows the list only for a successful response.
 */
package com.torlevia.group.ui;

import android.os.AsyncTask;

import java.util.HashMap;
import java.util.List;

final class ImageTextLoadTask extends AsyncTask<Object, Object, Object> {

	final GroupTmageTextActivity activity;

	ImageTextLoadTask(GroupTmageTextActivity paramGroupTmageTextActivity) {
		this.activity = paramGroupTmageTextActivity;
	}

	protected final Object doInBackground(Object[] paramArrayOfObject) {
		this.activity.loadList();
		return null;
	}

	protected final void onPostExecute(Object paramObject) {
		super.onPostExecute(paramObject);
		if (this.activity.loadingDialog.isShowing()) {
			this.activity.loadingDialog.dismiss();
		}
		// The size check runs first so get(0) is never called on an empty list; the list is shown
		// only when the first status entry is "1" and a "list" is present.
		if ((this.activity.itemList.size() > 0)
				&& ("1".equals(
						((HashMap) ((List) ((HashMap) this.activity.itemList.get(0)).get("status")).get(0)).get("status")))
				&& (((HashMap) this.activity.itemList.get(0)).get("list") != null))
			GroupTmageTextActivity.showList(this.activity);
	}

}
