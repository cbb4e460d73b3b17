/*
 * Handles a pick in the category popup. It resets footer and paging state, clears loaded rows,
 * records the chosen name and code, hides the coupon layout, shows a loading dialog, starts an
 * InfoTab4LoadTask and closes the popup.
 */
package com.torlevia.zqinfo.ui;

import android.view.View;
import android.widget.AdapterView;

import com.torlevia.custom.LoadingDialog;

final class InfoTab4ClassifyClickListener implements AdapterView.OnItemClickListener
{
    final InfoTabActivity4 activity;

    InfoTab4ClassifyClickListener(InfoTabActivity4 infotabactivity4)
    {
        activity = infotabactivity4;
    }
/**分类条目点击*/
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // Removes the load-more footer so the new category starts at page 1 with the more text
        // visible; without a footer there is nothing to remove.
        if(activity.hasFooter)
        {
        	activity.loadingLayout2.setVisibility(8);
        	activity.loadingBottom.setVisibility(8);
        	activity.moreText.setVisibility(0);
        	activity.footerView.setEnabled(true);
        	activity.listView.removeFooterView(activity.footerView);
        	activity.hasFooter = false;
        	activity.page = 1;
        }
        if(activity.pages.size() > 0)
        	activity.pages.clear();/**如果listview不为空，则清空当前listview*/
        activity.classifyText.setText(activity.classifyNames[i]);
        // classifyNames and classifyCodes are read at the same index i, so the two arrays must
        // stay aligned.
        activity.categoryCode = activity.classifyCodes[i];
        activity.couponsView.setVisibility(8);/**将隐藏优惠券布局*/
        activity.classifyType = "classify";
        activity.loadingDialog = new LoadingDialog(activity.getParent(), null);
        activity.loadingDialog.show();
        (new InfoTab4LoadTask(activity, activity)).execute(new Object[0]);
        activity.classifyPopup.dismiss();/**隐藏第一项选择的的PopupWindow*/
    }
}
