/*
 * Click handler that closes the ExchangeAddAddress screen it was built with by calling finish on
 * that activity.
 */
package com.torlevia.exchange.ui;

import android.view.View;

final class AddAddressCloseListener
  implements View.OnClickListener
{
  final ExchangeAddAddress activity;

  AddAddressCloseListener(ExchangeAddAddress paramExchangeAddAddress)
  {
    this.activity = paramExchangeAddAddress;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.finish();
  }
}
