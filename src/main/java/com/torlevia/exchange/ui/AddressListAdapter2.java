/*
 * Feeds the ExchangeModifiedAddress address list to a list view. Every call reads the activity's
 * addressList, whose first element is a map holding a "list" of address maps. Row count, row text
 * and the change and delete listeners all come from that nested list at the row index. Recycled
 * row views keep their widgets in an AddressViewHolder2 stored as the view tag, so findViewById
 * runs only when a row is first inflated.
 */
package com.torlevia.exchange.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.torlevia.R;

import java.util.HashMap;
import java.util.List;

public final class AddressListAdapter2 extends BaseAdapter
{
  final ExchangeModifiedAddress activity;
  private LayoutInflater inflater;

  public AddressListAdapter2(ExchangeModifiedAddress paramExchangeModifiedAddress, Context paramContext)
  {
    this.activity = paramExchangeModifiedAddress;
    this.inflater = LayoutInflater.from(paramContext);
  }

  @Override
  public final int getCount()
  {
    // Returns 0 when "list" is missing or empty; addressList itself must already hold an element,
    // since get(0) runs without a size check.
    if ((((HashMap)this.activity.addressList.get(0)).get("list") != null) && (((List)((HashMap)this.activity.addressList.get(0)).get("list")).size() > 0))
      return ((List)((HashMap)this.activity.addressList.get(0)).get("list")).size();
    return 0;
  }

  @Override
  public final Object getItem(int paramInt)
  {
    // getItem and getItemId return fixed values; rows are read straight from addressList instead.
    return null;
  }

  @Override
  public final long getItemId(int paramInt)
  {
    return 0L;
  }

  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    AddressViewHolder2 localObject;
    if (paramView == null)
    {
      localObject = new AddressViewHolder2(this.activity);
      // Inflated with a null parent, so the row layout's root layout params are not resolved
      // against the list.
      paramView = this.inflater.inflate(R.layout.modifiedaddresslistitem, null);
      localObject.changeButton = ((Button)paramView.findViewById(R.id.modifiedaddresslistitem_change));
      localObject.deleteButton = ((Button)paramView.findViewById(R.id.modifiedaddresslistitem_del));
      localObject.nameView = ((TextView)paramView.findViewById(R.id.modifiedaddresslistitem_name));
      localObject.phoneView = ((TextView)paramView.findViewById(R.id.modifiedaddresslistitem_phone));
      localObject.addressView = ((TextView)paramView.findViewById(R.id.modifiedaddresslistitem_address));
      localObject.zipView = ((TextView)paramView.findViewById(R.id.modifiedaddresslistitem_zip));
      paramView.setTag(localObject);
    }
    else
    {
      localObject = (AddressViewHolder2)paramView.getTag();
    }
    // Listeners are rebuilt on every bind, so a recycled view's buttons always act on the position
    // it currently shows, not the row it first showed.
    AddressChangeClickListener localAddressChangeClickListener = new AddressChangeClickListener(this, paramInt);
    localObject.changeButton.setOnClickListener(localAddressChangeClickListener);
    AddressDeleteClickListener localAddressDeleteClickListener = new AddressDeleteClickListener(this, paramInt);
    localObject.deleteButton.setOnClickListener(localAddressDeleteClickListener);
    // Each field is set only when its value is non-null; for a missing value a recycled view keeps
    // the text of the row it showed before.
    if (((HashMap)((List)((HashMap)this.activity.addressList.get(0)).get("list")).get(paramInt)).get("addr_contact") != null)
    {
      // The value is also stored in the activity's spareText1 to spareText4, so after a scroll
      // those fields hold the last bound row, not a selected one.
      this.activity.spareText1 = ((String)((HashMap)((List)((HashMap)this.activity.addressList.get(0)).get("list")).get(paramInt)).get("addr_contact"));
      localObject.nameView.setText("收货人：" + this.activity.spareText1);
    }
    if (((HashMap)((List)((HashMap)this.activity.addressList.get(0)).get("list")).get(paramInt)).get("addr_phone") != null)
    {
      this.activity.spareText2 = ((String)((HashMap)((List)((HashMap)this.activity.addressList.get(0)).get("list")).get(paramInt)).get("addr_phone"));
      localObject.phoneView.setText("联系电话：" + this.activity.spareText2);
    }
    if (((HashMap)((List)((HashMap)this.activity.addressList.get(0)).get("list")).get(paramInt)).get("addr_address") != null)
    {
      this.activity.spareText3 = ((String)((HashMap)((List)((HashMap)this.activity.addressList.get(0)).get("list")).get(paramInt)).get("addr_address"));
      localObject.addressView.setText("收货地址：" + this.activity.spareText3);
    }
    if (((HashMap)((List)((HashMap)this.activity.addressList.get(0)).get("list")).get(paramInt)).get("addr_zip_code") != null)
    {
      this.activity.spareText4 = ((String)((HashMap)((List)((HashMap)this.activity.addressList.get(0)).get("list")).get(paramInt)).get("addr_zip_code"));
      localObject.zipView.setText("邮编：" + this.activity.spareText4);
    }
    return paramView;
  }
}
