/*
 * List adapter for merchant rows held in a nested structure: the first map in data holds, under
 * "list", a list of maps, each giving a title under "spname", a flag under "new" and a logo URL
 * under "logo". getCount and getView both walk that same path. Rows reuse their child views
 * through a MerchantViewHolder stored as the view tag.
 */
package com.torlevia.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torlevia.R;
import com.torlevia.music.b.ImageLoader;

import java.util.HashMap;
import java.util.List;

public final class MerchantAdapter extends BaseAdapter
{
  Context context;
  ListView listView;
  ImageLoader musicLoader;
  private List data;
  com.torlevia.exchange.data.ImageLoader imageLoader;
  
  public MerchantAdapter(Context context, ListView listview, List list)
  {
    this.context = context;
    this.listView = listview;
    this.musicLoader = new ImageLoader(context);
    this.data = list;
    
    imageLoader = new  com.torlevia.exchange.data.ImageLoader(this.context, 3);

  }
  
  public final int getCount()
  {
    // An empty outer list or a missing "list" entry both give a count of 0, so getView is not
    // asked for any rows then.
    if ((this.data.size() > 0) && (((HashMap)this.data.get(0)).get("list") != null)) {
      return (((List)((HashMap)this.data.get(0)).get("list")).size());
    }
    return 0;
  }
  
  public final Object getItem(int paramInt)
  {
    return Integer.valueOf(paramInt);
  }
  
  public final long getItemId(int paramInt)
  {
    return paramInt;
  }
  
  public final View getView(int paramInt, View convertView, ViewGroup paramViewGroup)
  {
    MerchantViewHolder holder;
	if (convertView == null) {
    	
      holder = new MerchantViewHolder(this);
      convertView = LayoutInflater.from(this.context).inflate(R.layout.merchant2, null);
      holder.logoView = ((ImageView)convertView.findViewById(R.id.iv_merchant_log));
      holder.titleView = ((TextView)convertView.findViewById(R.id.tv_merchant_title));
      holder.newView = ((ImageView)convertView.findViewById(R.id.iv_new_information));
      convertView.setTag(holder);
    }
    else {
      holder = (MerchantViewHolder)convertView.getTag();
    }
    holder.titleView.setText(
      (CharSequence)((HashMap)((List)((HashMap)this.data.get(0)).get("list")).get(paramInt)).get("spname"));
    Object newsInfo=((HashMap)((List)((HashMap)this.data.get(0)).get("list")).get(paramInt)).get("new");
    // Visibility is set on both branches because a recycled row may still show the indicator from
    // its previous item; any value other than the string "1", null included, hides it.
    if ("1".equals(newsInfo))
    	holder.newView.setVisibility(View.VISIBLE);
    else holder.newView.setVisibility(View.GONE);
    
    String logo=(String)((HashMap)((List)((HashMap)this.data.get(0)).get("list")).get(paramInt)).get("logo");
    // A null or empty logo falls back to the default drawable, which also replaces an image left
    // on a recycled row.
    if(logo!=null&&logo.length()>0)
    	imageLoader.displayImage(logo, holder.logoView);
    else{

    holder.logoView.setImageResource(R.drawable.ads_default_small);
    }

    return convertView;
  }
}
