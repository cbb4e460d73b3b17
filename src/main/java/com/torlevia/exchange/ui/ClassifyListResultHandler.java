/*
 * Builds the classify list once the first page has loaded. It dismisses any showing loading
 * dialog, then either binds goodsList to a new GoodsListAdapter or, when goodsList is null or
 * empty, makes the coupon image visible (0 is VISIBLE).
 */
package com.torlevia.exchange.ui;

import android.os.Handler;
import android.os.Message;

import com.torlevia.exchange.adapter.GoodsListAdapter;

final class ClassifyListResultHandler extends Handler {
   final ExchangeClassifyListActivity activity;

   ClassifyListResultHandler(ExchangeClassifyListActivity activity) {
      this.activity = activity;
   }

   public final void handleMessage(Message msg) {
      super.handleMessage(msg);
      if(this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
         this.activity.loadingDialog.dismiss();
      }

      if(this.activity.goodsList != null && this.activity.goodsList.size() > 0) {
         // The more footer is added only when the first page holds at least five goods, and it is
         // added before setAdapter is called.
         if(this.activity.goodsList.size() >= 5) {
            this.activity.listView.addFooterView(this.activity.moreView);
         }

         this.activity.classifyAdapter = new GoodsListAdapter(this.activity.goodsList, this.activity);
         this.activity.listView.setAdapter(this.activity.classifyAdapter);
      } else {
         this.activity.couponImage.setVisibility(0);
      }
   }
}
