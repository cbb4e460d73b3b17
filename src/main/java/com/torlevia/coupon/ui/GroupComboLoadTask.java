package com.torlevia.coupon.ui;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The task for loading the item list data.
 */
final class GroupComboLoadTask extends AsyncTask {
    /**
     * The group combo activity.
     */
    final GroupComboActivity activity;
    
    /**
     * Constructs the object.
     * 
     * @param activity The group combo activity.
     */
    GroupComboLoadTask(GroupComboActivity activity) {
        super();
        this.activity = activity;
    }
    
    /**
     * Gets the item list data.
     */
    protected final Object doInBackground(Object... params) {
    	activity.loadGroupContent();
        return null;
    }
    
    /**
     * Updates the UI after finishing loading the list data.
     */
    @SuppressWarnings("unchecked")
	protected final void onPostExecute(Object result) {
        super.onPostExecute(result);
        // An empty items (a failed request) takes the branch without a list.
        if (!activity.items.isEmpty() && activity.items.get(0).get("list") != null) {
            activity.emptyView.setVisibility(View.GONE);
        } else {
            // A missing list is replaced by one entry holding an empty list, so GroupComboAdapter
            // can still read "list" and count 0 rows.
            activity.emptyView.setVisibility(View.VISIBLE);
            activity.items.clear();
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("list", new ArrayList<HashMap<String, String>>());
            activity.items.add(map);
        }
        activity.loadingView.setVisibility(View.GONE);
        // updateView runs on both paths, and in both cases items holds a usable list.
        GroupComboActivity.updateView(activity);
    }
}
