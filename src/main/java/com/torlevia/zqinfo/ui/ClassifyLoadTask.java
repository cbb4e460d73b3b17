package com.torlevia.zqinfo.ui;

import android.os.AsyncTask;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.List;

/**
 * Loads banner ad groups in the background. getAdMaps runs only when the first group has a
 * non-empty "list".
 */
final class ClassifyLoadTask extends AsyncTask<Object, Object, Object> {

    final ClassifyActivity activity;

    ClassifyLoadTask(ClassifyActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        activity.loadAdGroups();
        if (activity.adGroups.size() > 0) {
            if (((HashMap) activity.adGroups.get(0)).get("list") != null) {
                if (((List) ((HashMap) activity.adGroups.get(0)).get("list"))
                        .size() > 0) {
                    activity.getAdMaps();
                }
            }
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        // Fixes childLayout to the height it measures now. When the ads arrive before the first
        // layout pass nothing is measured yet, and the layout keeps its own height.
        int pad = activity.childLayout.getMeasuredHeight();
        if (pad > 0) {
            activity.childLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT, pad));
        }
        activity.viewFlow.setAdapter(new ClassifyAdapter(activity, activity));
        activity.viewFlow.resetFlow();
        // Starting at position 300 of an effectively endless adapter lets the user also swipe
        // backwards. 300 is even, so the first page shows ads 0–3.
        activity.viewFlow.setSelection(300);
        activity.viewFlow.startFlow();
    }

}
