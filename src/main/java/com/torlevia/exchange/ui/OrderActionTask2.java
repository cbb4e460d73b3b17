/*
 * Sends the order action chosen in the dialog and reports the server's reply. doInBackground looks
 * up the order id at the dialog's position and posts either cancel_goods_order with the reason or
 * confirm_goods_order. The raw reply is stored in the activity's orderCode. onPostExecute reads
 * its "error" text into searchKeyword and sends message 3 to updateHandler.
 */
package com.torlevia.exchange.ui;

import android.os.AsyncTask;
import android.os.Message;

import com.torlevia.ZQKJActivity;
import com.torlevia.exchange.model.OrderInfo;
import com.torlevia.net.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

final class OrderActionTask2 extends AsyncTask {
   OrderActionTask2(OrderActionDialogClickListener listener) {
      this.listener = listener;
   }

   protected final Object doInBackground(Object[] params) {
      String uid = ZQKJActivity.userSession;
      String oid = ((OrderInfo)this.listener.dialog.activity.records.get(this.listener.dialog.position)).getOrderId();
      ApiClient client = new ApiClient();
      if("取消订单".equals(this.listener.dialog.action)) {
         // The cancel request sends the activity's userId as uid, while the confirm request below
         // uses ZQKJActivity.userSession.
         this.listener.dialog.activity.orderCode = client.requestData(new String[]{"act", "cancel_goods_order", "uid", this.listener.dialog.activity.userId, "oid", oid, "reason", this.listener.dialog.reason, "pwd", this.listener.dialog.password});
      } else {
         this.listener.dialog.activity.orderCode = client.requestData(new String[]{"act", "confirm_goods_order", "uid", uid, "oid", oid, "pwd", this.listener.dialog.password});
      }
      return null;
   }

   protected final void onPostExecute(Object result) {
      try {
         JSONObject json = new JSONObject(this.listener.dialog.activity.orderCode);
         this.listener.dialog.activity.searchKeyword = json.getString("error");
         Message message = ExchangeCollectionActivity.updateHandler.obtainMessage(3);
         ExchangeCollectionActivity.updateHandler.sendMessage(message);
      } catch (JSONException e) {
         e.printStackTrace();
      }
   }
   final OrderActionDialogClickListener listener;
}
