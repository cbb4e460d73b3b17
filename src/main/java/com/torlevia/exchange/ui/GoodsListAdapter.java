/*
 * Binds a list of OrderInfo favorites to exchange_goodslist_item rows. Recycled row views are
 * reused through a GoodsViewHolder kept in each view's tag. Each text field is set only when the
 * item's value is non-null. Each thumbnail URL is fetched through an AsyncDrawableLoader whose
 * callback finds the row's ImageView by tag in listView. The list passed in is held by reference,
 * so the activity changes it and then calls notifyDataSetChanged.
 */
package com.torlevia.exchange.ui;

import android.content.Context;
import android.graphics.Paint;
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

public final class GoodsListAdapter extends BaseAdapter {
	
	final ExchangeTabActivity2 activity;
	
	private Context context;

	/**
	 * Held by reference, not copied, so items the activity adds to goodsList show up here after
	 * notifyDataSetChanged.
	 */
	private List items;

	private LayoutInflater inflater;

	private AsyncDrawableLoader imageLoader;

	/**
	 * GoodsThumbnailCallback searches this view for the ImageView tagged with a loaded image's
	 * URL.
	 */
	ListView listView;
	private String name = "";
	
	public GoodsListAdapter(ExchangeTabActivity2 activity,List itemList, Context context,ListView myListView,String name) {
		super();
		this.activity = activity;
		this.items = itemList;
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.listView = myListView;
		this.name = name;
		// 初始化加载图片
		imageLoader = new AsyncDrawableLoader();
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Row ids are just positions, so an id does not follow its item when the list changes.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		GoodsViewHolder holder = null;
		// A null convertView means no recycled row is available. A new row is inflated, its child
		// views are looked up once and cached in a holder stored as the view's tag, and recycled
		// rows reuse that holder.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.exchange_goodslist_item, null);
			holder = new GoodsViewHolder(this);
			holder.thumbImage = (ImageView) convertView
					.findViewById(R.id.exchange_goodslist_thumb_photo);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.exchange_goodslist_title);
			holder.howText = (TextView) convertView
					.findViewById(R.id.exchange_goodslist_how);
			holder.marketPriceText = (TextView) convertView
					.findViewById(R.id.exchange_goodslist_market_price);
			holder.collectTimeText = (TextView) convertView
					.findViewById(R.id.exchange_goodslist_buyer_count);
			convertView.setTag(holder);
		} else {
			holder = (GoodsViewHolder) convertView.getTag();
		}
		// 显示列表项
		if (((OrderInfo)items.get(position)).getTitle() != null) {
			holder.titleText.setText(((OrderInfo)items.get(position)).getTitle());
		}
		if (((OrderInfo)items.get(position)).getExchangeDesc() != null) {
			holder.howText.setText(((OrderInfo)items.get(position)).getExchangeDesc());
		}
		if (((OrderInfo)items.get(position)).getMarketPrice() != null) {
			// The price gets a yuan sign prefix and strike-through with anti-aliasing; for
			// example, "99" displays as a struck-through "￥99".
			holder.marketPriceText.setText("￥"+((OrderInfo)items.get(position)).getMarketPrice());
			holder.marketPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		}
		
		if (((OrderInfo)items.get(position)).getCollectTime() != null) {
			holder.collectTimeText.setText("收藏时间："+((OrderInfo)items.get(position)).getCollectTime());
		}
		
				
		
		// 显示图片
		if (((OrderInfo)items.get(position)).getThumbUrl() != null) {
			// 设置标签以及默认图片
			String imageUrl = ((OrderInfo)items.get(position)).getThumbUrl();
			// The second setTag call replaces this one, so the ImageView's tag ends up as the URL
			// string, which is what the callback's findViewWithTag matches.
			holder.thumbImage.setTag(R.drawable.ads_default_medium);
			holder.thumbImage.setTag(imageUrl);
			imageLoader.loadDrawable(imageUrl,
					new GoodsThumbnailCallback(this));
			// The row shows this default background unless the callback later finds this view by
			// its URL tag and sets the loaded drawable.
			holder.thumbImage.setBackgroundResource(R.drawable.ads_default_medium);
		}
		return convertView;
	}

}
