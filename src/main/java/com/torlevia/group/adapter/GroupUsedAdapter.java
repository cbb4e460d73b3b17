/*
 * Binds a user's group orders. Only data's first element is read: a HashMap whose "list" holds one
 * HashMap per row. getView reuses or inflates a row, then applies its state in three steps:
 * styling chosen by use_status, an override when the product status is not "1", and finally a
 * score and a date that again depend on use_status. useStatus and status are instance fields
 * reused as scratch values across calls.
 */
package com.torlevia.group.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlevia.R;
import com.torlevia.exchange.data.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class GroupUsedAdapter extends BaseAdapter{

String imageUrl="";
/**
 * These are overwritten while each row binds and keep the last bound row's values between calls.
 */
String useStatus="";
String status="";
Context context;
private List data=new ArrayList();  
ImageLoader imageLoader;
public GroupUsedAdapter(Context context, List data) {
    this.context = context;
    this.data=data;
    imageLoader = new ImageLoader(context,1);
}

@Override
public int getCount() {
// 返回集合的长度
	int count=0;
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
	GroupUsedViewHolder viewHolder = null;
// Each new view gets a holder with its eight child views as its tag; a recycled view reuses that
// holder.
if (convertView == null) {
    viewHolder = new GroupUsedViewHolder(this);
    convertView = LayoutInflater.from(context).inflate(R.layout.groupusedlist_item, null);
    viewHolder.layout=(LinearLayout)convertView.findViewById(R.id.groupusedlist_item_lilayt);
    viewHolder.image=(ImageView)convertView.findViewById(R.id.groupusedlist_item_img);
    viewHolder.code=(TextView)convertView.findViewById(R.id.groupusedlist_item_code);
    viewHolder.title=(TextView)convertView.findViewById(R.id.groupusedlist_item_title);
    viewHolder.tip=(TextView)convertView.findViewById(R.id.groupusedlist_item_tip);
    viewHolder.score=(TextView)convertView.findViewById(R.id.groupusedlist_item_score);
    viewHolder.time=(TextView)convertView.findViewById(R.id.groupusedlist_item_time);
    viewHolder.statusIcon=(ImageView)convertView.findViewById(R.id.groupusedlist_item_status);
    convertView.setTag(viewHolder);   
}else{
	// 当convertView不为空的时候，取出convertView的tag值
	viewHolder = (GroupUsedViewHolder) convertView.getTag();
}
// Reset for each row so that a row without an image shows the default image, not the previous URL.
imageUrl="";
if(((HashMap)((List)((HashMap)data.get(0)).get("list")).get(position)).get("image")!=null){
	imageUrl=((String)((HashMap)((List)((HashMap)data.get(0)).get("list")).get(position)).get("image")).toString();
} 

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
// Read without a null check. A missing key gives null, which takes the unused branch because
// "1".equals(null) is false.
useStatus=(String)((HashMap)((List)((HashMap)data.get(0)).get("list")).get(position)).get("use_status");
// Both branches set the text, tip, background and icon visibility. Unused rows hide the icon with
// GONE, so a recycled used row does not keep it.
if("1".equals(useStatus)){//已使用
	viewHolder.code.setText("已使用");
	viewHolder.tip.setText("已获奖励:");
	viewHolder.statusIcon.setVisibility(View.VISIBLE);
	viewHolder.statusIcon.setImageResource(R.drawable.bg_order_usedsuccess);
	viewHolder.layout.setBackgroundResource(R.drawable.bg_order_used);
}else{//未使用
	viewHolder.code.setText("未使用");
	viewHolder.tip.setText("可获奖励:");
	viewHolder.layout.setBackgroundResource(R.drawable.bg_order_unused);
	viewHolder.statusIcon.setVisibility(View.GONE);
}
// This runs after use_status, so it overrides the code text and background. A present status other
// than "1", for example "0", shows 已下架 on the timed-out background, while the tip and icon keep
// their use_status values.
if(((HashMap)((List)((HashMap)data.get(0)).get("list")).get(position)).get("status")!=null){//商品状态
	status=(String)((HashMap)((List)((HashMap)data.get(0)).get("list")).get(position)).get("status");
	if(!"1".equals(status)){
		viewHolder.code.setText("已下架");
		viewHolder.layout.setBackgroundResource(R.drawable.bg_order_tomeout);
	}
}
// A missing score clears the field rather than leaving a recycled value.
if(((HashMap)((List)((HashMap)data.get(0)).get("list")).get(position)).get("score")!=null){
	viewHolder.score.setText((CharSequence)((HashMap)((List)((HashMap)data.get(0)).get("list")).get(position)).get("score"));
}else{
	viewHolder.score.setText("");
}
// The date depends on use_status again: used rows show use_time and unused rows show the "to"
// deadline. Both require from to be present, though from itself is never shown.
if("1".equals(useStatus)){//已使用(使用日期)
	if(((HashMap)((List)((HashMap)data.get(0)).get("list")).get(position)).get("from")!=null&&((HashMap)((List)((HashMap)data.get(0)).get("list")).get(position)).get("use_time")!=null){
		viewHolder.time.setText("使用日期："+(String)((HashMap)((List)((HashMap)data.get(0)).get("list")).get(position)).get("use_time"));
	}else{
		viewHolder.time.setText("");
	}
}else{
	if(((HashMap)((List)((HashMap)data.get(0)).get("list")).get(position)).get("from")!=null&&((HashMap)((List)((HashMap)data.get(0)).get("list")).get(position)).get("to")!=null){
		viewHolder.time.setText("截止日期："+(String)((HashMap)((List)((HashMap)data.get(0)).get("list")).get(position)).get("to"));
	}else{
		viewHolder.time.setText("");
	}
}
return convertView;    
}  
}
