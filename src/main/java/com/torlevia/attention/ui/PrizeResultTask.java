package com.torlevia.attention.ui;

import android.os.AsyncTask;
import android.view.View;

import com.torlevia.R;
import com.torlevia.ZQKJActivity;
import com.torlevia.coupon.ui.CouponTabActivity3;
import com.torlevia.group.ui.GroupOrdersDetails;
import com.torlevia.net.ApiClient;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Submits the drawn prize to the server and shows the outcome in the result dialog. On success it
 * marks the coupon or group order as drawn.
 */
final class PrizeResultTask extends AsyncTask {

    // Owning activity
    final AttentionErnieActivity activity;

    // Parsed server result
    private Map result = null;

    PrizeResultTask(AttentionErnieActivity ernieActivity) {
        super();
        activity = ernieActivity;
    }

    /**
     * items must hold at least three entries: prize id, user id, then use id (coupon) or order id
     * (group-buy).
     */
    private String submitResult(String... items) {

        // params(String[]): 0 = prizeId, 1 = userId, 2 = use id or order id

        // Submit the prize result
        String json_result = "";
        ApiClient apiClient = new ApiClient();

        // Submit prize result
        if ("0".equals(ZQKJActivity.couponType)) // Coupon prize
            json_result = apiClient.requestData(new String[]{"act", "coupon_prize_result", "id", items[0], "uid", items[1], "use_id", items[2]});

        else // Group-buy prize
            json_result = apiClient.requestData(new String[]{"act", "group_prize_result", "id", items[0], "uid", items[1], "order_id", items[2]});

        // Parse result
        try {
            // Only top-level keys are kept, each stored as its string value. Any JSON error nulls
            // result, which onPostExecute shows as the network-error case.
            JSONObject json = new JSONObject(json_result);
            result = new HashMap();

            Iterator iterator = json.keys();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                String value = json.getString(key);
                result.put(key, value);

            }
        } catch (JSONException jsonException) { // Catch exception
            jsonException.printStackTrace();
            result = null;

        } // try

        // Always null; the outcome is carried in result.
        return null;

    } // submitResult method

    @Override
    protected final Object doInBackground(Object... params) {

        // The caller must execute the task with String arguments, otherwise this array cast fails.
        return submitResult((String[]) params);

    } // doInBackground method

    @Override
    protected final void onPostExecute(Object submitResult) {

        super.onPostExecute((String) submitResult);

        // The dialog spinner is hidden first, whatever the response.
        activity.dialogProgressBar.setVisibility(View.GONE);

        // Process prize result
        if ((result != null) && (result.get("status") != null)) {
            // Convert status string to integer
            int status = 0;
            try {
                // A status that is not a number stays 0 and is handled as a failure.
                status = Integer.parseInt((String) result.get("status"));

            } catch (NumberFormatException nfe) {// ignore
            }

            switch (status) {
                case 0: // Failed
                    activity.resultImage.setImageResource(R.drawable.attention_ernie_no_big);
                    // Shows the server's error text when present, otherwise a fixed fallback.
                    activity.resultText.setText((result != null && result.get("error") != null) ? ((String) result.get("error")) : "\u63d0\u4ea4\u5931\u8d25");
                    break;

                case 1: // Succeeded

                    // Reset lottery status
                    activity.lotteryStatus = 0;

                    // Text of prize name
                    String prizeName = activity.prizeNames[activity.currentIndex * 4 + 2];

                    // Prize remark
                    String prizeRemark = activity.prizeNames[activity.currentIndex * 4 + 3];

                    // Check if lucky draw resulted in "no prize"
                    boolean noPrize = "\u8c22\u8c22\u60e0\u987e".equals(prizeName);

                    // Check if the prize has a name
                    if (!"".equals(prizeName)) {

                        // The no-prize literal is shown alone; any other name gets a prefix.
                        activity.resultText.setText(noPrize ? prizeName : ("\u606d\u559c\u60a8\u62bd\u4e2d:" + prizeName));
                        activity.resultTip.setText(noPrize ? prizeName : ("\u5956\u54c1\u5185\u5bb9\uff1a" + prizeRemark));

                        // Hide share buttons when no prize won
                        if (noPrize) {
                            // Hide qq share button
                            activity.shareQqButton.setVisibility(View.GONE);

                            // Hide sina share button
                            activity.shareSinaButton.setVisibility(View.GONE);

                        } else { // Prepare prize result message to be shared
                            activity.prizeMessage = "\u5c45\u7136\u4e2d\u4e86" + prizeName;

                        } // if(noPrize ... share button

                    } else { // No prize name, use the remark instead
                        // An empty name falls back to the remark. The share buttons stay visible
                        // here.
                        activity.resultText.setText("\u606d\u559c\u60a8\u62bd\u4e2d" + prizeRemark);
                        activity.prizeMessage = "\u5c45\u7136\u4e2d\u4e86" + prizeRemark;

                    } // if(!"".equals(prizeName)

                    // Use prize icon as prize result icon
                    String prizeType = activity.prizeNames[activity.currentIndex * 4 + 1];
                    // Assign frame background to prize icon
                    if ("1".equals(prizeType))
                        activity.resultImage.setImageResource(noPrize ? R.drawable.attention_ernie_no_big : R.drawable.attention_ernie_item_big);

                    else if ("3".equals(prizeType))
                        activity.resultImage.setImageResource(R.drawable.attention_prize_item_big);

                    else if ("0".equals(prizeType))
                        activity.resultImage.setImageResource(R.drawable.attention_ernie_no_big);

                    // Set the lottery status to "2"
                    if (activity.getIntent().getExtras().get("ernie").equals("coupon")) {
                        ((HashMap) ((List) ((HashMap) CouponTabActivity3.couponList.get(0)).get("list")).get(activity.positionId)).put("lottery_status", "2");

                    } else if (activity.getIntent().getExtras().get("ernie").equals("group")) {
                        // Group-buy has a single static status instead of a list entry.
                        GroupOrdersDetails.lotteryStatus = "2";

                    } // if(activity.getIntent().getExtras().get("ernie").equals("coupon"))

                    break;

                // Unknown status codes leave the dialog without an image or text update.
                default:
                    break;

            } // switch(status)

        } else { // No valid response
            activity.resultImage.setImageResource(R.drawable.attention_ernie_no_big);
            activity.resultText.setText("\u7f51\u7edc\u5f02\u5e38");
        } // if((result != null) && (result.get("status") != null))

    } // onPostExecute method


} // PrizeResultTask class
