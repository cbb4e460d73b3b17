/*
 * Click handler that closes the ExchangeModifiedAddress screen by calling finish on the activity
 * it was created with.
 */
package com.torlevia.exchange.ui;

import android.view.View;

final class ModifiedAddressCloseListener
  implements View.OnClickListener
{
  final ExchangeModifiedAddress activity;

  ModifiedAddressCloseListener(ExchangeModifiedAddress paramExchangeModifiedAddress)
  {
    this.activity = paramExchangeModifiedAddress;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.finish();
  }
}
