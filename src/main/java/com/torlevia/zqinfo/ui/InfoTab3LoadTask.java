/*
 * Initial load for tab 3: loadData runs off the UI thread, then onPostExecute checks the result,
 * shows the list or the empty view, closes the loading dialog and binds a new MerchantAdapter over
 * pages. The footer is added only when the first batch fills a whole page.
 */
package com.torlevia.zqinfo.ui;

import android.os.AsyncTask;

import com.torlevia.util.MerchantAdapter;

import java.util.HashMap;
import java.util.List;

/**
 * 加载数据异步Task
 *
 */
final class InfoTab3LoadTask extends AsyncTask
{

    final InfoTabActivity3 activity;

    InfoTab3LoadTask(InfoTabActivity3 infotabactivity3)
    {
        activity = infotabactivity3;
    }

    protected final Object doInBackground(Object aobj[])
    {
        InfoTabActivity3.loadData(activity, activity.keyword);
        return null;
    }

    protected final void onPostExecute(Object obj)
    {
        // Success needs a non-empty suppliers whose first map holds a status list whose first map
        // has status "1"; anything else takes the empty-view branch.
        if(activity.suppliers.size() > 0 && "1".equals(((HashMap)((List)((HashMap)activity.suppliers.get(0)).get("status")).get(0)).get("status")))
        {
            if(((HashMap)activity.suppliers.get(0)).get("list") != null)
            {
                activity.emptyView.setVisibility(8);
                /**如果初始加载的记录数小于每页记录数则不显示更多里面这个布局（也就是底部那一行）*/
                if(((List)((HashMap)activity.suppliers.get(0)).get("list")).size() >= activity.pageRows)
                {
                    activity.listView.addFooterView(activity.footerView);/**加载更多的布局*/
                    InfoTabActivity3.showFooter(activity);
                }
            }
        } else
        {
        	// 4 hides the list but keeps its layout space; 0 then shows the empty view.
        	activity.listView.setVisibility(4);
        	activity.emptyView.setVisibility(0);
        }
        /**加载框的显示判断*/
        if(activity.loadingDialog.isShowing())
            activity.loadingDialog.dismiss();
        /**列表内容*/
        activity.pages.addAll(activity.suppliers);
        /**列表加载数据*/
        activity.adapter = new MerchantAdapter(activity, activity.listView, activity.pages);/**填充数据*/
        activity.listView.setAdapter(activity.adapter);/**将数据加载到显示*/
    }
}
