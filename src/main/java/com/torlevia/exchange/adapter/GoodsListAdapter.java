/*
 * An adapter binding a list of GoodsInfo to inflated rows. It reuses rows through a
 * GoodsViewHolder stored as the view tag. getView writes each non-null text field and hands the
 * thumbnail URL to ImageLoader. A recycled row keeps its earlier value for any field that is null
 * in the new item.
 */
package com.torlevia.exchange.adapter;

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
import com.torlevia.exchange.model.GoodsInfo;

import java.util.List;

/**
 * 兑换商品列表
 */
public final class GoodsListAdapter extends BaseAdapter{
	
	/**
	 * Raw list; each element is cast to GoodsInfo when read.
	 */
	private List goods;
	private LayoutInflater inflater;
	private final ImageLoader imageLoader;
	
	public GoodsListAdapter(List goods, Context context){
		this.goods = goods;
		this.inflater = (LayoutInflater)context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		this.imageLoader = new ImageLoader(context, 1);
	}

	@Override
	public final int getCount() {
		return goods.size();
	}

	@Override
	public final Object getItem(int position) {
		return goods.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The position is used as the item id.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		GoodsViewHolder holder = null;
		// A new row is inflated only when there is none to reuse; otherwise the cached holder is
		// taken from the tag.
		if(convertView == null){
			convertView = inflater.inflate(R.layout.exchange_goodslist_item, null);
			holder = new GoodsViewHolder();
			holder.title = (TextView)convertView.findViewById(R.id.exchange_goodslist_title);
			holder.how = (TextView)convertView.findViewById(R.id.exchange_goodslist_how);
			holder.buyerCount = (TextView)convertView.findViewById(R.id.exchange_goodslist_buyer_count);
			holder.marketPrice = (TextView)convertView.findViewById(R.id.exchange_goodslist_market_price);
			holder.thumb = (ImageView)convertView.findViewById(R.id.exchange_goodslist_thumb_photo);
			convertView.setTag(holder);
			// Set only when the row is created, so a reused row keeps the id of the position it
			// was first built for.
			convertView.setId(position);
		}else{
			holder = (GoodsViewHolder)convertView.getTag();
		}
		
		if(((GoodsInfo)goods.get(position)).getTitle() != null)
			holder.title.setText(((GoodsInfo)goods.get(position)).getTitle());

		if(((GoodsInfo)goods.get(position)).getHow() != null)
			holder.how.setText(((GoodsInfo)goods.get(position)).getHow());
		// Example: a buyer count of "12" shows as "已有12人兑换".
		if(((GoodsInfo)goods.get(position)).getBuyerCount() != null)
			holder.buyerCount.setText("已有" +
					((GoodsInfo)goods.get(position)).getBuyerCount() + "人兑换");
		if(((GoodsInfo)goods.get(position)).getMarketPrice() != null){
			holder.marketPrice.setText("￥" +
					((GoodsInfo)goods.get(position)).getMarketPrice());
			// 设置中划线
			holder.marketPrice.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
		}
		// The thumbnail is loaded only when the item has a URL; otherwise the image view is left
		// as it was.
		if(((GoodsInfo)goods.get(position)).getThumbUrl() != null){
			String url = ((GoodsInfo)goods.get(position)).getThumbUrl();
			// 加载图片
			imageLoader.displayImage(url, holder.thumb);
		}

		return convertView;
	}

}
