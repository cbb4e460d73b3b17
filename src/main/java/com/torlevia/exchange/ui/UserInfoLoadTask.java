/*
 * Loads account data in the background through loadUserInfo, then on the UI thread fills the three
 * balance labels of ExchangeTabActivity3 from activity.userInfo.
 */
package com.torlevia.exchange.ui;

import android.os.AsyncTask;

import java.util.HashMap;
import java.util.List;

public final class UserInfoLoadTask extends AsyncTask<Object, Object, Object> {
	
	final ExchangeTabActivity3 activity;
	
	public UserInfoLoadTask(ExchangeTabActivity3 activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object... params) {		
		activity.loadUserInfo();
		return null;
	}

	@Override
	protected final void onPostExecute(Object result) {
		// 加载完毕，显示账户信息
		if (activity.userInfo != null)
			if (activity.userInfo.size()>0) {

			// The first entry of userInfo maps each key to a list whose first map holds the value
			// under the same key, as in status → [{status: "1"}]. A missing key or status value
			// throws here.
			String status = (String) ((HashMap) ((List) ((HashMap) activity.userInfo.get(0)).get("status")).get(0)).get("status");
			// Only status "1" fills the labels; any other status leaves them as they were.
			if (status.equals("1")) {
				String scroes = (String) ((HashMap) ((List) ((HashMap) activity.userInfo.get(0)).get("user_score")).get(0)).get("user_score");
				String zhangbi = (String) ((HashMap) ((List) ((HashMap) activity.userInfo.get(0)).get("user_coin")).get(0)).get("user_coin");
									
				String money = (String) ((HashMap) ((List) ((HashMap) activity.userInfo.get(0)).get("user_money")).get(0)).get("user_money");
															
				// Values are shown as read, without formatting; for example, money "12.5" displays
				// as 推广奖励金：12.5元.
				activity.capitalAmountText.setText("推广奖励金：" + money + "元");
				activity.palmCurrencyText.setText("掌币：" + zhangbi + "个");
				activity.ticketText.setText("银票：" + scroes + "张");
			}
		}
		super.onPostExecute(result);
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected final void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}
}
