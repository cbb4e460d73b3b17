/*
 * Handles the change button of one row in the address list. It reads that row's address record
 * from the activity's addressList and opens ExchangeAddAddress with the record's id, contact,
 * phone, address and zip code as extras. The row index is fixed when the adapter creates the
 * listener.
 */
package com.torlevia.exchange.ui;

import android.content.Intent;
import android.view.View;

import java.util.HashMap;
import java.util.List;

final class AddressChangeClickListener
  implements View.OnClickListener
{
  final AddressListAdapter2 adapter;
  /**
   * Index into the "list" held by the first element of addressList, taken from the adapter's
   * getView call for this row.
   */
  private final int position;

  AddressChangeClickListener(AddressListAdapter2 paramAddressListAdapter2, int paramInt)
  {
    this.adapter = paramAddressListAdapter2;
    this.position = paramInt;
  }

  @Override
  public final void onClick(View paramView)
  {
    // Does nothing unless the first addressList entry has a "list" and the row at position has an
    // addr_id; addressList must still hold an element, since get(0) is not size-checked.
    if ((((HashMap)this.adapter.activity.addressList.get(0)).get("list") != null) && (((HashMap)((List)((HashMap)this.adapter.activity.addressList.get(0)).get("list")).get(this.position)).get("addr_id") != null))
    {
      String str = (String)((HashMap)((List)((HashMap)this.adapter.activity.addressList.get(0)).get("list")).get(this.position)).get("addr_id");
      Intent localIntent = new Intent();
      // The extras "type" = "change" and "id" go with the row's fields, so the started screen
      // receives the existing record's id.
      localIntent.putExtra("type", "change");
      localIntent.putExtra("id", str);
      // Name, phone, address and zip come from this row's address.
      HashMap localHashMap = (HashMap)((List)((HashMap)this.adapter.activity.addressList.get(0)).get("list")).get(this.position);
      localIntent.putExtra("name", (String)localHashMap.get("addr_contact"));
      localIntent.putExtra("phone", (String)localHashMap.get("addr_phone"));
      localIntent.putExtra("address", (String)localHashMap.get("addr_address"));
      localIntent.putExtra("zip", (String)localHashMap.get("addr_zip_code"));
      localIntent.setClass(this.adapter.activity, ExchangeAddAddress.class);
      this.adapter.activity.startActivity(localIntent);
    }
  }
}
