/*
 * An adapter binding OrderInfo items to reused rows held by OrderViewHolder tags. It writes
 * non-null text fields and maps status codes "1" to "6" to status drawables. For thumbnails, the
 * ImageView is tagged with its URL and given a placeholder, and AsyncDrawableLoader is asked for
 * the image. TagImageCallback later finds the view carrying that URL tag in listView and sets the
 * image as its background.
 */
package com.torlevia.exchange.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torlevia.R;
import com.torlevia.exchange.data.AsyncDrawableLoader;
import com.torlevia.exchange.model.OrderInfo;

import java.util.List;

/**
 * 兑换订单列表
 */
public final class OrderListAdapter extends BaseAdapter{
	
	private List orders;
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Package-visible so TagImageCallback can search it by tag.
	 */
	ListView listView;
	private AsyncDrawableLoader drawableLoader;
	private String extra;

	public OrderListAdapter(List orders, Context context, ListView listView, String extra) {
		this.orders = orders;
		this.context = context;
		this.inflater = (LayoutInflater)context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		this.listView = listView;
		this.extra = extra;
		this.drawableLoader = new AsyncDrawableLoader();
	}

	@Override
	public final int getCount() {
		return orders.size();
	}

	@Override
	public final Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		OrderViewHolder holder = null;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.exchange_orderlist_item, null);
			holder = new OrderViewHolder();
			holder.thumb = (ImageView)convertView.findViewById(R.id.exchange_orderlist_thumb_photo);
			holder.title = (TextView)convertView.findViewById(R.id.exchange_orderlist_title);
			holder.coin = (TextView)convertView.findViewById(R.id.exchange_orderlist_coin);
			holder.count = (TextView)convertView.findViewById(R.id.exchange_orderlist_count);
			holder.total = (TextView)convertView.findViewById(R.id.exchange_orderlist_total);
			holder.time = (TextView)convertView.findViewById(R.id.exchange_orderlist_time);
			holder.status = (ImageView)convertView.findViewById(R.id.exchange_orderlist_status);
			convertView.setTag(holder);
		}else{
			holder = (OrderViewHolder)convertView.getTag();
		}
		
		if(((OrderInfo)orders.get(position)).getTitle() != null)
			holder.title.setText(((OrderInfo)orders.get(position)).getTitle());

		if(((OrderInfo)orders.get(position)).getCoin() != null)
			holder.coin.setText(((OrderInfo)orders.get(position)).getCoin());
		if(((OrderInfo)orders.get(position)).getQuantity() != null)
			holder.count.setText(((OrderInfo)orders.get(position)).getCount());
		if(((OrderInfo)orders.get(position)).getTotal() != null)
			holder.total.setText(((OrderInfo)orders.get(position)).getTotal());
		if(((OrderInfo)orders.get(position)).getStatus() != null){
			// Status codes outside "1" to "6" set nothing, leaving whatever background the
			// recycled row had.
			if(((OrderInfo)orders.get(position)).getStatus().equals("1"))
				holder.status.setBackgroundResource(R.drawable.exchange_wait);
			else if(((OrderInfo)orders.get(position)).getStatus().equals("2"))
				holder.status.setBackgroundResource(R.drawable.exchange_success);
			else if(((OrderInfo)orders.get(position)).getStatus().equals("3"))
				holder.status.setBackgroundResource(R.drawable.exchange_myself_cancel);
			else if(((OrderInfo)orders.get(position)).getStatus().equals("4"))
				holder.status.setBackgroundResource(R.drawable.exchange_business_cancel);
			else if(((OrderInfo)orders.get(position)).getStatus().equals("5"))
				holder.status.setBackgroundResource(R.drawable.exchange_send);
			else if(((OrderInfo)orders.get(position)).getStatus().equals("6"))
				holder.status.setBackgroundResource(R.drawable.exchange_success_yourself);
		}
		if(((OrderInfo)orders.get(position)).getTime() != null)
			holder.time.setText("兑换时间：" +
					((OrderInfo)orders.get(position)).getTime());
		if(((OrderInfo)orders.get(position)).getThumbUrl() != null){
			String url = ((OrderInfo)orders.get(position)).getThumbUrl();
			holder.thumb.setTag(Integer.valueOf(R.drawable.ads_default_medium));
			// The URL tag is what TagImageCallback matches. If the row is rebound to another URL
			// before loading ends, the old image finds no view.
			holder.thumb.setTag(url);
			// A new callback is created for each bind; it holds the adapter, not the row.
			drawableLoader.loadDrawable(url, new TagImageCallback(this));
			int loadingDrawableId = R.drawable.ads_default_medium;
			// The placeholder shows until the callback replaces the background.
			holder.thumb.setBackgroundResource(loadingDrawableId);
		}

		return convertView;
	}

}
