/*
 * Opens the goods detail screen for a tapped row of the classify list. The intent extras carry the
 * row's goods id under "classify_list_goods_id", tagged with isFlag "classify_list".
 */
package com.torlevia.exchange.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.torlevia.exchange.model.GoodsInfo;

final class ClassifyItemClickListener implements AdapterView.OnItemClickListener {
   final ExchangeClassifyListActivity activity;

   ClassifyItemClickListener(ExchangeClassifyListActivity activity) {
      this.activity = activity;
   }

   public final void onItemClick(AdapterView parent, View view, int position, long id) {
      // The id is read from goodsList at the raw click position. A row whose goods id is null does
      // nothing. Otherwise the id is first kept in the activity's searchKeyword field and then
      // sent.
      if(((GoodsInfo)this.activity.goodsList.get(position)).getId() != null) {
         this.activity.searchKeyword = ((GoodsInfo)this.activity.goodsList.get(position)).getId();
         Intent intent = new Intent();
         intent.setClass(this.activity, ExchangeGoodsDetailsActivity.class);
         Bundle extras = new Bundle();
         extras.putString("isFlag", "classify_list");
         extras.putString("classify_list_goods_id", this.activity.searchKeyword);
         intent.putExtras(extras);
         this.activity.startActivity(intent);
      }
   }
}
