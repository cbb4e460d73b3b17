/*
 * Opens ExchangeGoodsDetailsActivity for a tapped favorite. It reads the OrderInfo at the tapped
 * position in the activity's goodsList and passes its goods id and favorite id as intent extras.
 */
package com.torlevia.exchange.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torlevia.exchange.model.OrderInfo;

final class CollectItemClickListener implements AdapterView.OnItemClickListener {
	
	final ExchangeTabActivity2 activity;
	
	CollectItemClickListener(ExchangeTabActivity2 activity) {
		this.activity = activity;
	}
	
	

	@Override
	public final void onItemClick(AdapterView<?> listview, View itemview, final int position,
			long listviewid) {
		// Both ids start as empty strings. When the item has no goods id, id stays "" and fid also
		// stays "", because the favorite id is read only under the same goods-id check.
		String id="";
		String fid="";
		if(((OrderInfo) activity.goodsList.get(position)).getGoodsId() != null){
			id = ((OrderInfo) activity.goodsList.get(position)).getGoodsId();
		}
		if(((OrderInfo) activity.goodsList.get(position)).getGoodsId() != null){
			fid=((OrderInfo) activity.goodsList.get(position)).getFavoriteId();
		}
		
		// The launch is tagged with isFlag "collect_list" alongside the two ids.
		Intent intent = new Intent(activity,
				ExchangeGoodsDetailsActivity.class);
		intent.putExtra("isFlag", "collect_list");
		intent.putExtra("collect_list_goods_id", id);
		intent.putExtra("collect_list_goods_fid", fid);
		
		activity.startActivity(intent);		
	}

}
