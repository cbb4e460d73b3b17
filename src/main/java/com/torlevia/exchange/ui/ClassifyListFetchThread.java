/*
 * Background fetch of the next page of goods for the classify list. It reads the mode, category,
 * page index and page size from the activity, requests one page and stores the parsed goods in the
 * activity's pendingItems. It then reports to moreHandler: what 1 with the list when goods
 * arrived, what 0 otherwise. The scroll and load-more listeners start it after they increment
 * pageIndex and clear hasMore.
 */
package com.torlevia.exchange.ui;

import android.os.Message;

import com.torlevia.exchange.data.GoodsJsonParser;
import com.torlevia.net.ApiClient;

import java.util.ArrayList;

final class ClassifyListFetchThread extends Thread {
   final ExchangeClassifyListActivity activity;

   ClassifyListFetchThread(ExchangeClassifyListActivity activity) {
      this.activity = activity;
   }

   public final void run() {
      ApiClient client = new ApiClient();
      // Reset first so that a failed request, or an unknown mode, leaves an empty list rather than
      // the previous page; that routes to the empty branch below.
      this.activity.pendingItems = new ArrayList();

      try {
         // verdict "goodsclassify" queries by category id and "sou" by the keyword held statically
         // in ExchangeTabActivity1. Any other value sends no request.
         if("goodsclassify".equals(this.activity.verdict)) {
            String response = client.requestData(new String[]{"act", "get_goods", "cate", this.activity.cateId, "page", (new StringBuilder(String.valueOf(this.activity.pageIndex))).toString(), "pagerows", (new StringBuilder(String.valueOf(this.activity.pageSize))).toString()});
            this.activity.pendingItems = GoodsJsonParser.parseGoods(response);
         } else if("sou".equals(this.activity.verdict)) {
            String response = client.requestData(new String[]{"act", "get_goods", "key", ExchangeTabActivity1.searchKeyword, "page", (new StringBuilder(String.valueOf(this.activity.pageIndex))).toString(), "pagerows", (new StringBuilder(String.valueOf(this.activity.pageSize))).toString()});
            this.activity.pendingItems = GoodsJsonParser.parseGoods(response);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      if(this.activity.pendingItems.size() > 0) {
         Message message = this.activity.moreHandler.obtainMessage(1, this.activity.pendingItems);
         this.activity.moreHandler.sendMessage(message);
      } else {
         // nothing loaded: step the page index back
         ExchangeClassifyListActivity listActivity = this.activity;
         // Undoes the increment made before this fetch was submitted, so the next attempt asks for
         // the same page again: an empty page 3 returns pageIndex to 2.
         listActivity.pageIndex = -1 + listActivity.pageIndex;
         Message message = this.activity.moreHandler.obtainMessage(0);
         this.activity.moreHandler.sendMessage(message);
      }

   }
}
