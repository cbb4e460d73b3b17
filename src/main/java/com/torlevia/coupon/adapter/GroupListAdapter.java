/*
 * Fills a list view with rows from the same nested shape CouponListAdapter reads: the first map in
 * data carries a "list" of per-item maps. getView reuses or inflates a row, then sets picture,
 * title, "spname", a confirmation code line and an end date from the map at that position. A mark
 * view is shown only while ZQKJActivity.couponType is "1". getCount has no guard, so data must
 * already hold that first map with a non-null list.
 */
package com.torlevia.coupon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlevia.R;
import com.torlevia.ZQKJActivity;
import com.torlevia.exchange.data.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class GroupListAdapter extends BaseAdapter {
	/**
	 * Holds the caller's own list reference, not a copy.
	 */
	private List data = new ArrayList();
	ImageLoader imageLoader;
	Context context;
	/**
	 * Shared by every getView call; each call overwrites it before use.
	 */
	String imageUrl = "";
	public GroupListAdapter(Context context,List data){
		this.context = context;
		this.data = data;
		imageLoader = new ImageLoader(context,1);
	}
	@Override
	public int getCount() {
		// With empty data, or no "list" in the first map, this throws instead of returning 0, so
		// data must be filled before the list view asks for the count.
		return ((List)((HashMap)data.get(0)).get("list")).size();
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
		GroupListViewHolder holder;
		// A new row inflates the layout once and caches its six child views in a holder stored as
		// the tag; a recycled row takes the holder back from the tag.
		if(convertView==null){
			holder = new GroupListViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.grouplistitem, null);
			holder.image = (ImageView)convertView.findViewById(R.id.grouplistitem_img);
			holder.mark = (TextView)convertView.findViewById(R.id.grouplistitem_mark);
			holder.title = (TextView)convertView.findViewById(R.id.grouplistitem_title);
			holder.describe = (TextView)convertView.findViewById(R.id.grouplistitem_describe);
			holder.code = (TextView)convertView.findViewById(R.id.grouplistitem_code);
			holder.time = (TextView)convertView.findViewById(R.id.grouplistitem_time);
			convertView.setTag(holder);
		}else{
			holder = (GroupListViewHolder)convertView.getTag();
		}
		if(((HashMap)((List)((HashMap)data.get(0)).get("list")).get(position)).get("image")!=null){
			imageUrl = ((String)((HashMap)((List)((HashMap)data.get(0)).get("list")).get(position)).get("image")).toString();
		}else{
			imageUrl = "";
		}
		// An empty or missing "image" URL falls back to the default picture, so a recycled row
		// does not keep an earlier item's picture.
		if(imageUrl.length()>0){
			imageLoader.displayImage(imageUrl, holder.image);
		}else{
			holder.image.setImageResource(R.drawable.ads_default_medium);
		}
		// The mark depends on a static shared across screens, not on the row's own map, so all
		// rows show or hide it alike.
		if("1".equals(ZQKJActivity.couponType)){
			holder.mark.setVisibility(View.VISIBLE);
		}else{
			holder.mark.setVisibility(View.GONE);
		}
		if(((HashMap)((List)((HashMap)data.get(0)).get("list")).get(position)).get("title")!=null){
			holder.title.setText((CharSequence)((HashMap)((List)((HashMap)data.get(0)).get("list")).get(position)).get("title"));
		}else{
			holder.title.setText("");
		}
		if(((HashMap)((List)((HashMap)data.get(0)).get("list")).get(position)).get("spname")!=null){
			holder.describe.setText((CharSequence)((HashMap)((List)((HashMap)data.get(0)).get("list")).get(position)).get("spname"));
		}else{
			holder.describe.setText("");
		}
		// A use_status of "1" replaces the code with the consumed label; otherwise the line is
		// "消费确认码：" plus "code", so code "8812" shows that label followed by 8812, and a missing
		// code leaves the line blank.
		if("1".equals(((HashMap)((List)((HashMap)data.get(0)).get("list")).get(position)).get("use_status"))){
			holder.code.setText("已消费");
		}else{
			if(((HashMap)((List)((HashMap)data.get(0)).get("list")).get(position)).get("code")!=null){
				holder.code.setText("消费确认码："+(String)((HashMap)((List)((HashMap)data.get(0)).get("list")).get(position)).get("code"));
			}else{
				holder.code.setText("");
			}
		}
		// The date line needs both "from" and "to", yet only "to" is shown after the label.
		if(((HashMap)((List)((HashMap)data.get(0)).get("list")).get(position)).get("from")!=null && ((HashMap)((List)((HashMap)data.get(0)).get("list")).get(position)).get("to")!=null){
			holder.time.setText("截止日期："+(String)((HashMap)((List)((HashMap)data.get(0)).get("list")).get(position)).get("to"));
		}else{
			holder.time.setText("");
		}
		return convertView;
	}


}
