/*
 * Handles the exchange tab bar's buttons by view id. The return button sends an empty message 0 to
 * ZQKJActivity's static handler. The account button opens the login screen, tagged with isFlag
 * "ExchangeTabsActivity", when loggedIn is false, and the logout screen otherwise. Other ids do
 * nothing.
 */
package com.torlevia.exchange.ui;

import android.content.Intent;
import android.view.View;

import com.torlevia.R;
import com.torlevia.ZQKJActivity;
import com.torlevia.account.ui.LoginActivity;
import com.torlevia.account.ui.LogoutActivity;

final class ExchangeTabsClickListener implements View.OnClickListener {
   final ExchangeTabsActivity activity;

   ExchangeTabsClickListener(ExchangeTabsActivity activity) {
      this.activity = activity;
   }

   public final void onClick(View view) {
      Intent intent = new Intent();
      switch(view.getId()) {
      case R.id.exchangetabs_ib_return:
         ZQKJActivity.handler.sendEmptyMessage(0);
         return;
      case R.id.exchangetabs_ib_account:
         if(!ZQKJActivity.loggedIn) {
            intent.setClass(this.activity, LoginActivity.class);
            intent.putExtra("isFlag", "ExchangeTabsActivity");
         } else {
            intent.setClass(this.activity, LogoutActivity.class);
         }

         this.activity.startActivity(intent);
      default:
      }
   }
}
