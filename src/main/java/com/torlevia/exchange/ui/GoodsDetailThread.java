/*
 * Fetches one goods record in the background. It sends get_goods_detail for the activity's goodsId
 * and stores the parsed list in goodsDetails. It posts 5 to the handler when the first record has
 * a goods id, otherwise 4.
 */
package com.torlevia.exchange.ui;

import android.os.Message;

import com.torlevia.exchange.data.GoodsJsonParser;
import com.torlevia.exchange.model.GoodsInfo;
import com.torlevia.net.ApiClient;

final class GoodsDetailThread extends Thread
{
  final ExchangeGoodsDetailsActivity activity;

  private GoodsDetailThread(ExchangeGoodsDetailsActivity paramExchangeGoodsDetailsActivity)
  {
    this.activity = paramExchangeGoodsDetailsActivity;
  }

  /**
   * The byte parameter is ignored; this constructor only delegates.
   */
  GoodsDetailThread(ExchangeGoodsDetailsActivity paramExchangeGoodsDetailsActivity, byte paramByte)
  {
    this(paramExchangeGoodsDetailsActivity);
  }

  @Override
  public final void run()
  {
    ApiClient localApiClient = new ApiClient();
    String[] arrayOfString = new String[4];
    arrayOfString[0] = "act";
    arrayOfString[1] = "get_goods_detail";
    arrayOfString[2] = "gid";
    arrayOfString[3] = ("" + this.activity.goodsId);
    try
    {
      this.activity.goodsDetails = GoodsJsonParser.parseGoods(localApiClient.requestData(arrayOfString));
    }
    catch (Exception localException)
    {
      // After a failure 4 is posted here. goodsDetails keeps its earlier value, so the check below
      // still runs and posts a second message.
      Message localMessage2 = this.activity.handler.obtainMessage(4);
      this.activity.handler.sendMessage(localMessage2);
    }
    if ((this.activity.goodsDetails != null) && (this.activity.goodsDetails.size() > 0) && (((GoodsInfo)this.activity.goodsDetails.get(0)).getGoodsId() != null))
    {
      Message localMessage3 = this.activity.handler.obtainMessage(5);
      this.activity.handler.sendMessage(localMessage3);
    }
    else
    {
      Message localMessage1 = this.activity.handler.obtainMessage(4);
      this.activity.handler.sendMessage(localMessage1);
    }
  }
}
