/*
 * Routes clicks from the order details screen by view id. The covered views are return, share, the
 * bottom action button, the goods row, and the QQ and Sina buttons inside the share popup. One
 * Intent is created up front and filled only by the cases that start another screen.
 */
package com.torlevia.exchange.ui;

import android.content.Intent;
import android.view.View;

import com.torlevia.R;
import com.torlevia.ZQKJActivity;
import com.torlevia.account.ui.LoginActivity;
import com.torlevia.shareto.SharetoQqOrSinaActivity;

// 点击事件监听器(返回、分享、底部按钮、商品详情栏及分享弹窗按钮)
final class OrdersDetailsClickListener implements View.OnClickListener {
	final ExchangeOrdersDetailsActivity activity;
	
	OrdersDetailsClickListener(ExchangeOrdersDetailsActivity a) {
		activity = a;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
			case R.id.exchange_ordersdetails_ib_return:		// 返回按钮
				activity.finish();
				break;
			case R.id.exchange_ordersdetails_ib_share:		// 分享按钮
				// Sharing needs a logged-in user; otherwise the login screen opens instead of the
				// popup.
				if (ZQKJActivity.loggedIn) {
					ExchangeOrdersDetailsActivity.showSharePopup(activity);
				} else {
					intent.setClass(activity, LoginActivity.class);
					activity.startActivity(intent);
				}
				break;
			case R.id.exchange_ordersdetails_sure :			// 底部按钮（取消订单、确认收获）
				// Status "1" opens a cancel dialog and "5" opens a confirm-receipt dialog; any
				// other status does nothing. The dialog title string later picks the request
				// OrderActionTask sends.
				if ("1".equals(activity.orderStatus)) {
					activity.detailCallback = new OrderConfirmDialog(activity, activity, "取消订单");
					activity.detailCallback.show();
				} else if ("5".equals(activity.orderStatus)) {
					activity.detailCallback = new OrderConfirmDialog(activity, activity, "确认收获");
					activity.detailCallback.show();
				}
				break;
			case R.id.exchange_ordersdetails_detailslilyt :		// 商品详情栏
				// Opens goods details in the "record_list" mode, keyed by the order's goodsId.
				intent.putExtra("isFlag", "record_list");
				intent.putExtra("record_list_goods_id", activity.goodsId);
				
				intent.setClass(activity, ExchangeGoodsDetailsActivity.class);
				activity.startActivity(intent);
				break;
			case R.id.groupdetails_share_qq:					// QQ分享
				// The QQ and Sina branches send the same extras and differ only in "from". "price"
				// carries the order's coin value, the price the details screen shows.
				intent.setClass(activity, SharetoQqOrSinaActivity.class);
				intent.putExtra("from", "QQ");
				intent.putExtra("type", "goods");
				intent.putExtra("id", activity.orderId);
				intent.putExtra("title", activity.goodsTitle);
				intent.putExtra("count", activity.orderNum);
				intent.putExtra("price", activity.coin);
				intent.putExtra("imgurl", activity.goodsThumbPhoto);
				activity.startActivity(intent);
				// The popup is closed after the share screen is started.
				activity.sharePopup.dismiss();
				break; 
			case R.id.groupdetails_share_sina:					// 新浪分享
				intent.setClass(activity, SharetoQqOrSinaActivity.class);
				intent.putExtra("from", "Sina");
				intent.putExtra("type", "goods");
				intent.putExtra("id", activity.orderId);
				intent.putExtra("title", activity.goodsTitle);
				intent.putExtra("count", activity.orderNum);
				intent.putExtra("price", activity.coin);
				intent.putExtra("imgurl", activity.goodsThumbPhoto);
				activity.startActivity(intent);
				activity.sharePopup.dismiss();
				break;
		}
	}
}
