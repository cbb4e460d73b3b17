/*
 * Closes the classify list screen when its close view is clicked by finishing the activity.
 */
package com.torlevia.exchange.ui;

import android.view.View;

final class CloseOnClickListener implements View.OnClickListener {
   final ExchangeClassifyListActivity activity;

   CloseOnClickListener(ExchangeClassifyListActivity activity) {
      this.activity = activity;
   }

   public final void onClick(View view) {
      this.activity.finish();
   }
}
