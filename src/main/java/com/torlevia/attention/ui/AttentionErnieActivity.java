/*
 * Runs an eight-frame prize wheel. onCreate builds the prize table either from decrypted app
 * resources or, in coupon/group mode, from another screen's state plus PrizeLoadTask. startSpin
 * arms a spin; advance moves the highlight and queues itself as handler message 1 until the wheel
 * slows onto winningIndex, and showResult queues message 2 to blink the stopped frame and then
 * open the result dialog. The fields are shared state between these methods and the listener and
 * task classes, which each receive this activity. stopSpinning must reset currentIndex and
 * stepCount before another spin, and the accelerometer listener is registered only between
 * onResume and onStop.
 */
package com.torlevia.attention.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextPaint;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlevia.R;
import com.torlevia.ZQKJActivity;
import com.torlevia.account.ui.LogoutActivity;
import com.torlevia.attention.common.SoundManager;
import com.torlevia.coupon.ui.CouponTabActivity3;
import com.torlevia.group.ui.GroupOrdersDetails;
import com.torlevia.net.ApiClient;
import com.torlevia.util.ShuffleUtil;
import com.torlevia.util.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class AttentionErnieActivity extends Activity {

    private final String networkErrorCode = "3";
    private final String noPrizeCode = "0";
    private final String prizeCode = "1";
    private final String couponCode = "1";
    private final String groupCode = "2";
    private final String retryCode = "3";
    private SensorManager sensorManager = null;
    private SensorEventListener shakeListener = new ShakeSensorListener(this);
    Vibrator vibrator = null;
    TextView countText = null;
    ImageView startImage = null;
    private Button resultButton = null;
    Button shareQqButton = null;
    Button shareSinaButton = null;
    AlertDialog resultDialog = null;
    private TextView prizeText1 = null;
    private TextView prizeText2 = null;
    private TextView prizeText3 = null;
    private TextView prizeText4 = null;
    private TextView prizeText5 = null;
    private TextView prizeText6 = null;
    private TextView prizeText7 = null;
    private TextView prizeText8 = null;
    private TextView prizeShadowText1 = null;
    private TextView prizeShadowText2 = null;
    private TextView prizeShadowText3 = null;
    private TextView prizeShadowText4 = null;
    private TextView prizeShadowText5 = null;
    private TextView prizeShadowText6 = null;
    private TextView prizeShadowText7 = null;
    private TextView prizeShadowText8 = null;
    private ImageView prizeIcon1 = null;
    private ImageView prizeIcon2 = null;
    private ImageView prizeIcon3 = null;
    private ImageView prizeIcon4 = null;
    private ImageView prizeIcon5 = null;
    private ImageView prizeIcon6 = null;
    private ImageView prizeIcon7 = null;
    private ImageView prizeIcon8 = null;
    TextView resultText = null;
    TextView resultTip = null;
    ImageView resultImage = null;
    private Button backButton = null;
    private TextView helpText = null;
    ProgressBar progressBar = null;
    ProgressBar dialogProgressBar = null;
    private RelativeLayout prizeFrame1 = null;
    private RelativeLayout prizeFrame2 = null;
    private RelativeLayout prizeFrame3 = null;
    private RelativeLayout prizeFrame4 = null;
    private RelativeLayout prizeFrame5 = null;
    private RelativeLayout prizeFrame6 = null;
    private RelativeLayout prizeFrame7 = null;
    private RelativeLayout prizeFrame8 = null;
    /**
     * Ids come in three blocks of eight: frames at 0-7, labels at 8-15 and shadow labels at 16-23.
     * onCreate reads frame i, label i+8 and shadow i+16, and the coupon branch swaps in the coupon
     * layout's ids.
     */
    int[] prizeViewIds = {R.id.attention_ernie_fr1, R.id.attention_ernie_fr2, R.id.attention_ernie_fr3, R.id.attention_ernie_fr4, R.id.attention_ernie_fr5, R.id.attention_ernie_fr6, R.id.attention_ernie_fr7, R.id.attention_ernie_fr8, R.id.attention_ernie_tv1, R.id.attention_ernie_tv2, R.id.attention_ernie_tv3, R.id.attention_ernie_tv4, R.id.attention_ernie_tv5, R.id.attention_ernie_tv6, R.id.attention_ernie_tv7, R.id.attention_ernie_tv8, R.id.attention_ernie_tvbg1, R.id.attention_ernie_tvbg2, R.id.attention_ernie_tvbg3, R.id.attention_ernie_tvbg4, R.id.attention_ernie_tvbg5, R.id.attention_ernie_tvbg6, R.id.attention_ernie_tvbg7, R.id.attention_ernie_tvbg8};
    int[] prizeIconIds = {R.id.attention_ernie_iv1, R.id.attention_ernie_iv2, R.id.attention_ernie_iv3, R.id.attention_ernie_iv4, R.id.attention_ernie_iv5, R.id.attention_ernie_iv6, R.id.attention_ernie_iv7, R.id.attention_ernie_iv8};
    /**
     * These arrays copy the still-null fields when the object is built, so they start out full of
     * nulls and are filled slot by slot when the views are found; the single fields themselves
     * stay null.
     */
    RelativeLayout[] prizeFrames = {this.prizeFrame1, this.prizeFrame2, this.prizeFrame3, this.prizeFrame4, this.prizeFrame5, this.prizeFrame6, this.prizeFrame7, this.prizeFrame8};
    /**
     * Slots 0-7 hold the visible labels and slots 8-15 their outlined shadow copies, so index i+8
     * always pairs with i.
     */
    TextView[] prizeTexts = {this.prizeText1, this.prizeText2, this.prizeText3, this.prizeText4, this.prizeText5, this.prizeText6, this.prizeText7, this.prizeText8, this.prizeShadowText1, this.prizeShadowText2, this.prizeShadowText3, this.prizeShadowText4, this.prizeShadowText5, this.prizeShadowText6, this.prizeShadowText7, this.prizeShadowText8};
    ImageView[] prizeIcons = {this.prizeIcon1, this.prizeIcon2, this.prizeIcon3, this.prizeIcon4, this.prizeIcon5, this.prizeIcon6, this.prizeIcon7, this.prizeIcon8};
    String[] prizeNames = null;
    /**
     * Maps each frame position to a prize value, and that value indexes both prizeNames and
     * prizeCounts, so every value must lie in 0-7.
     */
    Integer[] prizeOrder = null;
    private Integer[] prizeCounts = null;
    /**
     * Step delays in milliseconds. stepDelay starts at baseDelay, climbs to maxDelay while the
     * wheel slows, then creeps up by one per step; finalDelay spaces the blinks in showResult.
     */
    private final int maxDelay = 360;
    private final int finalDelay = 200;
    private final long baseDelay = 30;
    long stepDelay = baseDelay;
    /**
     * The frame, 0-7, the wheel should stop on; advance stops once stepDelay equals maxDelay plus
     * this value.
     */
    int winningIndex = 0;
    int currentIndex = 0;
    /**
     * Counts full turns since the spin began; slowing waits until minLaps turns are done.
     */
    int laps = 0;
    private final int minLaps = 10;
    /**
     * Counts showResult calls for the current stop: calls 0-7 blink the frame and call 8 opens the
     * dialog.
     */
    int stepCount = 0;
    /**
     * Set once slowing has begun at frame 0, so later steps keep slowing whatever frame they land
     * on.
     */
    boolean finishing = false;
    boolean ready = true;
    boolean running = false;
    ErnieHandler handler = null;
    String userId = "";
    String couponId = "";
    private String useId = "";
    /**
     * In coupon/group mode the source status maps 0 to -2, 1 to 1 and 2 to -4; it is -3 when the
     * launch is not typefrom "4", and stays -1 otherwise.
     */
    int lotteryStatus = -1;
    int positionId = 0;
    boolean couponMode = false;
    /**
     * Chooses the main-mode dialog: 0 shows noPrizeText, 1 shows the amount from prizeAmount, 3
     * shows the network message.
     */
    int resultType = 0;
    String prizeMessage = "";
    String noPrizeText = "";
    /**
     * The prize amount as decimal text; computeWinningIndex maps it to a frame and showResult
     * parses it as an int.
     */
    String prizeAmount = "0";
    static boolean isDebugging = false;

    // Puts the spinner back to its starting state.
    static void stopSpinning(AttentionErnieActivity activity) {
        // Zeroes both the wheel position and the blink counter that showResult uses, and restores
        // baseDelay so the next spin slows on the same schedule. running and ready are left as
        // they are.
        activity.currentIndex = 0;
        activity.stepCount = 0;
        activity.stepDelay = activity.baseDelay;
        activity.laps = 0;
        activity.prizeFrames[0].setPressed(true);
        activity.finishing = false;
    }

    // Clears the prize labels and shuffles the prize order again.
    static void refreshChances(AttentionErnieActivity activity) {
        // Clears label i and its shadow i+8 together and restores the default icon, ready for
        // showResult to relabel them on its first call.
        for (int i = 0; i < 8; i++) {
            activity.prizeTexts[i].setText(null);
            activity.prizeTexts[i + 8].setText(null);
            activity.prizeIcons[i].setImageResource(R.drawable.attention_prize_item);
        }
        // Without a prize table (app_info did not decode) there is no order to shuffle.
        if (activity.prizeOrder == null) {
            return;
        }
        new ShuffleUtil();
        // Arrays.asList gives a list backed by the array, so shuffling it reorders prizeOrder
        // itself; toArray into the same-sized array then returns that same array.
        Integer[] order = activity.prizeOrder;
        List<Integer> list = Arrays.asList(order);
        Collections.shuffle(list);
        activity.prizeOrder = list.toArray(order);
    }

    @SuppressWarnings("unchecked")
    final int computeWinningIndex() {
        // prizeType serves as the frame-search index in the main mode and as the random frame
        // otherwise.
        int prizeType = 0;
        // Without a prize table (app_info did not decode) the wheel stops at random as in coupon
        // mode; the prize itself is the server's (prizeAmount).
        if (!this.couponMode && this.prizeOrder != null) {
            int offset;
            // Maps the server's amount to a prize value: "0" to 0, "10" to 2, "20" to 4, "50" to
            // 6, "100" to 7, and any other text to 0.
            String amount = this.prizeAmount;
            if ("0".equals(amount)) {
                offset = 0;
            } else if ("10".equals(amount)) {
                offset = 2;
            } else if ("20".equals(amount)) {
                offset = 4;
            } else if ("50".equals(amount)) {
                offset = 6;
            } else if ("100".equals(amount)) {
                offset = 7;
            } else {
                offset = 0;
            }
            // position ranges over 0-79, so the weights in prizeCounts must add up to at least 80
            // for the lookup below to stay in bounds.
            int position = (int) (Math.random() * 80.0d);

            // Builds a weighted pool in which each prize value appears prizeCounts[value] times;
            // for example, counts of 50 and 30 for two values give 80 entries.
            int count = 0;
            List<Integer> pool = new ArrayList();
            for (Integer prize : this.prizeOrder) {
                int i = prize.intValue();
                for (int j = 0; j < this.prizeCounts[i].intValue(); j++) {
                    pool.add(prize);
                    count++;
                }
            }
            new ShuffleUtil();
            Integer[] sequence = (Integer[]) ShuffleUtil.shuffleToArray(pool, new Integer[count]);
            int num = sequence[position].intValue();
            // Returns the first frame whose prize value equals the mapped one, so the wheel stops
            // on the frame carrying the server's prize. For example, amount "50" gives value 6,
            // and with prizeOrder [3, 6, ...] the result is 1.
            if (offset == 0) {
                while (prizeType < this.prizeOrder.length) {
                    if (this.prizeOrder[prizeType].intValue() != 0) {
                        prizeType++;
                    } else {
                        return prizeType;
                    }
                }
            } else if (offset == 2) {
                while (prizeType < this.prizeOrder.length) {
                    if (this.prizeOrder[prizeType].intValue() != 2) {
                        prizeType++;
                    } else {
                        return prizeType;
                    }
                }
            } else if (offset == 4) {
                while (prizeType < this.prizeOrder.length) {
                    if (this.prizeOrder[prizeType].intValue() != 4) {
                        prizeType++;
                    } else {
                        return prizeType;
                    }
                }
            } else if (offset == 6) {
                while (prizeType < this.prizeOrder.length) {
                    if (this.prizeOrder[prizeType].intValue() != 6) {
                        prizeType++;
                    } else {
                        return prizeType;
                    }
                }
            } else {
                while (prizeType < this.prizeOrder.length) {
                    if (this.prizeOrder[prizeType].intValue() != 7) {
                        prizeType++;
                    } else {
                        return prizeType;
                    }
                }
            }
            // The weighted draw is returned only when no frame carries the mapped value.
            return num;
        }
        // In coupon mode, or when there is no table, each of the frames 0-7 is equally likely.
        prizeType = (int) (Math.random() * 8.0d);
        return prizeType;
    }

    /**
     * Moves the highlight one frame per call and first queues the next call as message 1 after
     * stepDelay. After minLaps turns it waits for frame 0, then slows and finally stops on
     * winningIndex.
     */
    public final void advance() {
        Message msg = this.handler.obtainMessage(1);
        this.handler.sendMessageDelayed(msg, this.stepDelay);
        // Frames 0-6 pass the highlight on to the next frame; frame 7 wraps to 0 and completes a
        // lap.
        if (this.currentIndex < 7) {
            this.prizeFrames[this.currentIndex + 1].setPressed(true);
            this.prizeFrames[this.currentIndex].setPressed(false);
            this.currentIndex += 1;
        } else {
            this.currentIndex = 0;
            this.prizeFrames[this.currentIndex].setPressed(true);
            this.prizeFrames[7].setPressed(false);
            this.laps++;
        }
        // Until the spin is armed and ten laps are done, the wheel keeps turning at the current
        // delay.
        if (this.running && this.laps >= this.minLaps) {
            if (!this.finishing) {
                // Slowing starts only at frame 0, which makes the stopping frame predictable.
                if (this.currentIndex != 0) {
                    return;
                }
                this.finishing = true;
            }
            // From 30 the delay rises by 5 to 60 (6 steps), by 10 to 120 (6 steps), by 15 to 240
            // (8 steps) and by 30 to 360 (4 steps). These 24 steps start at frame 0, so 360 is
            // first reached on frame 7.
            if (this.stepDelay < ((long) this.maxDelay)) {
                if (this.stepDelay < 60) {
                    this.stepDelay += 5;
                } else if (this.stepDelay >= 60 && this.stepDelay < 120) {
                    this.stepDelay += 10;
                } else if (this.stepDelay < 120 || this.stepDelay >= 240) {
                    this.stepDelay += 30;
                } else {
                    this.stepDelay += 15;
                }
            } else if (((long) (this.winningIndex + this.maxDelay)) == this.stepDelay) {
                Message msg2 = this.handler.obtainMessage(2);
                this.handler.sendMessageDelayed(msg2, (long) this.finalDelay);
                // Removing message 1 cancels the step queued at the top of this call, so the
                // highlight stays on this frame while message 2 is queued after finalDelay.
                this.handler.removeMessages(1);
                SoundManager.playSound(12, 0);
                this.stepDelay++;
            } else {
                this.stepDelay++;
            }
        }
    }

    /**
     * Queues message 2 again on every call. The first call labels the frames, calls 0-7 blink the
     * stopped frame, and the ninth call opens the result dialog.
     */
    public final void showResult() {
        boolean flag = true;
        Message msg = this.handler.obtainMessage(2);
        this.handler.sendMessageDelayed(msg, (long) this.finalDelay);
        // The frames are labelled from the prize table, which stays null when app_info did not decode.
        if (!(this.couponMode || this.stepCount != 0 || this.prizeNames == null)) {
            int i2 = 0;
            while (i2 < 8) {
                // The shadow label gets a 3-pixel filled stroke and fake bold, making it an
                // outlined, heavier copy of the label text.
                TextPaint tp = this.prizeTexts[i2 + 8].getPaint();
                tp.setStrokeWidth(3.0f);
                tp.setStyle(Paint.Style.FILL_AND_STROKE);
                tp.setFakeBoldText(true);
                String prizeName = this.prizeNames[this.prizeOrder[i2].intValue()];
                boolean isTicket;
                // Names shorter than four characters get the suffix and the attention_ernie_item
                // icon; longer names keep their text and get the attention_ernie_no icon.
                if (prizeName.length() < 4) {
                    isTicket = true;
                } else {
                    isTicket = false;
                }
                TextView textView = this.prizeTexts[i2];
                if (isTicket) {
                    prizeName = new StringBuilder(String.valueOf(prizeName)).append("银票").toString();
                }
                textView.setText(prizeName);
                TextView textView2 = this.prizeTexts[i2 + 8];
                textView2.setText(prizeName);
                this.prizeIcons[i2].setImageResource(isTicket ? R.drawable.attention_ernie_item : R.drawable.attention_ernie_no);
                i2++;
            }
        }
        if (this.stepCount < 8) {
            RelativeLayout relativeLayout = this.prizeFrames[this.currentIndex];
            // Even counts release the frame and odd counts press it, so calls 0-7 make it blink
            // four times.
            if (this.stepCount % 2 == 0) {
                flag = false;
            }
            relativeLayout.setPressed(flag);
        } else {
            // The ninth call ends the repeat by removing the message 2 it just queued.
            this.handler.removeMessages(2);
            this.startImage.setBackgroundResource(R.drawable.attention_ernie_start_style);
            // The content view is set only after show, and the result views are then looked up
            // from that content and kept in fields for the listeners.
            this.resultDialog.show();
            Window window = this.resultDialog.getWindow();
            window.setWindowAnimations(R.style.animationDialog);
            window.setContentView(R.layout.attention_ernie_dialog);
            this.resultText = (TextView) window.findViewById(R.id.attention_ernie_dialog_tv);
            this.resultTip = (TextView) window.findViewById(R.id.attention_ernie_dialog_tip);
            this.resultImage = (ImageView) window.findViewById(R.id.attention_ernie_dialog_iv);
            this.resultButton = (Button) window.findViewById(R.id.attention_ernie_dialog_btn);
            this.shareQqButton = (Button) window.findViewById(R.id.attention_ernie_share_qq);
            this.shareSinaButton = (Button) window.findViewById(R.id.attention_ernie_share_sina);
            this.dialogProgressBar = (ProgressBar) window.findViewById(R.id.attention_ernie_dialog_progressBar);
            this.dialogProgressBar.setVisibility(View.VISIBLE);
            int amount;
            if (this.couponMode) {
                // A frame past the end of the prize list has no prize id.
                String prizeId = this.currentIndex * 4 < this.prizeNames.length ? this.prizeNames[this.currentIndex * 4] : "";
                new PrizeResultTask(this).execute(new String[]{prizeId, this.userId, this.useId});
            } else {
                this.dialogProgressBar.setVisibility(View.GONE);
                int resultImageRes;
                switch (this.resultType) {
                    case 0:
                        this.resultImage.setImageResource(R.drawable.attention_ernie_no_big);
                        this.resultText.setText(this.noPrizeText);
                        break;
                    case 1:
                        // parseInt needs prizeAmount to hold digits here. An amount of zero or
                        // less shows the other message and hides both share buttons.
                        amount = Integer.parseInt(this.prizeAmount);
                        if (amount <= 0) {
                            flag = false;
                        }
                        this.resultText.setText(flag ? "奖励" + amount + "银票" : "感谢参与，谢谢您的支持！");
                        this.resultTip.setVisibility(View.GONE);
                        ImageView imageView = this.resultImage;
                        if (flag) {
                            resultImageRes = R.drawable.attention_ernie_item_big;
                        } else {
                            resultImageRes = R.drawable.attention_ernie_no_big;
                        }
                        imageView.setImageResource(resultImageRes);
                        if (flag) {
                            // A win keeps its text in prizeMessage and leaves the share buttons
                            // visible.
                            this.prizeMessage = "居然中了" + amount;
                            break;
                        }
                        this.shareQqButton.setVisibility(View.GONE);
                        this.shareSinaButton.setVisibility(View.GONE);
                        break;
                    case 3:
                        this.resultImage.setImageResource(R.drawable.attention_ernie_no_big);
                        this.resultText.setText("网络异常");
                        break;
                    default:
                        break;
                }
            }
            // Listeners are attached each time the dialog opens, so they always act on the buttons
            // of its current content.
            this.resultButton.setOnClickListener(new ErnieResumeClickListener(this));
            this.shareQqButton.setOnClickListener(new ShareQqClickListener(this));
            this.shareSinaButton.setOnClickListener(new ShareSinaClickListener(this));
        }
        this.stepCount++;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Feature 1 is Window.FEATURE_NO_TITLE, which has to be requested before setContentView.
        requestWindowFeature(1);
        this.sensorManager = (SensorManager) getSystemService("sensor");
        this.vibrator = (Vibrator) getSystemService("vibrator");
        int i;
        // With no extras the main wheel runs from the decrypted table; with "ernie" set to coupon
        // or group, the coupon layout is used and prizes come from PrizeLoadTask.
        if (getIntent().getExtras() == null) {
            int step = 0;
            setContentView(R.layout.attention_ernie);
            this.progressBar = (ProgressBar) findViewById(R.id.attention_ernie_progressBar);
            this.countText = (TextView) findViewById(R.id.attention_ernie_count);
            this.helpText = (TextView) findViewById(R.id.attention_ernie_help);
            this.startImage = (ImageView) findViewById(R.id.attention_ernie_iv_start);
            this.backButton = (Button) findViewById(R.id.attention_ernie_back);
            ApiClient apiClient = new ApiClient();
            String appInfo = null;
            try {
                appInfo = apiClient.decryptText(getString(R.string.app_info), getString(R.string.app_version));
            } catch (Exception e) {
                e.printStackTrace();
            }
            String alphanIndex = getString(R.string.app_index);
            // Appending app_index ends the last field with a delimiter too, so the loop reads it.
            appInfo = new StringBuilder(String.valueOf(appInfo)).append(alphanIndex).toString();
            List<String> tempstring = new ArrayList();
            List<Integer> tempinteger = new ArrayList();
            i = 0;
            // Splits the decoded app info into prize names, prize order and prize weights, eight values each.
            while (appInfo.contains(alphanIndex)) {
                step++;
                if (appInfo.length() > 0) {
                    // Each pass takes the text up to the next delimiter. i is the phase and step
                    // counts the fields within it, so each phase closes after eight values and
                    // later values are ignored.
                    String value = appInfo.substring(0, appInfo.indexOf(alphanIndex));
                    switch (i) {
                        case 0:
                            tempstring.add(value);
                            if (step == 8) {
                                this.prizeNames = (String[]) tempstring.toArray(new String[8]);
                                tempstring.clear();
                                i = 1;
                                step = 0;
                            }
                            break;
                        case 1:
                            tempinteger.add(Integer.valueOf(Integer.parseInt(value)));
                            if (step == 8) {
                                new ShuffleUtil();
                                // The order is shuffled once here, so each visit places the prizes
                                // on the frames differently.
                                this.prizeOrder = (Integer[]) ShuffleUtil.shuffleToArray(tempinteger, new Integer[tempinteger.size()]);
                                tempinteger.clear();
                                i = 2;
                                step = 0;
                            }
                            break;
                        case 2:
                            tempinteger.add(Integer.valueOf(Integer.parseInt(value)));
                            if (step == 8) {
                                this.prizeCounts = (Integer[]) tempinteger.toArray(new Integer[8]);
                                tempinteger.clear();
                                i = 3;
                                step = 0;
                            }
                            break;
                        default:
                            break;
                    }
                }
                if (appInfo.length() > 0) {
                    // The cut moves one character past the delimiter, so app_index is treated as a
                    // single character.
                    appInfo = appInfo.substring(appInfo.indexOf(alphanIndex) + 1, appInfo.length());
                }
            }
            // Fills frame, label and shadow slots 0-7 from the three id blocks; the frames are
            // made unclickable, so their pressed look comes only from setPressed.
            for (i = 0; i < 8; i++) {
                this.prizeFrames[i] = (RelativeLayout) findViewById(this.prizeViewIds[i]);
                this.prizeFrames[i].setClickable(false);
                this.prizeTexts[i] = (TextView) findViewById(this.prizeViewIds[i + 8]);
                this.prizeTexts[i + 8] = (TextView) findViewById(this.prizeViewIds[i + 16]);
                this.prizeIcons[i] = (ImageView) findViewById(this.prizeIconIds[i]);
                this.prizeIcons[i].setImageResource(R.drawable.attention_prize_item);
            }
            this.userId = ZQKJActivity.userSession;
            // A lottery task starts only when userPhone is "1": LotteryChanceTask if userAddress
            // is also "1", otherwise LotteryTask. Anyone else gets only the toast.
            if ("1".equals(ZQKJActivity.userPhone)) {
                if ("1".equals(ZQKJActivity.userAddress)) {
                    new LotteryChanceTask(this).execute(new String[0]);
                } else {
                    new LotteryTask(this).execute(new String[]{this.userId, "3", "0"});
                }
            } else {
                ToastUtil.showToast(getApplicationContext(), "您的帐户未验证，验证后才能参与抽奖").show();
            }
            this.prizeFrames[0].setPressed(true);
            // Paint flags 9 are UNDERLINE_TEXT_FLAG plus ANTI_ALIAS_FLAG, which underline the help
            // text.
            this.helpText.getPaint().setFlags(9);
            this.helpText.setOnClickListener(new UnityListClickListener(this));
        } else if (getIntent().getExtras().get("ernie").equals("coupon") | getIntent().getExtras().get("ernie").equals("group")) {
            setContentView(R.layout.coupon_ernie);
            this.couponMode = true;
            this.couponId = getIntent().getExtras().getString("CouponId");
            // Only launches with typefrom "4" carry the userId, use_Id and positionId extras.
            if ("4".equals(getIntent().getExtras().getString("typefrom"))) {
                this.userId = getIntent().getExtras().getString("userId");
                this.useId = getIntent().getExtras().getString("use_Id");
                this.positionId = Integer.parseInt(getIntent().getExtras().getString("positionId"));
                if (getIntent().getExtras().get("ernie").equals("coupon")) {
                    // Takes lottery_status from the entry at positionId in the "list" of
                    // couponList's first element, and maps it the same way the group branch does.
                    switch (Integer.parseInt((String) (((HashMap) ((List) ((HashMap) CouponTabActivity3.couponList.get(0)).get("list")).get(this.positionId)).get("lottery_status")))) {
                        case 0:
                            this.lotteryStatus = -2;
                            break;
                        case 1:
                            this.lotteryStatus = 1;
                            break;
                        case 2:
                            this.lotteryStatus = -4;
                            break;
                        default:
                            break;
                    }
                } else if (getIntent().getExtras().get("ernie").equals("group")) {
                    switch (Integer.parseInt(GroupOrdersDetails.lotteryStatus)) {
                        case 0:
                            this.lotteryStatus = -2;
                            break;
                        case 1:
                            this.lotteryStatus = 1;
                            break;
                        case 2:
                            this.lotteryStatus = -4;
                            break;
                        default:
                            break;
                    }
                }
            } else {
                this.lotteryStatus = -3;
            }
            this.progressBar = (ProgressBar) findViewById(R.id.coupon_ernie_progressBar);
            this.countText = (TextView) findViewById(R.id.coupon_ernie_count);
            this.helpText = (TextView) findViewById(R.id.coupon_ernie_help);
            this.startImage = (ImageView) findViewById(R.id.coupon_ernie_iv_start);
            this.backButton = (Button) findViewById(R.id.coupon_ernie_back);
            // Replacing prizeViewIds points later lookups by index at the coupon layout's views.
            this.prizeViewIds = new int[]{R.id.coupon_ernie_fr1, R.id.coupon_ernie_fr2, R.id.coupon_ernie_fr3, R.id.coupon_ernie_fr4, R.id.coupon_ernie_fr5, R.id.coupon_ernie_fr6, R.id.coupon_ernie_fr7, R.id.coupon_ernie_fr8, R.id.coupon_ernie_tv1, R.id.coupon_ernie_tv2, R.id.coupon_ernie_tv3, R.id.coupon_ernie_tv4, R.id.coupon_ernie_tv5, R.id.coupon_ernie_tv6, R.id.coupon_ernie_tv7, R.id.coupon_ernie_tv8, R.id.coupon_ernie_tvbg1, R.id.coupon_ernie_tvbg2, R.id.coupon_ernie_tvbg3, R.id.coupon_ernie_tvbg4, R.id.coupon_ernie_tvbg5, R.id.coupon_ernie_tvbg6, R.id.coupon_ernie_tvbg7, R.id.coupon_ernie_tvbg8};
            if ("0".equals(ZQKJActivity.couponType)) {
                this.helpText.setText("消费验证后，请进入“我的优惠”参与抽奖！");
            } else {
                this.helpText.setText("消费验证后，请进入“我的团购”参与抽奖！");
            }
            new PrizeLoadTask(this).execute(new String[0]);
        }
        this.handler = new ErnieHandler(this);
        this.resultDialog = new AlertDialog.Builder(this).create();
        this.resultDialog.setOnKeyListener(new ErnieKeyListener(this));
        SoundManager.initErnie(this);
        this.startImage.setOnClickListener(new ErnieStartClickListener(this));
        // The start button is left disabled here, and startSpin disables it again when a spin
        // begins.
        this.startImage.setClickable(false);
        this.backButton.setOnClickListener(new ErnieCloseClickListener(this));
    }

    @Override
    protected void onDestroy() {
        // Releases the sound pool and removes queued messages 1, 2 and 3, so none is delivered
        // after destruction.
        SoundManager.soundPool.release();
        if (this.handler.hasMessages(3)) {
            this.handler.removeMessages(3);
        }
        this.handler.removeMessages(1);
        this.handler.removeMessages(2);
        // The personal centre's figures are refreshed only when it has been opened.
        if (LogoutActivity.refreshHandler != null) {
            LogoutActivity.refreshHandler.sendEmptyMessage(1);
        }
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Frame 0 is pressed again when the screen comes back.
        this.prizeFrames[0].setPressed(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.sensorManager != null) {
            // Sensor type 1 is the accelerometer and rate 3 is SENSOR_DELAY_NORMAL; onStop removes
            // the listener again.
            this.sensorManager.registerListener(this.shakeListener, this.sensorManager.getDefaultSensor(1), 3);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (this.sensorManager != null) {
            this.sensorManager.unregisterListener(this.shakeListener);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key 4 is KEYCODE_BACK. It sets RESULT_OK with an Intent whose action is
        // ZQKJActivity.userAddress, and the default back handling still runs.
        if (keyCode == 4) {
            setResult(-1, new Intent().setAction(ZQKJActivity.userAddress));
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void startSpin() {
        // Calls made while a spin is running are ignored.
        if (!this.running) {
            if (this.couponMode) {
                // Coupon mode picks the stopping frame here, uniformly from 0-7; the main mode
                // keeps winningIndex as it is.
                this.winningIndex = computeWinningIndex();
            }
            this.ready = true;
            this.running = true;
            this.startImage.setClickable(false);
            this.startImage.setBackgroundResource(R.drawable.attention_ernie_stop_select);
            SoundManager.playSound(9, 0);
        }
    }
}
