package com.torlevia.attention.ui;

import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torlevia.R;
import com.torlevia.ZQKJActivity;
import com.torlevia.net.ApiClient;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the server to grant one extra lottery chance. Success pops a toast with an icon and
 * refreshes the count.
 */
final class LotteryChanceTask extends AsyncTask {

    // Owning activity
    final AttentionErnieActivity activity;

    // Parsed server result
    private Map result = null;

    LotteryChanceTask(AttentionErnieActivity ernieActivity) {
        super();
        activity = ernieActivity;
    }

    private String fetchChance() {

        // Request an additional lottery chance
        String json_result = "";
        ApiClient apiClient = new ApiClient();

        // The user id is read from the activity on the background thread, so it must be set before
        // execute.
        json_result = apiClient.requestData(new String[]{"act", "get_lottery_chance", "uid", activity.userId, "from", "2"});

        // Parse result
        try {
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

        return null;

    } // fetchChance method

    @Override
    protected final Object doInBackground(Object... params) {

        return fetchChance();

    } // doInBackground method

    @Override
    protected final void onPostExecute(Object chance) {

        super.onPostExecute((String) chance);

        // Show message when lottery chance is added
        if ((result != null) && "1".equals(result.get("status"))) {
            final Toast toast = Toast.makeText(activity.getApplicationContext(), "\u606d\u559c\u60a8\u83b7\u5f97\u4e00\u6b21\u62bd\u5956\u673a\u4f1a", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            // Assumes the default toast view is a LinearLayout. Index 0 puts the icon before the
            // message.
            LinearLayout layout = (LinearLayout) toast.getView();
            if (layout == null) {
                // A text toast has no view of its own for apps targeting API 30 and later, so
                // the message view is made here.
                layout = new LinearLayout(activity.getApplicationContext());
                TextView message = new TextView(activity.getApplicationContext());
                message.setText("\u606d\u559c\u60a8\u83b7\u5f97\u4e00\u6b21\u62bd\u5956\u673a\u4f1a");
                layout.addView(message);
                toast.setView(layout);
            }
            ImageView image = new ImageView(activity.getApplicationContext());
            image.setImageResource(R.drawable.attention_ernie);
            layout.addView(image, 0);
            toast.show();

            // Reset only when a chance was granted.
            ZQKJActivity.userAddress = "0";

            // Process result
            activity.lotteryStatus = (result.get("lottery_count") != null) ? (Integer.parseInt((String) result.get("lottery_count"))) : -1;

        }

        // Hide progress bar after finishing fetching lottery chance
        activity.progressBar.setVisibility(View.GONE);

        // Update lottery chance text
        activity.countText.setText((activity.lotteryStatus != -1) ? ("\u62bd\u5956\u673a\u4f1a " + activity.lotteryStatus + "\u6b21") : "\u7f51\u7edc\u5f02\u5e38");

        // set start button to clickable
        activity.startImage.setClickable(true);

    } // onPostExecute method


} // LotteryChanceTask class
