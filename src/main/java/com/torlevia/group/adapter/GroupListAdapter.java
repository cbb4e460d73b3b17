/*
 * Binds group-deal rows. Only data's first element is read: a HashMap whose "list" holds one
 * HashMap per row, with keys image, title, market_price, price, from and to. getView reuses or
 * inflates a row with its GroupListViewHolder tag, loads the image through the ImageLoader built
 * in the constructor, and fills every view. A missing key gets an empty or placeholder value, so
 * recycled rows do not keep old text.
 */
package com.torlevia.group.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlevia.R;
import com.torlevia.exchange.data.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class GroupListAdapter extends BaseAdapter {
 
    
    Context context;
    private List data=new ArrayList();  
    /**
     * A scratch value, reset at the start of each getView call and meaningful only within that
     * call.
     */
    String imageUrl="";
    ImageLoader imageLoader;
    public GroupListAdapter(Context context, List data) {
        this.context = context;
        this.data=data;
        imageLoader = new ImageLoader(context,1);
    }

    
    @Override
    public int getCount() {
        // 返回集合的长度
    	int count=0;
       // The count is 0 when data is empty or its first map has no "list". Otherwise it is that
       // list's size.
       if(data.size()>0){
    	   if(((HashMap)data.get(0)).get("list")!=null){
    		   count= ((List)((HashMap)data.get(0)).get("list")).size();
    	   }
    	  
       } 
       return count;
      
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 创建一个convertView
    	GroupListViewHolder viewHolder = null;
        // New rows get a holder stored as the tag, and recycled rows read it back, so the lookups
        // happen once per inflated view.
        if (convertView == null) {
            viewHolder = new GroupListViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.grouplist_item, null);
            viewHolder.image=(ImageView)convertView.findViewById(R.id.grouplist_item_img);
            viewHolder.mark=(TextView)convertView.findViewById(R.id.grouplist_item_mark);
            viewHolder.title=(TextView)convertView.findViewById(R.id.grouplist_item_title);
            viewHolder.price=(TextView)convertView.findViewById(R.id.grouplist_item_price);
            viewHolder.time=(TextView)convertView.findViewById(R.id.grouplist_item_time);
            convertView.setTag(viewHolder);   
        }else{
        	// 当convertView不为空的时候，取出convertView的tag值
        	viewHolder = (GroupListViewHolder) convertView.getTag();
        }
        // Reset for each row so that a row without an image does not reuse the previous row's URL.
        imageUrl="";
        if(((HashMap)((List)((HashMap)data.get(0)).get("list")).get(position)).get("image")!=null){
        	imageUrl=((String)((HashMap)((List)((HashMap)data.get(0)).get("list")).get(position)).get("image")).toString();
        } 
        
        // An empty URL, from a missing key or an empty string, shows the bundled default image and
        // loads nothing.
        if(imageUrl.length()>0){//图片
           imageLoader.displayImage(imageUrl, viewHolder.image);
        } else{
           viewHolder.image.setImageResource(R.drawable.ads_default_medium);
        }
        if(((HashMap)((List)((HashMap)data.get(0)).get("list")).get(position)).get("title")!=null){
        	viewHolder.title.setText((CharSequence)((HashMap)((List)((HashMap)data.get(0)).get("list")).get(position)).get("title"));
        }else{
        	viewHolder.title.setText("");
        }
        if(((HashMap)((List)((HashMap)data.get(0)).get("list")).get(position)).get("market_price")!=null){
        	// market_price is prefixed with ￥ and struck through, so "50" shows as a crossed-out
        	// ￥50.
        	viewHolder.mark.setText("￥"+(String)((HashMap)((List)((HashMap)data.get(0)).get("list")).get(position)).get("market_price"));
        	
        	// setFlags replaces the paint's entire flag set with strike-through plus
        	// anti-aliasing; it does not add to the existing flags.
        	viewHolder.mark.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); 
        }else{
        	// Without market_price, only the currency sign is shown.
        	viewHolder.mark.setText("￥");
        } 
        if(((HashMap)((List)((HashMap)data.get(0)).get("list")).get(position)).get("price")!=null){
        	viewHolder.price.setText((CharSequence)((HashMap)((List)((HashMap)data.get(0)).get("list")).get(position)).get("price"));
        }else{
        	viewHolder.price.setText("");
        }
        // The deadline shows the "to" value only when both from and to are present. The from value
        // itself is never displayed.
        if(((HashMap)((List)((HashMap)data.get(0)).get("list")).get(position)).get("from")!=null&&((HashMap)((List)((HashMap)data.get(0)).get("list")).get(position)).get("to")!=null){
        	viewHolder.time.setText("截止日期："+(String)((HashMap)((List)((HashMap)data.get(0)).get("list")).get(position)).get("to"));
        }else{
        	viewHolder.time.setText("");
        }
        return convertView;    
    }  
}
