/*
 * AsyncTask that calls the activity's reportShare off the main thread after a successful share;
 * its result is always null and onPostExecute only defers to the superclass.
 */
package com.torlevia.shareto;

import android.os.AsyncTask;

final class ShareSubmitTask extends AsyncTask<Object, Void, Object> {

    final SharetoQqOrSinaActivity shareToQQOrSinaActivity;

    ShareSubmitTask(SharetoQqOrSinaActivity shareToQQOrSinaActivity2) {
        shareToQQOrSinaActivity = shareToQQOrSinaActivity2;
    }

    @Override
    protected Object doInBackground(Object... objArr) {
        shareToQQOrSinaActivity.reportShare();
        return null;
    }

    @Override
    protected void onPostExecute(Object obj) {
        super.onPostExecute(obj);
    }
}
