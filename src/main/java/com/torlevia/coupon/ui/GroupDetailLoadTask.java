package com.torlevia.coupon.ui;

import android.os.AsyncTask;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.torlevia.R;
import com.torlevia.util.ToastUtil;

import java.util.HashMap;
import java.util.List;

/**
 * The task for loading the group detail data from server.
 */
final class GroupDetailLoadTask extends AsyncTask {
    /**
     * The group coupon details activity.
     */
    final GroupCouponDetails details;
    
    /**
     * Constructs the object.
     * 
     * @param details The group coupon details activity.
     */
    GroupDetailLoadTask(GroupCouponDetails details) {
        super();
        this.details = details;
    }
    
    /**
     * Gets the group detail data from server.
     */
    protected final Object doInBackground(Object... params) {
        details.loadGroupDetail();
        return null;
    }
    
    /**
     * Displays the group detail data and plays the entrance animation.
     */
    @SuppressWarnings("unchecked")
	protected final void onPostExecute(Object result) {
        super.onPostExecute(result);
        // The loading layout is hidden on both outcomes.
        details.loadingLayout.setVisibility(View.GONE);
        // Details are shown only when the first status row reads "1". An empty result or any other
        // status counts as withdrawn. The size test comes first so get(0) is never read on an
        // empty list.
        if (details.detailList.size() <= 0 || !"1".equals(((List<HashMap<String, String>>) details.detailList.get(0).get("status")).get(0).get("status"))) {
            details.emptyImageView.setVisibility(View.VISIBLE);
            ToastUtil.showToast(details.getApplicationContext(), "该团购已下架！").show();
            return;
        } else {
        	GroupCouponDetails.showDetails(details);
            details.loadingLayout.startAnimation(AnimationUtils.loadAnimation(details.getApplicationContext(), R.anim.swollen));
            // The scroll view is made visible before its fade-in starts.
            details.scrollView.setVisibility(View.VISIBLE);
            details.scrollView.startAnimation(AnimationUtils.loadAnimation(details.getApplicationContext(), android.R.anim.fade_in));
            return;
        }
    }
}
