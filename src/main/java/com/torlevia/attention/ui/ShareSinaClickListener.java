/*
 * Closes the result dialog, stops the spin and, outside coupon mode, refreshes the chance count
 * and unlocks the start image, then opens SharetoQqOrSinaActivity for Sina with the prize message
 * as its description. The share type and title depend on the "ernie" extra of the intent that
 * started the lottery activity.
 */
package com.torlevia.attention.ui;

import android.content.Intent;
import android.view.View;

import com.torlevia.shareto.SharetoQqOrSinaActivity;

final class ShareSinaClickListener implements View.OnClickListener {

    final AttentionErnieActivity activity;

    ShareSinaClickListener(AttentionErnieActivity ernieActivity) {
        this.activity = ernieActivity;
    }

    public final void onClick(View v) {
        this.activity.resultDialog.dismiss();
        AttentionErnieActivity.stopSpinning(this.activity);
        if (!this.activity.couponMode) {
            AttentionErnieActivity.refreshChances(this.activity);
            this.activity.startImage.setClickable(true);
            this.activity.countText.setText("抽奖机会 " + this.activity.lotteryStatus + "次");
        }

        Intent intent = new Intent();
        intent.setClass(this.activity, SharetoQqOrSinaActivity.class);
        intent.putExtra("from", "Sina");
        // No extras at all selects type "g"; an "ernie" of "coupon" or "group" selects the
        // matching lottery type, and any other value adds neither type nor title.
        if (this.activity.getIntent().getExtras() == null) {
            intent.putExtra("type", "g");
            intent.putExtra("title", "G媒抽奖");
        } else if (this.activity.getIntent().getExtras().get("ernie").equals("coupon")) {
            intent.putExtra("type", "coupon_lottery");
            intent.putExtra("title", "G媒优惠券抽奖");
        } else if (this.activity.getIntent().getExtras().get("ernie").equals("group")) {
            intent.putExtra("type", "group_lottery");
            intent.putExtra("title", "G媒团购抽奖");
        }
        intent.putExtra("id", "0");
        intent.putExtra("des", this.activity.prizeMessage);
        intent.putExtra("imgurl", "");
        this.activity.startActivity(intent);
    }

}
