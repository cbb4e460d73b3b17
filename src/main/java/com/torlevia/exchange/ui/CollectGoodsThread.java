/*
 * Sends the favorite-button request off the UI thread. It builds the API parameters from the
 * details activity's state, sends them through ApiClient, parses the reply and posts a message to
 * the activity's handler. The message code is the server's numeric status, or 3 when the parser
 * returns no entries. The error text travels separately through the activity's spareText.
 */
package com.torlevia.exchange.ui;

import android.os.Message;

import com.torlevia.ZQKJActivity;
import com.torlevia.net.ApiClient;
import com.torlevia.zqinfo.parser.JsonResultParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class CollectGoodsThread extends Thread
{
  final ExchangeDetailsClickListener listener;

  CollectGoodsThread(ExchangeDetailsClickListener paramExchangeDetailsClickListener)
  {
    this.listener = paramExchangeDetailsClickListener;
  }

  @Override
  public final void run()
  {
    ApiClient localApiClient = new ApiClient();
    String[] arrayOfString;
    // Only when opened from the favorites list can this thread remove a favorite, using goodsFid;
    // from anywhere else it always adds by goodsId.
    if ((this.listener.activity.sourceFlag != null) && (this.listener.activity.sourceFlag.equals("collect_list")))
    {
      // opened from the favorites list: the button toggles between removing and adding
      if (this.listener.activity.flagTrue.booleanValue())
        arrayOfString = new String[] { "act", "del_goods_favorite", "uid", this.listener.activity.userId, "fid", this.listener.activity.goodsFid };
      else
        arrayOfString = new String[] { "act", "set_goods_favorite", "uid", this.listener.activity.userId, "user", ZQKJActivity.userId, "gid", this.listener.activity.goodsId };
    }
    else
      arrayOfString = new String[] { "act", "set_goods_favorite", "uid", this.listener.activity.userId, "user", ZQKJActivity.userId, "gid", this.listener.activity.goodsId };
    String str1 = localApiClient.requestData(arrayOfString);
    JsonResultParser localJsonResultParser = new JsonResultParser();
    try
    {
      new ArrayList();
      List localList = localJsonResultParser.parse(str1);
      if (localList.size() > 0)
      {
        // The error text is stored before the message is sent, so it is already set when the
        // handler runs.
        this.listener.activity.spareText = ((String)((HashMap)((List)((HashMap)localList.get(0)).get("error")).get(0)).get("error"));
        // A non-numeric status makes parseInt throw; the catch below only logs it, so no message
        // reaches the handler.
        String str2 = (String)((HashMap)((List)((HashMap)localList.get(0)).get("status")).get(0)).get("status");
        Message localMessage2 = this.listener.activity.handler.obtainMessage(Integer.parseInt(str2));
        this.listener.activity.handler.sendMessage(localMessage2);
      }
      else
      {
        Message localMessage1 = this.listener.activity.handler.obtainMessage(3);
        this.listener.activity.handler.sendMessage(localMessage1);
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
