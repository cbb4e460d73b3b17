/*
 * Treats a reading above 19 on any of the first three axes as a shake, acts on at most one shake
 * per 1.5 s, vibrates for 200 ms, then applies the same lotteryStatus handling as
 * ErnieStartClickListener. Codes -4 to 0 only toast; any other value toggles ready, and a shake
 * with ready true may request a draw through LotteryTask and schedules handler messages 1 and 3.
 * ready, running, winningIndex and startImage are shared with the start button, so presses and
 * shakes advance one common cycle.
 */
package com.torlevia.attention.ui;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Message;
import android.os.SystemClock;
import android.widget.Toast;

import com.torlevia.R;
import com.torlevia.ZQKJActivity;
import com.torlevia.attention.common.SoundManager;
import com.torlevia.util.ToastUtil;

final class ShakeSensorListener implements SensorEventListener {

    final AttentionErnieActivity activity;

    // When the last shake was acted on; -1 until the first.
    private long lastShakeTime = -1;

    ShakeSensorListener(AttentionErnieActivity ernieActivity) {
        this.activity = ernieActivity;
    }

    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public final void onSensorChanged(SensorEvent event) {
        // Only values 0 to 2 are read, so the sensor must deliver at least three components.
        float ax = event.values[0];
        float ay = event.values[1];
        float az = event.values[2];
        // Example: values (2, 25, 9) pass because 25 > 19; (-19, 0, 0) does not, since the test is
        // strictly greater.
        if (Math.abs(ax) > 19 || Math.abs(ay) > 19 || Math.abs(az) > 19) {
            // The samples of one shake arrive within about a second; later ones are ignored.
            long now = SystemClock.elapsedRealtime();
            // Example: a shake at 10000 ms is acted on, one at 11000 ms is dropped (1000 < 1500),
            // one at 11500 ms passes. Dropped samples do not move lastShakeTime, so the window
            // counts from the last accepted shake.
            if (this.lastShakeTime >= 0 && now - this.lastShakeTime < 1500) {
                return;
            }
            this.lastShakeTime = now;
            this.activity.vibrator.vibrate(200);
            AttentionErnieActivity.isDebugging = true;
            if (AttentionErnieActivity.isDebugging) {
                switch (this.activity.lotteryStatus) {
                case -4:
                    // 本次消费您已参与过抽奖！
                    Toast toast = ToastUtil.showToast(this.activity.getApplicationContext(), "本次消费您已参与过抽奖！");
                    toast.show();
                    break;
                case -3:
                    // couponType "0" selects coupon wording; anything else, null included, selects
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
                // Reached for positive counts and codes below -4.
                default: {

                    // ready flips on each accepted shake. When it is true, this shake requests a
                    // draw, unless couponMode, and schedules messages 1 and 3. When it is false,
                    // the shake sets ready again and locks the start image.
                    if (this.activity.ready) {
                        if (!this.activity.couponMode) {
                            LotteryTask lotteryTask = new LotteryTask(this.activity);
                            // The draw is requested only outside coupon mode; in coupon mode
                            // winningIndex was set by the previous shake.
                            lotteryTask.execute(new String[] { this.activity.userId, "1", "0" });
                        }
                        this.activity.ready = false;
                        this.activity.running = false;
                        // Both steps use the lottery_shake background, unlike the start button's
                        // two drawables, so a shake leaves the image looking the same either way.
                        this.activity.startImage.setBackgroundResource(R.drawable.lottery_shake);
                        this.activity.prizeFrames[0].setPressed(false);
                        SoundManager.playSound(9, 0);
                        Message m = this.activity.handler.obtainMessage(1);
                        this.activity.handler.sendMessageDelayed(m, this.activity.stepDelay);
                        m = this.activity.handler.obtainMessage(3);
                        // Message 3 fires 5000 ms after the shake whatever stepDelay is.
                        this.activity.handler.sendMessageDelayed(m, 5 * 1000);
                    } else {
                        if (this.activity.couponMode) {
                            // winningIndex is recomputed only in coupon mode; otherwise the value
                            // from LotteryTask is kept.
                            this.activity.winningIndex = this.activity.computeWinningIndex();
                        }
                        this.activity.ready = true;
                        this.activity.running = true;
                        // startImage stays unclickable until the resume or share listeners
                        // re-enable it outside coupon mode.
                        this.activity.startImage.setClickable(false);
                        this.activity.startImage.setBackgroundResource(R.drawable.lottery_shake);
                        SoundManager.playSound(9, 0);
                    }
                }
                    break;
                }
            }
        }
    }

}
