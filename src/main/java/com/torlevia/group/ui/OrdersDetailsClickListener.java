/*
 * Handles clicks on the order details screen and picks the action by the clicked view's id: close
 * the screen, open comments, show the refund dialog, open the group details or open the lucky
 * draw. Each screen it opens receives the activity's groupId and related order fields as intent
 * extras.
 */
package com.torlevia.group.ui;

import android.content.Intent;
import android.view.View;

import com.torlevia.R;
import com.torlevia.ZQKJActivity;
import com.torlevia.account.ui.LoginActivity;
import com.torlevia.attention.ui.AttentionErnieActivity;
import com.torlevia.coupon.ui.GroupDetails;

final class OrdersDetailsClickListener implements View.OnClickListener {

	final GroupOrdersDetails activity;

	OrdersDetailsClickListener(GroupOrdersDetails paramGroupOrdersDetails) {
		this.activity = paramGroupOrdersDetails;
	}

	public final void onClick(View paramView) {
		// One intent is built before the switch; the return and refund cases never use it.
		Intent localIntent = new Intent();
		switch (paramView.getId()) {
		case R.id.group_ordersdetails_ib_return:
			this.activity.finish();
			break;
		case R.id.group_ordersdetails_ib_comment:
			localIntent.putExtra("typefrom", "group");
			localIntent.putExtra("id", this.activity.groupId);
			localIntent.putExtra("use_status", this.activity.useStatus);
			localIntent.putExtra("use_Id", this.activity.useId);
			// The user's existing comment is passed on only when useStatus is "1".
			if ("1".equals(this.activity.useStatus)) {
				localIntent.putExtra("comment", GroupOrdersDetails.userComment);
			}
			localIntent.setClass(this.activity, GroupCommentsActivity.class);
			this.activity.startActivity(localIntent);
			break;
		case R.id.group_ordersdetails_refund:
			this.activity.showRefundDialog();
			break;
		case R.id.group_ordersdetails_detailslilyt:
			localIntent.putExtra("GroupId", this.activity.groupId);
			localIntent.putExtra("typefrom", "4");
			localIntent.setClass(this.activity, GroupDetails.class);
			this.activity.startActivity(localIntent);
			break;
		case R.id.group_ordersdetails_luckydraw:
			// A logged-out user is sent to the login screen instead, with none of the draw extras
			// attached; both paths reach the same startActivity call.
			if (!ZQKJActivity.loggedIn) {
				localIntent.setClass(this.activity, LoginActivity.class);
			} else {
				// The session value from ZQKJActivity is stored in serverAddress and then sent as
				// the "userId" extra.
				this.activity.serverAddress = ZQKJActivity.userSession;
				localIntent.putExtra("ernie", "group");
				localIntent.putExtra("typefrom", "4");
				localIntent.putExtra("CouponId", this.activity.groupId);
				localIntent.putExtra("use_Id", this.activity.useId);
				localIntent.putExtra("userId", this.activity.serverAddress);
				localIntent.putExtra("lottery_status", GroupOrdersDetails.lotteryStatus);
				localIntent.putExtra("positionId", this.activity.positionId);
				localIntent.setClass(this.activity, AttentionErnieActivity.class);
			}
			this.activity.startActivity(localIntent);
			break;
		default:
			break;
		}
	}

}
