/*
 * Shows the activity's cachedItems URLs in a Gallery, one ImageView per URL, with each image
 * fetched by ImageLoader. Count and content both come from cachedItems, so that list must not
 * change between getCount and getView.
 */
package com.torlevia.exchange.ui;

import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.torlevia.exchange.data.ImageLoader;

public final class GoodsGalleryAdapter extends BaseAdapter
{
  final ExchangeGoodsDetailsActivity activity;
  private ImageLoader imageLoader;

  public GoodsGalleryAdapter(ExchangeGoodsDetailsActivity paramExchangeGoodsDetailsActivity, Context paramContext)
  {
    this.activity = paramExchangeGoodsDetailsActivity;
    this.imageLoader = new ImageLoader(paramContext, 2);
  }

  @Override
  public final int getCount()
  {
    return this.activity.cachedItems.size();
  }

  @Override
  public final Object getItem(int paramInt)
  {
    return Integer.valueOf(paramInt);
  }

  @Override
  public final long getItemId(int paramInt)
  {
    return paramInt;
  }

  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    // A new ImageView is built on every call; the recycled view argument is never reused.
    String str = (String)this.activity.cachedItems.get(paramInt);
    ImageView localImageView = new ImageView(this.activity);
    Display localDisplay = this.activity.getWindowManager().getDefaultDisplay();
    int i = localDisplay.getWidth();
    int j = localDisplay.getHeight();
    // Each cell is 65% of screen width by 32% of screen height; on a 1080×1920 display that is
    // 702×614 pixels after truncation.
    int k = (int)(0.65D * i);
    int m = (int)(0.32D * j);
    Gallery.LayoutParams localLayoutParams = new Gallery.LayoutParams(k, m);
    localImageView.setLayoutParams(localLayoutParams);
    localImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    this.imageLoader.displayImage(str, localImageView);
    return localImageView;
  }
}
