/*
 * Feeds an endless image carousel: it reports Integer.MAX_VALUE items and maps every position onto
 * the URL list by remainder, so position 7 with three URLs shows index 1. The URL list must be
 * non-empty whenever a position is requested, since each lookup divides by its size.
 */
package com.torlevia.zqinfo.content;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.torlevia.R;
import com.torlevia.exchange.data.ImageLoader;
import com.torlevia.exchange.view.ExchangeViewFlow;

import java.util.ArrayList;
import java.util.List;

public final class FlowAdapter extends BaseAdapter  {
    
    private List urls = new ArrayList();
    private ImageLoader imageLoader;
    
    public FlowAdapter(List urls, Context context, ExchangeViewFlow mFlow) {
        this.urls = urls;
        imageLoader = new ImageLoader(context, 4);
        mFlow.initFlow();
    }
    
    public final ImageLoader getImageLoader() {
    	return imageLoader;
    }
    
    @Override
    public final int getCount() {
        // 如果想让其左右循环，这里就需要返回一个较大的值
        return Integer.MAX_VALUE;
    }

    @Override
    public final Object getItem(int position) {
        return urls.get(position % urls.size());
    }

    @Override
    public final long getItemId(int position) {
    	String url = (String) urls.get(position % urls.size());
    	// Ids come from the URL's hash code, so repeated URLs share an id.
    	return url.hashCode();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // New ImageViews get stretch-to-fit scaling and the default ad background once; reused
        // views keep both.
        if (view == null) {
            ImageView iv = new ImageView(parent.getContext());
            view = iv;
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            iv.setBackgroundResource(R.drawable.ads_default_big);
        }
        imageLoader.displayImage((String) urls.get(position % urls.size()), (ImageView)view);
        return view;
    }
}
