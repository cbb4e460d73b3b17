/*
 * Caches one channel row's label and icon views so that ChannelAdapter.getView can skip
 * findViewById when a row is recycled.
 */
package com.torlevia.account.ui;

import android.widget.ImageView;
import android.widget.TextView;

public final class ViewHolder
{
  public TextView nameView;
  public TextView installNumView;
  public TextView activeNumView;
  public ImageView iconView;
  public ImageView secondIconView;
  public ImageView thirdIconView;
final ChannelAdapter adapter;
 

  public ViewHolder(ChannelAdapter adapter)
  {
	  this.adapter = adapter;
  }
}
