/*
 * One click handler shared by several views, which dispatches on the clicked view's id. The return
 * button finishes the activity, and the search button runs a CouponSearchTask for the keyword
 * typed in secondInput. Clicks from views with any other id are ignored.
 */
package com.torlevia.coupon.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.torlevia.R;
import com.torlevia.util.ToastUtil;

/**
 * 监听
 */
final class CouponSearchClickListener implements View.OnClickListener {
    final CouponSearchActivity activity;

    CouponSearchClickListener(CouponSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.couponsearch_return:// 返回
                activity.finish();
                break;
            case R.id.couponsearch_but:// 关键词搜索
                activity.keyword = activity.secondInput.getText().toString();
                // For a non-empty keyword, the empty-state view is hidden and the loading layout
                // is shown before the task starts. The keyboard is then hidden and the input
                // cleared; the keyword was already copied to activity.keyword for the task to use.
                if (!"".equals(activity.keyword)) {
                    activity.noPictureView.setVisibility(View.GONE);
                    activity.loadingLayout.setVisibility(View.VISIBLE);
                    activity.searchTask = new CouponSearchTask(activity);
                    activity.searchTask.execute();
                    InputMethodManager imm = (InputMethodManager) activity
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(
                            activity.secondInput.getWindowToken(), 0);
                    activity.secondInput.setText("");
                } else {
                    ToastUtil.showToast(activity.getApplicationContext(),
                            "请输入搜索的关键字！").show();
                }
                break;
        }
    }
}
