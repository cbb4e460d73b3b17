/*
 * Holds the logo, title and new-indicator views of one merchant row, so recycled rows skip
 * findViewById.
 */
package com.torlevia.util;

import android.widget.ImageView;
import android.widget.TextView;

final class MerchantViewHolder
{
  ImageView logoView;
  TextView titleView;
  ImageView newView;
  final MerchantAdapter adapter;
  
  MerchantViewHolder(MerchantAdapter paramMerchantAdapter)
  {
   adapter = paramMerchantAdapter;
  }
}
