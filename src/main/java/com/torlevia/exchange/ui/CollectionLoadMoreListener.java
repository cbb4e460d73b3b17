/*
 * Loads the next page of order records when the more footer is clicked. When hasMore allows, it
 * bumps page, submits a CollectionLoadTask and shows the loading view in place of the more text.
 * hasMore stays cleared until a result sets it again.
 */
package com.torlevia.exchange.ui;

import android.view.View;

final class CollectionLoadMoreListener implements View.OnClickListener {
   final ExchangeCollectionActivity activity;

   CollectionLoadMoreListener(ExchangeCollectionActivity activity) {
      this.activity = activity;
   }

   public final void onClick(View view) {
      if(this.activity.hasMore) {
         ExchangeCollectionActivity collectionActivity = this.activity;
         collectionActivity.page = 1 + collectionActivity.page;
         this.activity.threadPool.submit(new CollectionLoadTask(this.activity));
         this.activity.moreText.setVisibility(8);
         this.activity.loadingView.setVisibility(0);
         this.activity.hasMore = false;
      }

   }
}
