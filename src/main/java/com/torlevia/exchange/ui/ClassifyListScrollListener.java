/*
 * Triggers paging when the classify list is scrolled to its end. Reaching the last item with
 * hasMore set bumps pageIndex, swaps the more text for the loading view (8 is GONE, 0 is VISIBLE)
 * and submits a ClassifyListFetchThread.
 */
package com.torlevia.exchange.ui;

import android.widget.AbsListView;

final class ClassifyListScrollListener implements AbsListView.OnScrollListener {
   final ExchangeClassifyListActivity activity;

   ClassifyListScrollListener(ExchangeClassifyListActivity activity) {
      this.activity = activity;
   }

   public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
      // load the next page once the end of the list is reached
      if(firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount != 0 && this.activity.hasMore) {
         ExchangeClassifyListActivity listActivity = this.activity;
         listActivity.pageIndex = 1 + listActivity.pageIndex;
         // Cleared before submitting, so the scroll callbacks that keep firing at the end of the
         // list start only one fetch.
         this.activity.hasMore = false;
         this.activity.moreText.setVisibility(8);
         this.activity.loadingView.setVisibility(0);
         this.activity.threadPool.submit(new ClassifyListFetchThread(this.activity));
      }

   }

   public final void onScrollStateChanged(AbsListView view, int scrollState) {}
}
