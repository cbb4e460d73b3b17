/*
 * Fetches a coupon's details in the background through details.loadCouponDetails() and updates the
 * screen on the UI thread. The loading dialog and loading layout are cleared whether or not the
 * fetch worked. A success status "1" in the first couponDetailList entry fills and fades in the
 * details scroll view. Any other result shows the no-content image and a toast instead.
 */
package com.torlevia.coupon.ui;

import android.os.AsyncTask;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.torlevia.R;
import com.torlevia.util.ToastUtil;

import java.util.HashMap;
import java.util.List;

final class CouponDataTask extends AsyncTask {
	final CouponDetails details;
	CouponDataTask(CouponDetails details)
	{
		this.details=details;
	}

	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute(result);
		// isShowing() is checked so dismiss() only runs on a dialog that is still up.
		if(details.loadingDialog.isShowing()){
			details.loadingDialog.dismiss();
		}
		details.loadingLayout.setVisibility(View.GONE);
		// Same status layout as the comments: the first entry's "status" list holds a map whose
		// "status" is "1".
		if(details.couponDetailList.size() > 0&&"1".equals(((HashMap<?, ?>)((List<?>)((HashMap<?, ?>)details.couponDetailList.get(0)).get("status")).get(0)).get("status"))){
			CouponDetails.fillDetails(details);
			details.loadingLayout.startAnimation(AnimationUtils.loadAnimation(details.getApplicationContext(), R.anim.swollen));
			details.scrollView.setVisibility(View.VISIBLE);
			details.scrollView.startAnimation(AnimationUtils.loadAnimation(details.getApplicationContext(), android.R.anim.fade_in));
		}else{
			details.noContentImage.setVisibility(View.VISIBLE);
			ToastUtil.showToast(details.getApplicationContext(), "该优惠券已下架！").show();
		}
	}

	@Override
	protected final Object doInBackground(Object... params) {
		details.loadCouponDetails();
		return null;
	}
}
