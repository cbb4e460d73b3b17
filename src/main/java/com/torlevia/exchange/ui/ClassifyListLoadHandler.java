package com.torlevia.exchange.ui;

import android.os.Handler;
import android.os.Message;

import java.util.List;

/**
 * Handles page results. Message 0 (empty page) hides the footer (8 is GONE). Message 1 appends
 * the page it carries, refreshes the adapter and restores the "more" text.
 */
final class ClassifyListLoadHandler extends Handler {
   final ExchangeClassifyListActivity activity;

   ClassifyListLoadHandler(ExchangeClassifyListActivity activity) {
      this.activity = activity;
   }

   public final void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch(msg.what) {
      case 0:
         this.activity.moreView.setVisibility(8);
         break;
      case 1:
         this.activity.goodsList.addAll((List) msg.obj);
         this.activity.classifyAdapter.notifyDataSetChanged();
         this.activity.loadingView.setVisibility(8);
         this.activity.moreText.setVisibility(0);
      }

      // Re-arms paging after either result.
      this.activity.hasMore = true;
   }
}
