/*
 * Applies results of the details screen's background work on the UI thread. Codes 0 to 3 answer
 * the favorite request with toasts; code 1 also sends a broadcast and swaps the favorite button
 * image. Code 4 hides the loading layout. Code 5 splits the first goods record's image list into
 * cachedItems, builds the gallery and starts the auto-scrolling flow.
 */
package com.torlevia.exchange.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.torlevia.R;
import com.torlevia.exchange.model.GoodsInfo;
import com.torlevia.zqinfo.content.FlowAdapter;

final class ExchangeDetailsHandler extends Handler
{
  final ExchangeGoodsDetailsActivity activity;

  ExchangeDetailsHandler(ExchangeGoodsDetailsActivity paramExchangeGoodsDetailsActivity)
  {
    this.activity = paramExchangeGoodsDetailsActivity;
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    super.handleMessage(paramMessage);
    switch (paramMessage.what)
    {
    case 0:
      Toast.makeText(this.activity, this.activity.spareText, Toast.LENGTH_SHORT).show();
      return;
    case 1:
      Toast.makeText(this.activity, this.activity.spareText, Toast.LENGTH_SHORT).show();
      Intent localIntent = new Intent();
      localIntent.setAction("android.intent.exchange.collect");
      this.activity.sendBroadcast(localIntent);
      // From the favorites list, flagTrue tracks whether the goods is currently a favorite, so a
      // success flips both the image and the flag. Elsewhere a success always shows the delete
      // image and leaves flagTrue unchanged.
      if ((this.activity.sourceFlag != null) && (this.activity.sourceFlag.equals("collect_list")))
      {
        if (this.activity.flagTrue.booleanValue())
        {
          this.activity.favoriteButton.setBackgroundResource(R.drawable.addfavorite);
          this.activity.flagTrue = Boolean.valueOf(false);
          return;
        }
        this.activity.favoriteButton.setBackgroundResource(R.drawable.delfavorite);
        this.activity.flagTrue = Boolean.valueOf(true);
        return;
      }
      this.activity.favoriteButton.setBackgroundResource(R.drawable.delfavorite);
      return;
    case 2:
      Toast.makeText(this.activity, "该商品您已收藏！", Toast.LENGTH_SHORT).show();
      return;
    case 3:
      Toast.makeText(this.activity, "收藏失败，请检查网络！", Toast.LENGTH_SHORT).show();
      return;
    case 4:
      // 4 is View.INVISIBLE, so the hidden layout still takes up its space.
      this.activity.loadingLayout.setVisibility(4);
      return;
    case 5:
      if ((this.activity.goodsDetails != null) && (this.activity.goodsDetails.size() > 0))
      {
        try
        {
          if (((GoodsInfo)this.activity.goodsDetails.get(0)).getImages() != null)
          {
            // image URLs are separated by "|"; a trailing "|" makes the last one end like the others
            String str = new StringBuilder(String.valueOf(((GoodsInfo)this.activity.goodsDetails.get(0)).getImages())).append("|").toString();
            // Example: "a|b" becomes "a|b|"; "a" is added first, then the loop adds "b" and leaves
            // "", which ends it. A value of "a" alone yields just "a", and an empty value adds one
            // empty string.
            if ((str != null) && (str.indexOf("|") != -1))
            {
              String str1 = str.substring(0, str.indexOf("|"));
              this.activity.cachedItems.add(str1);
              String str2 = str.substring(1 + str.indexOf("|"), str.length());
              while (str2.contains("|"))
              {
                if (str2.length() > 0)
                {
                  String str3 = str2.substring(0, str2.indexOf("|"));
                  this.activity.cachedItems.add(str3);
                }
                if (str2.length() > 0)
                  str2 = str2.substring(1 + str2.indexOf("|"), str2.length());
              }
            }
          }
        }
        catch (Exception localException)
        {
          localException.printStackTrace();
        }
        // The gallery and flow are set up even when no image URL was added.
        ExchangeGoodsDetailsActivity.initGallery(this.activity);
        this.activity.dataLoader = new FlowAdapter(this.activity.cachedItems, this.activity, this.activity.viewFlow);
        this.activity.viewFlow.setAdapter(this.activity.dataLoader);
        this.activity.viewFlow.setItemCount(this.activity.cachedItems.size());
        this.activity.viewFlow.setIndicator(this.activity.circleIndicator);
        this.activity.viewFlow.initFlow();
        this.activity.viewFlow.setSelection(3000);
        this.activity.viewFlow.startAutoFlow();
      }
      return;
    default:
      return;
    }
  }
}
