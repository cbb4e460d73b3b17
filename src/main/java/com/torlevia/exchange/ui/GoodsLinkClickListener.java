/*
 * Opens the first goods record's link in a browser after recording the visit through logBrowse;
 * nothing happens when the link is the text "null".
 */
package com.torlevia.exchange.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.torlevia.exchange.model.GoodsInfo;

final class GoodsLinkClickListener
  implements View.OnClickListener
{
  final ExchangeGoodsDetailsActivity activity;

  GoodsLinkClickListener(ExchangeGoodsDetailsActivity paramExchangeGoodsDetailsActivity)
  {
    this.activity = paramExchangeGoodsDetailsActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    if (!((GoodsInfo)this.activity.goodsDetails.get(0)).getLink().equals("null"))
    {
      ExchangeGoodsDetailsActivity.logBrowse(this.activity, "http://www.goods-service.example/index.php?m=GoodsApi&a=browse_log&uid=" + this.activity.userId + "&gid=" + this.activity.goodsId + "&from=3");
      String str = ((GoodsInfo)this.activity.goodsDetails.get(0)).getLink();
      if (str.indexOf("http://") != -1)
        str = str.substring(7, str.length());
      Uri localUri = Uri.parse(str.startsWith("https://") ? str : "http://" + str);
      Intent localIntent = new Intent("android.intent.action.VIEW", localUri);
      this.activity.startActivity(localIntent);
    }
  }
}
