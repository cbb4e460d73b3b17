/*
 * Opens the coupon list screen for a tapped subcategory, sending the child's id, its parent id and
 * the name of the calling screen as intent extras.
 */
package com.torlevia.coupon.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.torlevia.coupon.model.CouponClassifyChild;
import com.torlevia.coupon.model.CouponClassifyGroup;

/**
 * 
 * 优惠券分类详细列表点击操作
 * 
 */
final class ClassifyChildClickListener implements ExpandableListView.OnChildClickListener {
    final CouponTabActivity2 activity;

    ClassifyChildClickListener(CouponTabActivity2 activity) {
        this.activity = activity;
    }

    public final boolean onChildClick(ExpandableListView parent, View view,
            int groupPosition, int childPosition, long id) {
        // Both ids come from the same child object, found first by group position in
        // activity.groups and then by child position in that group's children.
        String classify_id = ((CouponClassifyChild) ((CouponClassifyGroup) activity.groups
                .get(groupPosition)).getChildren().get(childPosition)).getChildId();
        String classify_pid = ((CouponClassifyChild) ((CouponClassifyGroup) activity.groups
                .get(groupPosition)).getChildren().get(childPosition)).getChildPid();
        //打开列表窗口
        Intent intent = new Intent(activity, CouponListActivity.class);
        intent.putExtra("father", "CouponTabActivity2");
        intent.putExtra("classify_id", classify_id);
        intent.putExtra("classify_pid", classify_pid);
        activity.startActivity(intent);
        
        // Returning false tells the list that this listener did not consume the click.
        return false;
    }
}
