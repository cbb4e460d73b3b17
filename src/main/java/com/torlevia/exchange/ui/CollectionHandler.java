/*
 * Applies results to the collection screen on the UI thread, keyed by message what. 0 ends paging
 * by hiding the loading, more text and bottom loading views, and 1 appends a loaded page and
 * re-enables paging. 2 finishes the first load by swapping layouts with animations and binding a
 * new OrderListAdapter. 3 toasts the text held in searchKeyword, and 4 resets to page 1 and
 * restarts OrderLogLoader.
 */
package com.torlevia.exchange.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.torlevia.exchange.adapter.OrderListAdapter;

import java.util.List;

final class CollectionHandler extends Handler {
   final ExchangeCollectionActivity activity;

   CollectionHandler(ExchangeCollectionActivity activity) {
      this.activity = activity;
   }

   public final void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch(msg.what) {
      case 0:
         this.activity.loadingView.setVisibility(8);
         this.activity.moreText.setVisibility(8);
         this.activity.loadingBottomView.setVisibility(8);
         return;
      case 1:
         this.activity.records.addAll((List) msg.obj);
         this.activity.recordAdapter.notifyDataSetChanged();
         this.activity.recordList.postInvalidate();
         this.activity.loadingView.setVisibility(8);
         this.activity.moreText.setVisibility(0);
         this.activity.hasMore = true;
         return;
      case 2:
         // loadingDialog is used without a null check, so it must exist before message 2 arrives.
         if(this.activity.loadingDialog.isShowing()) {
            this.activity.loadingDialog.dismiss();
         }

         this.activity.loadingRecordView.setVisibility(8);
         // With records, the detail layout animates in and the record layout animates out. With
         // none, the layouts stay as they are and only the title shows the empty prompt.
         if(this.activity.records.size() > 0) {
            this.activity.detailLayout.startAnimation(this.activity.showAnimation);
            this.activity.detailLayout.setVisibility(0);
            this.activity.recordLayout.startAnimation(this.activity.hideAnimation);
            this.activity.recordLayout.setVisibility(8);
            this.activity.titleView.setText("");
         } else {
            this.activity.titleView.setText("您还没有兑换过商品，\n赶紧去挑一个吧！");
         }

         // arg1 1: OrderLogLoader found a full first page, so the footer is added here.
         if(msg.arg1 == 1) {
            this.activity.recordList.addFooterView(this.activity.footerView);
         }

         this.activity.recordAdapter = new OrderListAdapter(this.activity.records, this.activity, this.activity.recordList, "fromCollectionActivity");
         this.activity.recordList.setAdapter(this.activity.recordAdapter);
         return;
      case 3:
         // searchKeyword carries the toast text for this message; 0 is Toast.LENGTH_SHORT.
         Toast.makeText(this.activity.getApplicationContext(), this.activity.searchKeyword, 0).show();
         return;
      case 4:
         if(this.activity.records.size() > 0) {
            this.activity.records.clear();
         }

         // Resetting page and hasMore before starting the loader makes the reload begin again at
         // the first page, with paging allowed.
         this.activity.page = 1;
         this.activity.hasMore = true;
         this.activity.titleView.setText("");
         (new OrderLogLoader(this.activity)).start();
      default:
      }
   }
}
