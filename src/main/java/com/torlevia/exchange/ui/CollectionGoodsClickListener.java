/*
 * Opens the goods detail screen for the goods of the order at a fixed list position. The goods id
 * goes under "record_list_goods_id" with isFlag "record_list", the record-list counterpart of the
 * classify list's extras.
 */
package com.torlevia.exchange.ui;

import android.content.Intent;
import android.view.View;

import com.torlevia.exchange.model.OrderInfo;

final class CollectionGoodsClickListener implements View.OnClickListener {
   final ExchangeCollectionActivity activity;
   private final int position;

   CollectionGoodsClickListener(ExchangeCollectionActivity activity, int position) {
      this.activity = activity;
      this.position = position;
   }

   public final void onClick(View view) {
      String goodsId = ((OrderInfo)this.activity.records.get(this.position)).getGoodsId();
      Intent intent = new Intent(this.activity, ExchangeGoodsDetailsActivity.class);
      intent.putExtra("isFlag", "record_list");
      intent.putExtra("record_list_goods_id", goodsId);
      this.activity.startActivity(intent);
   }
}
