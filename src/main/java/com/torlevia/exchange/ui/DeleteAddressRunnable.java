/*
 * Deletes one saved address on the server and reports the result. It sends del_user_address with
 * the current session id and the address id, then reads "status" and "error" from the JSON reply.
 * On status "1" it also starts an AddressRefreshTask and sends message 2 to the confirm screen's
 * handler.
 */
package com.torlevia.exchange.ui;

import android.os.Message;

import com.torlevia.ZQKJActivity;
import com.torlevia.net.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

final class DeleteAddressRunnable
  implements Runnable
{
  final ExchangeModifiedAddress activity;
  private final String addressId;

  DeleteAddressRunnable(ExchangeModifiedAddress paramExchangeModifiedAddress, String paramString)
  {
    this.activity = paramExchangeModifiedAddress;
    this.addressId = paramString;
  }

  @Override
  public final void run()
  {
    // The session id is copied into the activity's userId before each request.
    this.activity.userId = ZQKJActivity.userSession;
    String[] arrayOfString = new String[6];
    arrayOfString[0] = "act";
    arrayOfString[1] = "del_user_address";
    arrayOfString[2] = "uid";
    arrayOfString[3] = this.activity.userId;
    arrayOfString[4] = "id";
    arrayOfString[5] = this.addressId;
    String str = new ApiClient().requestData(arrayOfString);
    try
    {
      JSONObject localJSONObject = new JSONObject(str);
      String status = localJSONObject.getString("status");
      // An empty status sends nothing. Any other status, success or not, stores the error text in
      // spareText5 and sends message 0. A missing key throws JSONException, which is only logged.
      if (!"".equals(status))
      {
        if ("1".equals(status))
        {
          this.activity.loadTask = new AddressRefreshTask(this.activity);
          this.activity.loadTask.execute(new Object[0]);
          ExchangeConfirmActivity.statusHandler.sendEmptyMessage(2);
        }
        this.activity.spareText5 = localJSONObject.getString("error");
        Message localMessage = ExchangeModifiedAddress.statusHandler.obtainMessage(0);
        ExchangeModifiedAddress.statusHandler.sendMessage(localMessage);
      }
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
  }
}
