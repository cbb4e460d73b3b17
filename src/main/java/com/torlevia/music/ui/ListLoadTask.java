/*
 * Runs one of three loading routines of MusicMainActivity on a background thread, chosen by
 * taskType: 1 scans local music, 2 loads the online list and 3 loads downloaded music. The pre,
 * progress and post callbacks only call super, so any UI refresh has to come from the activity's
 * own loaders.
 */
package com.torlevia.music.ui;

import android.content.Context;
import android.os.AsyncTask;

final class ListLoadTask extends AsyncTask<Object, Object, Object> {

	public ListLoadTask(MusicMainActivity activity, Context context, int taskType) {
		this.activity = activity;	
		this.context = context;
		this.taskType = taskType;
	}
	final MusicMainActivity activity;
	private Context context;
	int taskType;
	
	@Override
	protected final Object doInBackground(Object... params) {
		// A taskType other than 1, 2 or 3 does nothing and the task returns null.
		if (taskType == 1) {  // scan local music
			activity.loadLocalMusic();
		} else if (taskType == 2) {  // load list from web
			activity.loadResourceOnline();
		} else if (taskType == 3) {  // load download music
			activity.loadDownloadMusic();
			// scanned is set on the worker thread only after loadDownloadMusic returns.
			// LoginReceiver reads it to decide whether to start another type-3 task.
			activity.scanned = true;
		}
		return null;
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute(result);
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected final void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}
	
}
