/*
 * Feeds a list view with coupon rows taken from a nested structure: data holds maps, and only the
 * first map's "list" entry, a list of per-coupon maps, is ever read. getCount sizes the view from
 * that inner list, and getView inflates or reuses a row, then fills picture, title, "spname" and
 * end date from the map at the same position. Rows lacking a field get blank text or a default
 * picture.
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
import com.torlevia.exchange.data.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class CouponListAdapter extends BaseAdapter{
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
	public CouponListAdapter(Context context,List data){
		this.context = context;
		this.data = data;
		imageLoader = new ImageLoader(context,1);
	}
	
	@Override
	public int getCount() {
		// Returns 0 when data is empty, its first map has no "list", or that list is empty;
		// otherwise three coupons in the inner list give 3.
		if(data.size()>0 && ((HashMap)data.get(0)).get("list")!=null && ((List)((HashMap)data.get(0)).get("list")).size()>0){
			return ((List)((HashMap)data.get(0)).get("list")).size();
		}else{
			return 0;
		}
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
		CouponListViewHolder holder;
		// A new row inflates the layout once and caches its child views in a holder stored as the
		// tag; a recycled row takes the holder back from the tag.
		if(convertView==null){
			holder = new CouponListViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.couponitem, null);
			holder.image = (ImageView)convertView.findViewById(R.id.couponlistitem_img);
			holder.title = (TextView)convertView.findViewById(R.id.couponlistitem_title);
			holder.describe = (TextView)convertView.findViewById(R.id.couponlistitem_describe);
			holder.time = (TextView)convertView.findViewById(R.id.couponlistitem_time);
			convertView.setTag(holder);
		}else{
			holder = (CouponListViewHolder)convertView.getTag();
		}
		if(((HashMap)((List)((HashMap)data.get(0)).get("list")).get(position)).get("image")!=null){
			imageUrl = ((String)((HashMap)((List)((HashMap)data.get(0)).get("list")).get(position)).get("image")).toString();
		}else{
			imageUrl = "";
		}
		// An empty or missing "image" URL falls back to the default picture, so a recycled row
		// does not keep the previous coupon's picture when this one has none.
		if(imageUrl.length()>0){
			imageLoader.displayImage(imageUrl, holder.image);
		}else{
			holder.image.setImageResource(R.drawable.ads_default_medium);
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
		// The date line needs both "from" and "to", yet only "to" is shown after the label.
		if(((HashMap)((List)((HashMap)data.get(0)).get("list")).get(position)).get("from")!=null && ((HashMap)((List)((HashMap)data.get(0)).get("list")).get(position)).get("to")!=null){
			holder.time.setText("截止日期："+(String)((HashMap)((List)((HashMap)data.get(0)).get("list")).get(position)).get("to"));
		}else{
			holder.time.setText("");
		}
		return convertView;
	}
}
