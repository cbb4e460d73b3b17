/*
 * Closes the tab's category popup on any touch it receives and returns true, which consumes the
 * event so the touched view does not handle it further.
 */
package com.torlevia.coupon.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * 
 * 触摸时关闭分类弹出框
 * 
 */
final class ClassifyPopupTouchListener implements View.OnTouchListener {
    final CouponTabActivity0 activity;

    ClassifyPopupTouchListener(CouponTabActivity0 activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        activity.classifyPopup.dismiss();
        return true;
    }
}
