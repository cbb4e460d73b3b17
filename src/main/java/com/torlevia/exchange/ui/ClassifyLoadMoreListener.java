/*
 * Loads the next classify page when the more footer is clicked, with the same steps as the scroll
 * trigger. hasMore gates it, so taps while a fetch is pending are ignored.
 */
package com.torlevia.exchange.ui;

import android.view.View;

final class ClassifyLoadMoreListener implements View.OnClickListener {
   final ExchangeClassifyListActivity activity;

   ClassifyLoadMoreListener(ExchangeClassifyListActivity activity) {
      this.activity = activity;
   }

   public final void onClick(View view) {
      if(this.activity.hasMore) {
         ExchangeClassifyListActivity listActivity = this.activity;
         listActivity.pageIndex = 1 + listActivity.pageIndex;
         this.activity.threadPool.submit(new ClassifyListFetchThread(this.activity));
         this.activity.moreText.setVisibility(8);
         this.activity.loadingView.setVisibility(0);
         this.activity.hasMore = false;
      }

   }
}
