/*
 * Opens the coupon list for the category tapped on the classify screen. The row position picks an
 * id from CouponClassifyActivity.categoryIds. That id and the caller's name go in a bundle to
 * CouponListActivity.
 */
package com.torlevia.coupon.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

final class ClassifyItemClickListener implements AdapterView.OnItemClickListener {
	final CouponClassifyActivity activity;

	ClassifyItemClickListener(CouponClassifyActivity act) {
		this.activity = act;
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {
		String t = CouponClassifyActivity.categoryIds[position];
		Intent intent = new Intent();
		intent.setClass(activity, CouponListActivity.class);

		Bundle b = new Bundle();
		b.putString("couponclassifyid", t);
		// The "father" extra tells the list screen which screen opened it.
		b.putString("father", "CouponClassifyActivity");
		intent.putExtras(b);
		activity.startActivity(intent);
	}
}
