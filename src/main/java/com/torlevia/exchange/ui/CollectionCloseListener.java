/*
 * Closes the collection screen when its close view is clicked by finishing the activity.
 */
package com.torlevia.exchange.ui;

import android.view.View;

final class CollectionCloseListener implements View.OnClickListener {
   final ExchangeCollectionActivity activity;

   CollectionCloseListener(ExchangeCollectionActivity activity) {
      this.activity = activity;
   }

   public final void onClick(View view) {
      this.activity.finish();
   }
}
