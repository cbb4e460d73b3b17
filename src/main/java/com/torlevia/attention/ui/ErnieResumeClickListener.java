package com.torlevia.attention.ui;

import android.view.View;

final class ErnieResumeClickListener implements View.OnClickListener {

    final AttentionErnieActivity activity;

    ErnieResumeClickListener(AttentionErnieActivity ernieActivity) {
        this.activity = ernieActivity;
    }

    public final void onClick(View v) {
        this.activity.resultDialog.dismiss();
        AttentionErnieActivity.stopSpinning(this.activity);
        // Chances are refreshed and the start image re-enabled only outside coupon mode, where one
        // consumption allows one draw; there it stays locked.
        if (!this.activity.couponMode) {
            AttentionErnieActivity.refreshChances(this.activity);
            this.activity.startImage.setClickable(true);
            this.activity.countText.setText("抽奖机会 " + this.activity.lotteryStatus + "次");
        }
    }

}
