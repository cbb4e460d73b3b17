/*
 * Starts loading the next page of order records when the list is scrolled to its end. The last
 * visible item must be the last item, the list must be non-empty and hasMore must be set.
 */
package com.torlevia.exchange.ui;

import android.widget.AbsListView;

final class CollectionScrollListener implements AbsListView.OnScrollListener {
   final ExchangeCollectionActivity activity;

   CollectionScrollListener(ExchangeCollectionActivity activity) {
      this.activity = activity;
   }

   public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
      // load the next page once the end of the list is reached
      if(firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount != 0 && this.activity.hasMore) {
         ExchangeCollectionActivity collectionActivity = this.activity;
         collectionActivity.page = 1 + collectionActivity.page;
         // Cleared before the task is submitted, so the scroll callbacks that keep firing at the
         // end of the list start only one load.
         this.activity.hasMore = false;
         this.activity.moreText.setVisibility(8);
         this.activity.loadingView.setVisibility(0);
         this.activity.threadPool.submit(new CollectionLoadTask(this.activity));
      }

   }

   public final void onScrollStateChanged(AbsListView view, int scrollState) {}
}
