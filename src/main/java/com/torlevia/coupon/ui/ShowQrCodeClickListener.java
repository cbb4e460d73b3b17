/*
 * Handles the QR code screen's return and details buttons by view id. Return finishes the
 * activity. Details passes the coupon id, use status, use id, comment and position id, together
 * with typefrom "4", to a detail screen.
 */
package com.torlevia.coupon.ui;

import android.content.Intent;
import android.view.View;

import com.torlevia.R;
import com.torlevia.ZQKJActivity;

final class ShowQrCodeClickListener implements View.OnClickListener {
	final ShowQrCodeActivity activity;

	ShowQrCodeClickListener(ShowQrCodeActivity act) {
		this.activity = act;
	}

	public final void onClick(final View v) {

		Intent intent = null;
		int id = v.getId();

		switch (id) {
		case R.id.showqrcode_ib_return:
			// 结束本Activity
			activity.finish();
			break;
		case R.id.showqrcode_bt_details:
			intent = new Intent();
			intent.putExtra("typefrom", "4");
			// 传入想要加载详细信息的coupon的Id
			intent.putExtra("CouponId", activity.couponId);
			intent.putExtra("use_status", activity.useStatus);
			intent.putExtra("use_Id", activity.useId);
			intent.putExtra("comment", activity.comment);
			intent.putExtra("positionId", activity.positionId);

			// "0" opens CouponDetails. Any other value, including null, opens GroupCouponDetails.
			if ("0".equals(ZQKJActivity.couponType)) {
				// 跳转到图文的优惠券详情
				intent.setClass(activity, CouponDetails.class);
			} else {
				// 跳转到团购的优惠券详情
				intent.setClass(activity, GroupCouponDetails.class);
			}
			activity.startActivity(intent);
			break;
		default:
			break;
		}

	}

}
