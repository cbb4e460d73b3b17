/*
 * Dispatches clicks from several ExchangeTabActivity3 views by view id. The collection,
 * score-to-coin and ticket-record actions run only while ZQKJActivity.loggedIn is set, while the
 * recharge screen opens whatever the login state.
 */
package com.torlevia.exchange.ui;

import android.content.Intent;
import android.view.View;

import com.torlevia.R;
import com.torlevia.ZQKJActivity;
import com.torlevia.alipay.RechargeZhangbiActivity;

final class ExchangeActionClickListener implements View.OnClickListener {
	
	final ExchangeTabActivity3 activity;
	
	ExchangeActionClickListener(ExchangeTabActivity3 activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		// A view id not listed here matches no case and the click does nothing. A logged-out tap
		// on one of the guarded cases is also ignored silently.
		switch (v.getId()) {
		case R.id.exchange_booking_commodity:// 购买收藏
			if(ZQKJActivity.loggedIn){
				Intent intent2 = new Intent(activity,
						ExchangeCollectionActivity.class);
				activity.startActivity(intent2);
			}
			break;
		case R.id.exchange_conversion_money:// 套现
			if(ZQKJActivity.loggedIn){
				ExchangeTabActivity3.openScoreToCoin(activity);
			}
			break;			
		case R.id.exchange_lyt_records:// 套现记录
		if(ZQKJActivity.loggedIn){
			ExchangeTabActivity3.openTicketRecords(activity);
		}
			break;
		case R.id.exchange_lyt_rechargezhangbi:
			Intent intent3 = new Intent(activity,
					RechargeZhangbiActivity.class);
			activity.startActivity(intent3);
			break;
		}
	}

}
