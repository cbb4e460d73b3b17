/*
 * First load for a tab-4 category: loadAds runs in the background, then the dialog and loading
 * layout are closed and an AdsListAdapter is bound. With rows, items are copied into pages and a
 * footer may be added. With none, the adapter wraps items and the coupon layout is shown.
 */
package com.torlevia.zqinfo.ui;

import android.content.Context;
import android.os.AsyncTask;

import com.torlevia.zqinfo.content.AdsListAdapter;

import java.util.HashMap;
import java.util.List;

final class InfoTab4LoadTask extends AsyncTask
{

	private Context context;
	final InfoTabActivity4 activity;
	
    InfoTab4LoadTask(InfoTabActivity4 infotabactivity4, Context context)
    {
        activity = infotabactivity4;
        this.context = context;
    }

    protected final void onPreExecute()
    {
        super.onPreExecute();
    }
/**后台加载*/
    protected final Object doInBackground(Object aobj[])
    {
        activity.loadAds();/**加载广告*/
        return null;
    }

    protected final void onPostExecute(Object obj)
    {
        if(activity.loadingDialog.isShowing())
        	activity.loadingDialog.dismiss();/**加载框*/
        activity.loadingLayout.setVisibility(8);
        if(activity.items.size() > 0 && ((HashMap)activity.items.get(0)).get("list") != null && ((List)((HashMap)activity.items.get(0)).get("list")).size() > 0)
        {
        	activity.pages.addAll(activity.items);
            // The footer appears when the first batch fills pageRows: with pageRows 10, 10 rows
            // add it and set hasFooter, which the category click later uses to remove it, while 7
            // rows add none.
            if(activity.pageRows <= ((List)((HashMap)activity.pages.get(0)).get("list")).size()) 
            {
            	activity.listView.addFooterView(activity.footerView);/**添加底部布局*/
            	activity.hasFooter = true;/**已添加底部布局*/
            }
            activity.classifyLoader = new AdsListAdapter(activity.getApplicationContext(), "classify", activity.pages);/*，将页面信息在listview显示**/
        	activity.listView.setAdapter(activity.classifyLoader);
        } else
        {
        	activity.classifyLoader = new AdsListAdapter(activity.getApplicationContext(), "classify", activity.items);/*，将页面信息在listview显示**/
        	activity.listView.setAdapter(activity.classifyLoader);
        	activity.couponsView.setVisibility(0);
        }
        super.onPostExecute(obj);
    }
}
