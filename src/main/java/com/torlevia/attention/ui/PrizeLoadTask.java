package com.torlevia.attention.ui;

import android.graphics.Paint;
import android.os.AsyncTask;
import android.text.TextPaint;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlevia.R;
import com.torlevia.ZQKJActivity;
import com.torlevia.net.ApiClient;
import com.torlevia.zqinfo.parser.JsonResultParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Loads the prize list off the UI thread, then fills the activity's prize arrays and the eight
 * prize frames. All activity fields are touched only in onPostExecute, which AsyncTask runs on the
 * UI thread.
 */
final class PrizeLoadTask extends AsyncTask {

    // Owning activity
    final AttentionErnieActivity activity;

    // Parsed server result
    private List results;

    PrizeLoadTask(AttentionErnieActivity ernieActivity) {
        super();
        activity = ernieActivity;
    }

    /**
     * Always returns null. The parsed list is kept in results for onPostExecute, not passed
     * through the task result.
     */
    private String fetchPrizes() {

        // Request the prize list
        String json_result = "";
        ApiClient apiClient = new ApiClient();

        // Fetch prize list
        if ("0".equals(ZQKJActivity.couponType)) {// Coupon prizes
            json_result = apiClient.requestData(new String[]{"act", "get_coupon_prize", "type", "coupon", "cid", activity.couponId});

        } else {// Group-buy prizes

            json_result = apiClient.requestData(new String[]{"act", "get_coupon_prize", "type", "group", "cid", activity.couponId});

        }

        JsonResultParser parser = new JsonResultParser();
        // Starts from an empty list so a parse exception leaves size() == 0 and onPostExecute
        // takes the no-prize branch.
        results = new ArrayList();

        // Parse result
        try {
            results = parser.parse(json_result);

        } catch (Exception e) {// Catch exception
            e.printStackTrace();

        } // try

        // Return result
        return null;

    } // fetchPrizes method

    /**
     * Fetches the prize list in the background.
     *
     * @return null
     */
    @Override
    protected final Object doInBackground(Object... params) {

        return fetchPrizes();

    } // doInBackground method

    @Override
    protected final void onPostExecute(Object prizeOrCoupon) {

        // The task result is always null here, so the String cast cannot fail.
        super.onPostExecute((String) prizeOrCoupon);

        // Display prize in prize frame when prize list fetched successfully
        if ((results.size() > 0) && (((HashMap) results.get(0)).get("list") != null)) {
            // Update lottery chance text
            activity.countText.setText("\u6d88\u8d39\u5373\u53ef\u62bd\u5956\uff01");

            // List of prizes: id, type, display name and remark per prize
            int listSize = ((List) ((HashMap) results.get(0)).get("list")).size();
            // Flat array with four slots per prize: id, type, name, remark. Prize i uses indices
            // i*4 .. i*4+3, so prize 2 occupies 8..11.
            activity.prizeNames = new String[listSize * 4];
            for (int i = 0; i < listSize; i++) {
                activity.prizeNames[i * 4] = ((String) ((HashMap) ((List) ((HashMap) results.get(0)).get("list")).get(i)).get("prize_id"));

                String prizeType = ((String) ((HashMap) ((List) ((HashMap) results.get(0)).get("list")).get(i)).get("prize_type"));
                activity.prizeNames[i * 4 + 1] = prizeType;

                String prizeName = ((String) ((HashMap) ((List) ((HashMap) results.get(0)).get("list")).get(i)).get("prize_name"));

                // Extract prize name
                if ("1".equals(prizeType)) { // Prefix the prize number, or "no prize" when it is 0
                    String quantity = ((String) ((HashMap) ((List) ((HashMap) results.get(0)).get("list")).get(i)).get("prize_number"));
                    // For type 1, a prize_number of "0" gets the same literal that type 0 uses.
                    // Otherwise the number is prefixed to the name, so "5" and "X" give "5X".
                    activity.prizeNames[i * 4 + 2] = "0".equals(quantity) ? "\u8c22\u8c22\u60e0\u987e" : (quantity + prizeName);

                } else if ("3".equals(prizeType)) { // Display prize name only
                    // Prize types other than 0, 1 and 3 leave the name slot null.
                    activity.prizeNames[i * 4 + 2] = prizeName;

                } else if ("0".equals(prizeType))
                    activity.prizeNames[i * 4 + 2] = "\u8c22\u8c22\u60e0\u987e";

                // Extract prize remark
                activity.prizeNames[i * 4 + 3] = ((String) ((HashMap) ((List) ((HashMap) results.get(0)).get("list")).get(i)).get("prize_remark"));
            }

            // One icon per frame, in the same order as the first eight prizeViewIds.
            activity.prizeIconIds = new int[]{
                    R.id.coupon_ernie_iv1, R.id.coupon_ernie_iv2, R.id.coupon_ernie_iv3, R.id.coupon_ernie_iv4,
                    R.id.coupon_ernie_iv5, R.id.coupon_ernie_iv6, R.id.coupon_ernie_iv7, R.id.coupon_ernie_iv8
            };

            // Assign prize text to prize frame and frame background to prize icon
            for (int i = 0; i < 8; i++) {
                // Find the prize frame
                activity.prizeFrames[i] = (RelativeLayout) activity.findViewById(activity.prizeViewIds[i]);
                activity.prizeFrames[i].setClickable(false);

                // Prize text
                activity.prizeTexts[i] = (TextView) activity.findViewById(activity.prizeViewIds[i + 8]);
                // prizeViewIds is laid out as 0-7 frames, 8-15 normal texts and 16-23 highlighted
                // texts. prizeTexts mirrors this with 0-7 normal and 8-15 highlighted.
                activity.prizeTexts[i + 8] = (TextView) activity.findViewById(activity.prizeViewIds[i + 16]);

                // Frame background
                activity.prizeIcons[i] = (ImageView) activity.findViewById(activity.prizeIconIds[i]);

                // Set stroke width in highlighted prize text
                TextPaint tp = activity.prizeTexts[i + 8].getPaint();
                // A stroke of width 3 drawn with FILL_AND_STROKE, plus fake bold, thickens only
                // the highlighted copy of the text.
                tp.setStrokeWidth(3);
                tp.setStyle(Paint.Style.FILL_AND_STROKE);
                tp.setFakeBoldText(true);

                // Frames past the end of the prize list keep their layout text and icon.
                if (i >= listSize)
                    continue;

                // Assign prize text to text view that is displayled on normal prize frame
                activity.prizeTexts[i].setText(activity.prizeNames[i * 4 + 2]);

                // Assign prize text to text view that is displayed on highlighted prize frame
                activity.prizeTexts[i + 8].setText(activity.prizeNames[i * 4 + 2]);

                // Assign frame background to prize icon
                String prizeType = activity.prizeNames[i * 4 + 1];
                // The icon follows the same type codes as the name: 1, 3 and 0. Any other type
                // leaves the icon unchanged.
                if ("1".equals(prizeType))
                    activity.prizeIcons[i].setImageResource(R.drawable.attention_ernie_item);

                else if ("3".equals(prizeType))
                    activity.prizeIcons[i].setImageResource(R.drawable.attention_prize_item);

                else if ("0".equals(prizeType))
                    activity.prizeIcons[i].setImageResource(R.drawable.attention_ernie_no);

            }

            // Highlight first prize frame
            (activity.prizeFrames[0]).setPressed(true);

            // Set start button to clickable
            activity.startImage.setClickable(true);

        } else {// No prize in prize list or prize list fetching fails/encounters exception
            // Set all prize frames to unclickable
            for (int i = 0; i < 8; i++) {
                // Find the prize frame
                activity.prizeFrames[i] = (RelativeLayout) activity.findViewById(activity.prizeViewIds[i]);
                // Frames are looked up here too, because the success branch never ran and
                // prizeFrames may still be empty.
                activity.prizeFrames[i].setClickable(false);
            }

            // Update lottery chance text
            if ("0".equals(ZQKJActivity.couponType))
                activity.countText.setText("\u8be5\u4f18\u60e0\u5238\u6682\u65e0\u5956\u54c1\uff01");

            else
                activity.countText.setText("\u8be5\u56e2\u8d2d\u6682\u65e0\u5956\u54c1\uff01");

            // Set start button to unclickable
            activity.startImage.setClickable(false);

        }

        // Hide progress bar after finishing fetching prize list
        activity.progressBar.setVisibility(View.GONE);

    } // onPostExecute method


} // PrizeLoadTask class
