/*
 * Handles the delete button of one address row: if the row's record has an addr_id, that id is
 * handed to the activity's startAddressThread.
 */
package com.torlevia.exchange.ui;

import android.view.View;

import java.util.HashMap;
import java.util.List;

final class AddressDeleteClickListener
  implements View.OnClickListener
{
  final AddressListAdapter2 adapter;
  private final int position;

  AddressDeleteClickListener(AddressListAdapter2 paramAddressListAdapter2, int paramInt)
  {
    this.adapter = paramAddressListAdapter2;
    this.position = paramInt;
  }

  @Override
  public final void onClick(View paramView)
  {
    // The checks match the change listener: a missing "list" or addr_id means the click does
    // nothing.
    if ((((HashMap)this.adapter.activity.addressList.get(0)).get("list") != null) && (((HashMap)((List)((HashMap)this.adapter.activity.addressList.get(0)).get("list")).get(this.position)).get("addr_id") != null))
    {
      String str = (String)((HashMap)((List)((HashMap)this.adapter.activity.addressList.get(0)).get("list")).get(this.position)).get("addr_id");
      // Only the id string is passed on; the row position is not.
      this.adapter.activity.startAddressThread(str);
    }
  }
}
