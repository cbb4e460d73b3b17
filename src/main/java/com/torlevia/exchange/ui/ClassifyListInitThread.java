/*
 * Loads the first page of the classify list in the background. It uses the same mode switch and
 * request parameters as the paging fetch, but assigns the parsed goods directly to the activity's
 * goodsList. It then always posts an empty message to dataHandler, so the UI thread is told of the
 * outcome whether the request worked or not.
 */
package com.torlevia.exchange.ui;

import android.os.Message;

import com.torlevia.exchange.data.GoodsJsonParser;
import com.torlevia.net.ApiClient;

final class ClassifyListInitThread extends Thread {
   final ExchangeClassifyListActivity activity;

   /**
    * The byte argument is ignored; this constructor only delegates to the private one.
    */
   ClassifyListInitThread(ExchangeClassifyListActivity activity, byte marker) {
      this(activity);
   }

   private ClassifyListInitThread(ExchangeClassifyListActivity activity) {
      this.activity = activity;
   }

   public final void run() {
      ApiClient client = new ApiClient();

      try {
         if("goodsclassify".equals(this.activity.verdict)) {
            String response = client.requestData(new String[]{"act", "get_goods", "cate", this.activity.cateId, "page", (new StringBuilder(String.valueOf(this.activity.pageIndex))).toString(), "pagerows", (new StringBuilder(String.valueOf(this.activity.pageSize))).toString()});
            this.activity.goodsList = GoodsJsonParser.parseGoods(response);
         } else if("sou".equals(this.activity.verdict)) {
            String response = client.requestData(new String[]{"act", "get_goods", "key", ExchangeTabActivity1.searchKeyword, "page", (new StringBuilder(String.valueOf(this.activity.pageIndex))).toString(), "pagerows", (new StringBuilder(String.valueOf(this.activity.pageSize))).toString()});
            this.activity.goodsList = GoodsJsonParser.parseGoods(response);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      Message message = this.activity.dataHandler.obtainMessage();
      this.activity.dataHandler.sendMessage(message);
   }
}
