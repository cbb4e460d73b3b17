/*
 * Reads the purchase form fields on a background thread and either rejects an incomplete form or
 * sends them as a set_purchase request. Both the validation text and any error from the reply go
 * into the activity's errorMessage and are signalled with handler message 4.
 */
package com.torlevia.zqinfo.ui;

import android.os.Message;

import com.torlevia.ZQKJActivity;
import com.torlevia.net.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

final class PurchaseSubmitTask implements Runnable {
	
	final ThrirdLayerActivity activity;

	PurchaseSubmitTask(ThrirdLayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// shareText is reused to carry the user name, which is sent as the username parameter.
		activity.userId = ZQKJActivity.userSession;
		activity.shareText = ZQKJActivity.userId;
		String purchaseNumber = activity.purchaseCountEdit.getText().toString();
		String purchaseName = activity.purchaseNameEdit.getText().toString();
		String purchasePhone = activity.purchasePhoneEdit.getText().toString();
		String purchaseEmail = activity.purchaseEmailEdit.getText().toString();
		String purchaseNote = activity.purchaseNoteEdit.getText().toString();
		String[] urlArgs = { "act", "set_purchase", "uid", activity.userId, "username",
				activity.shareText, "adid", activity.adId, "num", purchaseNumber, "phone",
				purchasePhone, "contact", purchaseName, "mail", purchaseEmail, "remark",
				purchaseNote };
		ApiClient apiClient = new ApiClient();
		//判断输入框为空信息
		if("".equals(purchaseNumber) && "".equals(purchasePhone) && "".equals(purchaseName)){
			// Reached only when quantity, phone and contact name are all empty; filling any one of
			// the three sends the request.
			activity.errorMessage = "请将信息填写完整！";
			Message msg = activity.messageHandler.obtainMessage(4);
			activity.messageHandler.sendMessage(msg);
		}else{
			String result = apiClient.requestData(urlArgs);
			try {
				JSONObject json = new JSONObject(result);
				// A non-empty status is shown as an error. An empty status sends no message, and a
				// reply that is not valid JSON is only logged.
				if (!"".equals(json.getString("status"))) {
					activity.errorMessage = json.getString("error");
					Message msg = activity.messageHandler.obtainMessage(4);
					activity.messageHandler.sendMessage(msg);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
