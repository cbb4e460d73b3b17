/*
 * Holds the six widgets of one address row so AddressListAdapter2 can reuse them through the view
 * tag; the activity reference is stored but not read here.
 */
package com.torlevia.exchange.ui;

import android.widget.Button;
import android.widget.TextView;

public final class AddressViewHolder2
{
  public TextView addressView;
  public TextView zipView;
  final ExchangeModifiedAddress activity;
  public Button changeButton = null;
  public Button deleteButton = null;
  public TextView nameView = null;
  public TextView phoneView = null;

  public AddressViewHolder2(ExchangeModifiedAddress paramExchangeModifiedAddress)
  {
    this.activity = paramExchangeModifiedAddress;
  }
}
