/*
 * Binds one parsed server response to a list of ad rows. The response is a list whose first
 * element is a map holding a "status" list and an item "list", and getView rebuilds each row from
 * the item map at its position. Rows are inflated once and their child views are cached in an
 * AdsViewHolder stored as the view tag, so recycled rows skip the lookups.
 */
package com.torlevia.zqinfo.content;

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

public final class AdsListAdapter extends BaseAdapter {
	@SuppressWarnings("rawtypes")
	private List data = new ArrayList();
	private LayoutInflater inflater;
	ImageLoader imageLoader;
	String source;
	public AdsListAdapter(Context context, String source, @SuppressWarnings("rawtypes") List data) {
		this.inflater = LayoutInflater.from(context);
		this.data = data;
		imageLoader = new ImageLoader(context, 1);
		this.source = source;
	}
	@Override
	public final int getCount() {
		// An empty data list returns 0 before element 0 is read. Otherwise, a first status entry
		// of "1" with five item maps gives 5, and any other status gives 0.
		if ((this.data.size() <= 0)
				|| !"1".equals(((HashMap) ((List) ((HashMap) this.data.get(0)).get("status")).get(0)).get("status"))) {
			return 0;
		}
		return ((List) ((HashMap) this.data.get(0)).get("list")).size();
	}
	@Override
	public final Object getItem(int position) {
		return null;
	}
	@Override
	public final long getItemId(int position) {
		return 0L;
	}
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		AdsViewHolder holder = null;
		// A null convertView means a fresh row: it is inflated, its three child views are looked
		// up once and kept in the tag.
		if (convertView == null)
		{
			holder = new AdsViewHolder(this);
			convertView = this.inflater.inflate(R.layout.adslistitem, null);
			holder.image = (ImageView) convertView.findViewById(R.id.adsimg);
			holder.title = (TextView) convertView.findViewById(R.id.adstitle);
			holder.describe = (TextView) convertView.findViewById(R.id.adsdescribe);
			convertView.setTag(holder);
			view = convertView;
			
		}else {
			view = convertView;
			holder = (AdsViewHolder)view.getTag();
		}
		
		if ("1".equals(((HashMap) ((List) ((HashMap) this.data.get(0)).get("status")).get(0)).get("status"))) {
			
			String url = null;
			if (((HashMap) ((List) ((HashMap) this.data.get(0)).get("list")).get(position)).get("image") != null) {
				url = ((String) ((HashMap) ((List) ((HashMap) this.data.get(0)).get("list")).get(position)).get("image")).toString();
			}
			// Null or short image values, six characters or fewer, are passed on as an empty
			// string rather than skipped, so every bound row makes exactly one displayImage call.
			if(url != null && url.length() > 6)
				imageLoader.displayImage(url, holder.image);
			else
				imageLoader.displayImage("",holder.image);
			// Classify, search and app-download lists carry "title" keys; every other source reads
			// "adtitle" and "adcontent". Missing keys set empty text, so a recycled row never
			// keeps an earlier row's strings.
			if( source.equals("classify") || source.equals("search") || source.equals("appdownload")){
				if (((HashMap) ((List) ((HashMap) this.data.get(0)).get("list")).get(position)).get("title") != null) {
					holder.title.setText((CharSequence)((HashMap) ((List) ((HashMap) this.data.get(0)).get("list")).get(position)).get("title"));
				} else {
					holder.title.setText("");
				}
				if (((HashMap) ((List) ((HashMap) this.data.get(0)).get("list")).get(position)).get("content") != null) {
					holder.describe.setText((CharSequence) ((HashMap) ((List) ((HashMap) this.data.get(0)).get("list")).get(position)).get("sp_title"));
				} else {
					holder.describe.setText("");
				}
			}else{
				if (((HashMap) ((List) ((HashMap) this.data.get(0)).get("list")).get(position)).get("adtitle") != null) {
					holder.title.setText((CharSequence)((HashMap) ((List) ((HashMap) this.data.get(0)).get("list")).get(position)).get("adtitle"));
				} else {
					holder.title.setText("");
				}
				if (((HashMap) ((List) ((HashMap) this.data.get(0)).get("list")).get(position)).get("adcontent") != null) {
					holder.describe.setText((CharSequence) ((HashMap) ((List) ((HashMap) this.data.get(0)).get("list")).get(position)).get("sp_title"));
				} else {
					holder.describe.setText("");
				}
			}
			
			
		}
		
		return view;
	}
}
