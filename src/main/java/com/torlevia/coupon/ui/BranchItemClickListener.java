/*
 * Keeps a reference to the branch list screen for its item click callback, but onItemClick does
 * nothing with the tapped row.
 */
package com.torlevia.coupon.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * 
 * 分店点击事件响应
 * 
 */
final class BranchItemClickListener implements AdapterView.OnItemClickListener {
    final CouponBranchListActivity activity;

    BranchItemClickListener(CouponBranchListActivity activity) {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
    }
}
