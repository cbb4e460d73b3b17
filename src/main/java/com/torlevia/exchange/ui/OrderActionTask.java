/*
 * Sends the order action chosen in the confirm dialog. A dialog titled "取消订单" sends a cancel
 * request; any other title sends a receipt confirmation. The raw response is stored on the details
 * activity and parsed on the UI thread, where its "error" string becomes remark and message 1 is
 * sent to the details handler.
 */
package com.torlevia.exchange.ui;

import android.os.AsyncTask;
import android.os.Message;

import com.torlevia.ZQKJActivity;
import com.torlevia.net.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

// 发送网络请求
final class OrderActionTask extends AsyncTask {
	final OrderConfirmClickListener listener;
	
	OrderActionTask(OrderConfirmClickListener l) {
		listener = l;
	}
	
	@Override
	protected final Object doInBackground(Object... params) {
		String uid = ZQKJActivity.userSession;
		ApiClient client = new ApiClient();
		if ("取消订单".equals(listener.dialog.actionTitle)) {
			// Only the cancel request carries the reason; both requests send the entered password.
			String[] strs = {"act", "cancel_goods_order", "uid", uid, "oid", listener.dialog.activity.orderId, "reason", listener.dialog.reason, "pwd", listener.dialog.password};
			listener.dialog.activity.response = client.requestData(strs);
		} else {
			String[] strs = {"act", "confirm_goods_order", "uid", uid, "oid", listener.dialog.activity.orderId, "pwd", listener.dialog.password};
			listener.dialog.activity.response = client.requestData(strs);
		}
		return null;
	}
	
	@Override
	protected final void onPostExecute(Object unit) {
		try {
			JSONObject jsonObj = new JSONObject(listener.dialog.activity.response);
            listener.dialog.activity.remark = jsonObj.getString("error");	
            
            Message message = listener.dialog.activity.handler.obtainMessage(1);
            listener.dialog.activity.handler.sendMessage(message);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
