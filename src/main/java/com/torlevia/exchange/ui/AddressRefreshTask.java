/*
 * Reloads the address list off the UI thread through loadAddresses, then on the UI thread checks
 * the first result's status and redraws the list with showAddressList.
 */
package com.torlevia.exchange.ui;

import android.os.AsyncTask;

import java.util.HashMap;
import java.util.List;

final class AddressRefreshTask extends AsyncTask
{
  final ExchangeModifiedAddress activity;

  AddressRefreshTask(ExchangeModifiedAddress paramExchangeModifiedAddress)
  {
    this.activity = paramExchangeModifiedAddress;
  }

  @Override
  protected final Object doInBackground(Object[] paramArrayOfObject)
  {
    this.activity.loadAddresses();
    return null;
  }

  @Override
  protected final void onPostExecute(Object paramObject)
  {
    super.onPostExecute(paramObject);
    // An empty list, or a first entry whose "status" list does not start with "1", counts as
    // failure. The error text goes to spareText5 only when an entry exists; message 0 is still
    // sent, and showAddressList runs either way.
    if ((this.activity.addressList.size() <= 0) || (!"1".equals(((HashMap)((List)((HashMap)this.activity.addressList.get(0)).get("status")).get(0)).get("status"))))
    {
      if (this.activity.addressList.size() > 0)
      {
        ExchangeModifiedAddress localExchangeModifiedAddress = this.activity;
        String str = (String)((HashMap)((List)((HashMap)this.activity.addressList.get(0)).get("error")).get(0)).get("error");
        localExchangeModifiedAddress.spareText5 = str;
      }
      ExchangeModifiedAddress.statusHandler.sendEmptyMessage(0);
    }
    this.activity.showAddressList();
  }
}
