package com.torlevia.coupon.ui;

import android.app.Activity;
import android.app.ActivityGroup;

import com.torlevia.Screens;
import com.torlevia.ZQKJActivity;

/** The coupon tests' part: the coupon kind the main screen sets, and the tabs' activities. */
final class CouponScreens {
	private CouponScreens() {
	}

	/** A phone whose splash saved Hangzhou, logged out, that opened the coupons from the main screen (couponType). */
	static void prepare(String couponType) {
		Screens.prepare();
		ZQKJActivity.couponType = couponType;
	}

	/** Logs out and leaves the coupon kind as the app starts, for the tests that follow. */
	static void leave() {
		ZQKJActivity.couponType = "0";
		Screens.logout();
	}

	/** The activity of a tab of a TabActivity, by the tab's tag. */
	static Activity tab(ActivityGroup host, String tag) {
		return host.getLocalActivityManager().getActivity(tag);
	}
}
