/*
 * Row click handler for tab 4 that reads the id and adid of the tapped row and opens
 * ThrirdLayerActivity with them as the AdsId and AdId extras.
 */
package com.torlevia.zqinfo.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;
import java.util.List;

final class InfoTab4ItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{
	final InfoTabActivity4 activity;

    InfoTab4ItemClickListener(InfoTabActivity4 infotabactivity4)
    {
        activity = infotabactivity4;
    }
/**
 * 点击ITEM启动页面
 * */
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        String s = "";/**获取当前点击项目的数组ID*/
        // Position i indexes straight into the list inside pages.get(0). A missing key leaves an
        // empty string rather than null, so both extras are always set.
        if(((HashMap)((List)((HashMap)activity.pages.get(0)).get("list")).get(i)).get("id")!=null){
        	s = (String)((HashMap)((List)((HashMap)activity.pages.get(0)).get("list")).get(i)).get("id");
        }
        String s1 = "";
        if(((HashMap)((List)((HashMap)activity.pages.get(0)).get("list")).get(i)).get("adid")!=null){
        	s1 = (String)((HashMap)((List)((HashMap)activity.pages.get(0)).get("list")).get(i)).get("adid");
        }
        Intent intent = new Intent(activity, ThrirdLayerActivity.class);/**定义要启动哪个页面*/
        intent.putExtra("AdsId", s);/**给要启动的页面传递参数*/
        intent.putExtra("AdId", s1);
        activity.startActivity(intent);
    }
}
