package com.torlevia.attention.ui;

import android.os.AsyncTask;
import android.view.View;

import com.torlevia.net.ApiClient;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

// Lottery operation
final class LotteryTask extends AsyncTask {

    // Owning activity
    final AttentionErnieActivity activity;

    // Parsed server result
    private Map result = null;

    /**
     * Execute with (uid, operation type). Type "3" reads the remaining chances; any other type
     * spends one.
     */
    LotteryTask(AttentionErnieActivity ernieActivity) {
        super();
        activity = ernieActivity;
    }

    private String requestLottery(String... items) {

        // Send the lottery request
        String json_result = "";
        ApiClient apiClient = new ApiClient();

        // Execute different request based on operation type
        if ("3".equals(items[1])) {
            // Get current lottery chance
            json_result = apiClient.requestData(new String[]{"act", "get_current_lottery_chance", "uid", items[0]});

        } else {
            // Use a lottery chance
            json_result = apiClient.requestData(new String[]{"act", "use_lottery", "uid", items[0], "from", "0"});

        }

        // Parse result
        try {
            // Only top-level keys are kept, each as a string. Any JSON error nulls result.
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

        // Return operation type
        return items[1];

    } // requestLottery method

    @Override
    protected final Object doInBackground(Object... params) {

        // Parameters must be Strings, or this array cast fails.
        return requestLottery((String[]) params);

    } // doInBackground method

    @Override
    protected final void onPostExecute(Object operationType) {

        String opType = (String) operationType;

        super.onPostExecute(opType);

        if ("3".equals(opType)) {
            // Hide progress bar
            activity.progressBar.setVisibility(View.GONE);
            // -1 marks a missing response or missing count, and the text below then shows the
            // error message instead of a count.
            activity.lotteryStatus = ((result != null) && (result.get("lottery_count") != null)) ? (Integer.parseInt((String) result.get("lottery_count"))) : -1;

            // Update lottery chance text
            activity.countText.setText((activity.lotteryStatus != -1) ? ("\u62bd\u5956\u673a\u4f1a " + activity.lotteryStatus + "\u6b21") : "\u7f51\u7edc\u5f02\u5e38");

            // set start button to clickable
            activity.startImage.setClickable(true);

        } else if ("1".equals(opType)) { // Lottery used
            // Only type "1" updates resultType. Other non-"3" types spend a chance but change
            // nothing on screen.
            if ((result != null) && (result.get("status") != null)) {
                // Convert status string to integer
                try {
                    // resultType: 0 = failed, 1 = succeeded, 3 = no usable response. A non-numeric
                    // status counts as 0.
                    activity.resultType = Integer.parseInt((String) result.get("status"));
                } catch (NumberFormatException nfe) {
                    activity.resultType = 0;
                }

                switch (activity.resultType) {
                    case 0: // Request failed
                        activity.noPrizeText = (String) result.get("error");
                        break;

                    case 1: // Request succeeded
                        // Get lottery count
                        try {
                            // If the count does not parse, lottery_value is never read,
                            // prizeAmount becomes "0" and lotteryStatus keeps its old value.
                            activity.lotteryStatus = Integer.parseInt((String) result.get("lottery_count"));

                            // Lottery value
                            activity.prizeAmount = (String) result.get("lottery_value");
                        } catch (NumberFormatException nfe) {
                            nfe.printStackTrace();
                            activity.prizeAmount = "0";

                        }

                        // Index of the winning prize
                        activity.winningIndex = activity.computeWinningIndex();
                        break;

                    default:
                        break;
                } // switch

            } else {
                // 3 is reserved for no response; it never comes from the server status.
                activity.resultType = 3; // No valid response
            }

        }

    } // onPostExecute method



} // LotteryTask class
