/*
 * Handles presses of the lottery start image according to the activity's lotteryStatus. Codes -4
 * to 0 only show a toast, with the -3 and -2 wording chosen by ZQKJActivity.couponType; any other
 * value runs a two-step cycle. A press with ready false sets ready and running and locks the
 * image; a press with ready true clears both, may start LotteryTask, and queues handler messages 1
 * and 3. ShakeSensorListener applies the same cycle to shakes.
 */
package com.torlevia.attention.ui;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.torlevia.R;
import com.torlevia.ZQKJActivity;
import com.torlevia.attention.common.SoundManager;
import com.torlevia.util.ToastUtil;

final class ErnieStartClickListener implements View.OnClickListener {

    final AttentionErnieActivity activity;

    ErnieStartClickListener(AttentionErnieActivity ernieActivity) {
        this.activity = ernieActivity;
    }

    public final void onClick(View v) {
        switch (this.activity.lotteryStatus) {
        case -4:
            // 本次消费您已参与过抽奖！
            Toast toast = ToastUtil.showToast(this.activity.getApplicationContext(), "本次消费您已参与过抽奖！");
            toast.show();
            break;
        case -3:
            // couponType "0" picks the coupon wording; every other value, null included, picks the
            // group-buy wording.
            if ("0".equals(ZQKJActivity.couponType)) {
                toast = ToastUtil.showToast(this.activity.getApplicationContext(), "请进入“我的优惠”参与抽奖！");
                toast.show();
            } else {
                toast = ToastUtil.showToast(this.activity.getApplicationContext(), "请进入“我的团购”参与抽奖！");
                toast.show();
            }
            break;
        case -2:
            if ("0".equals(ZQKJActivity.couponType)) {
                toast = ToastUtil.showToast(this.activity.getApplicationContext(), "本优惠券未经消费验证，不能参与抽奖！");
                toast.show();
            } else {
                toast = ToastUtil.showToast(this.activity.getApplicationContext(), "本团购未经消费验证，不能参与抽奖！");
                toast.show();
            }
            break;
        case -1:
            // 网络异常
            toast = ToastUtil.showToast(this.activity.getApplicationContext(), "网络异常");
            toast.show();
            break;
        case 0:
            // 剩余抽奖次数为0次
            toast = ToastUtil.showToast(this.activity.getApplicationContext(), "您的可抽奖次数为0");
            toast.show();
            break;
        // Reached for positive counts and for any code below -4, since only -4 through 0 have
        // cases.
        default: {
            // ready alternates between presses. When it is true, the press requests a draw, unless
            // couponMode, and queues message 1 after stepDelay and message 3 after 5 s.
            if (this.activity.ready) {
                if (!this.activity.couponMode) {
                    LotteryTask lotteryTask = new LotteryTask(this.activity);
                    // The draw request is skipped in coupon mode, where winningIndex was already
                    // set by computeWinningIndex on the previous press.
                    lotteryTask.execute(new String[] { this.activity.userId, "1", "0" });
                }
                this.activity.ready = false;
                this.activity.running = false;
                this.activity.startImage.setBackgroundResource(R.drawable.attention_ernie_stop_style);
                this.activity.prizeFrames[0].setPressed(false);
                SoundManager.playSound(9, 0);
                Message m = this.activity.handler.obtainMessage(1);
                this.activity.handler.sendMessageDelayed(m, this.activity.stepDelay);
                m = this.activity.handler.obtainMessage(3);
                // Message 3 is due 5000 ms after the press regardless of stepDelay; with stepDelay
                // 100, message 1 arrives at 100 ms and message 3 at 5000 ms.
                this.activity.handler.sendMessageDelayed(m, 5 * 1000);
            } else {
                // winningIndex changes only in coupon mode; otherwise LotteryTask sets it.
                if (this.activity.couponMode) {
                    this.activity.winningIndex = this.activity.computeWinningIndex();
                }
                this.activity.ready = true;
                this.activity.running = true;
                // Clicks on startImage are turned off here; ErnieResumeClickListener and the share
                // listeners turn them back on outside coupon mode.
                this.activity.startImage.setClickable(false);
                this.activity.startImage.setBackgroundResource(R.drawable.attention_ernie_stop_select);
                SoundManager.playSound(9, 0);
            }
        }
            break;
        }
    }

}
