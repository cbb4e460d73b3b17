/*
 * Opens goods details for a tapped row. The row position indexes goodsList, and the goods id is
 * passed under "hot_list_goods_id" with isFlag set to "hot_list".
 */
package com.torlevia.exchange.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.torlevia.exchange.model.GoodsInfo;

// ListView的单击事件监听器(打开商品详情)
final class HotGoodsItemClickListener implements AdapterView.OnItemClickListener {
	final ExchangeTabActivity0 activity;
	
	HotGoodsItemClickListener(ExchangeTabActivity0 a) {
		activity = a;
	}
	
	@Override
	public final void onItemClick(AdapterView adapter, View view, int position, long id) {
		// An empty list or a missing goods id falls to the network-error toast instead of opening
		// details.
		if (activity.goodsList.size() > 0 && ((GoodsInfo)activity.goodsList.get(position)).getGoodsId() != null) {
			String goodsId = ((GoodsInfo)activity.goodsList.get(position)).getGoodsId();
			Intent intent = new Intent(activity, ExchangeGoodsDetailsActivity.class);
			intent.putExtra("isFlag", "hot_list");
			intent.putExtra("hot_list_goods_id", goodsId);
			activity.startActivity(intent);
		} else {
			// Duration 1 is Toast.LENGTH_LONG.
			Toast.makeText(activity, "网络异常！", 1).show();
		}		
	}
}
