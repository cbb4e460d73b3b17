/*
 * Turns a tap on one of the four ad images of the classify carousel into a launch of
 * ThrirdLayerActivity. The list item used depends on the button and on the parity of
 * activity.currentIndex, which ClassifyAdapter.getView overwrites with the last position it built.
 * On an odd index, buttons 1–4 map to items 0–3; on an even index they map to items 4–7. The
 * chosen item's "id" and "adid" are stored on the activity and passed on as extras, and adSelected
 * gates the launch.
 */
package com.torlevia.zqinfo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torlevia.R;

import java.util.HashMap;
import java.util.List;

final class ClassifyAdClickListener implements View.OnClickListener {

    final ClassifyActivity activity;
    /**
     * Set by the switch for each of the four buttons and cleared after a launch. It stays false
     * when adGroups is empty or its first "list" is null, so such a click starts nothing.
     */
    boolean adSelected;

    ClassifyAdClickListener(ClassifyActivity activity) {
        this.activity = activity;
        adSelected = false;
    }

    public final void onClick(View v) {
        // Every lookup below goes through adGroups.get(0), so only the first group's "list" is
        // ever used.
        if (activity.adGroups.size() > 0) {
            if (((HashMap) activity.adGroups.get(0)).get("list") != null) {
                // val is the item count. Each branch checks it before indexing, so a short list is
                // never read past its end. For example, with val 5 on an even index, button 1
                // reads item 4, while button 2 needs at least 6 and selects nothing.
                int val = ((List) ((HashMap) activity.adGroups.get(0))
                        .get("list")).size();
                switch (v.getId()) {
                case R.id.ad_btn1:
                    // Button 1 uses item 0 on an odd index and item 4 on an even one. Item 0
                    // exists whenever val > 0.
                    if (activity.currentIndex % 2 == 1 && val > 0) {
                        activity.unusedText1 = (String) ((HashMap) ((List) ((HashMap) activity.adGroups
                                .get(0)).get("list")).get(0)).get("id");
                        activity.unusedText2 = (String) ((HashMap) ((List) ((HashMap) activity.adGroups
                                .get(0)).get("list")).get(0)).get("adid");
                        adSelected = true;
                    } else if (activity.currentIndex % 2 == 0 && val >= 5) {
                        activity.unusedText1 = (String) ((HashMap) ((List) ((HashMap) activity.adGroups
                                .get(0)).get("list")).get(4)).get("id");
                        activity.unusedText2 = (String) ((HashMap) ((List) ((HashMap) activity.adGroups
                                .get(0)).get("list")).get(4)).get("adid");
                        adSelected = true;
                    } else {
                        adSelected = false;
                    }
                    break;
                case R.id.ad_btn2:
                    // Button 2 uses item 1 on an odd index (needs val ≥ 2) and item 5 on an even
                    // one (needs val ≥ 6).
                    if (activity.currentIndex % 2 == 1 && val >= 2) {
                        activity.unusedText1 = (String) ((HashMap) ((List) ((HashMap) activity.adGroups
                                .get(0)).get("list")).get(1)).get("id");
                        activity.unusedText2 = (String) ((HashMap) ((List) ((HashMap) activity.adGroups
                                .get(0)).get("list")).get(1)).get("adid");
                        adSelected = true;
                    } else if (activity.currentIndex % 2 == 0 && val >= 6) {
                        activity.unusedText1 = (String) ((HashMap) ((List) ((HashMap) activity.adGroups
                                .get(0)).get("list")).get(5)).get("id");
                        activity.unusedText2 = (String) ((HashMap) ((List) ((HashMap) activity.adGroups
                                .get(0)).get("list")).get(5)).get("adid");
                        adSelected = true;
                    } else {
                        adSelected = false;
                    }
                    break;
                case R.id.ad_btn3:
                    // Button 3 uses item 2 on an odd index (needs val ≥ 3) and item 6 on an even
                    // one (needs val ≥ 7).
                    if (activity.currentIndex % 2 == 1 && val >= 3) {
                        activity.unusedText1 = (String) ((HashMap) ((List) ((HashMap) activity.adGroups
                                .get(0)).get("list")).get(2)).get("id");
                        activity.unusedText2 = (String) ((HashMap) ((List) ((HashMap) activity.adGroups
                                .get(0)).get("list")).get(2)).get("adid");
                        adSelected = true;
                    } else if (activity.currentIndex % 2 == 0 && val >= 7) {
                        activity.unusedText1 = (String) ((HashMap) ((List) ((HashMap) activity.adGroups
                                .get(0)).get("list")).get(6)).get("id");
                        activity.unusedText2 = (String) ((HashMap) ((List) ((HashMap) activity.adGroups
                                .get(0)).get("list")).get(6)).get("adid");
                        adSelected = true;
                    } else {
                        adSelected = false;
                    }
                    break;
                case R.id.ad_btn4:
                    // Button 4 uses item 3 on an odd index (needs val ≥ 4) and item 7 on an even
                    // one.
                    if (activity.currentIndex % 2 == 1 && val >= 4) {
                        activity.unusedText1 = (String) ((HashMap) ((List) ((HashMap) activity.adGroups
                                .get(0)).get("list")).get(3)).get("id");
                        activity.unusedText2 = (String) ((HashMap) ((List) ((HashMap) activity.adGroups
                                .get(0)).get("list")).get(3)).get("adid");
                        adSelected = true;
                    } else if (activity.currentIndex % 2 == 0 && val == 8) {
                        activity.unusedText1 = (String) ((HashMap) ((List) ((HashMap) activity.adGroups
                                .get(0)).get("list")).get(7)).get("id");
                        activity.unusedText2 = (String) ((HashMap) ((List) ((HashMap) activity.adGroups
                                .get(0)).get("list")).get(7)).get("adid");
                        adSelected = true;
                    } else {
                        adSelected = false;
                    }
                    break;
                // Clicks from any other view id leave adSelected as it was. It is false here
                // unless a previous click left it set, and every launch resets it.
                default:
                    break;
                }
            }
        }
        if (adSelected) {
            // Records the source screen in the static InfoTabActivity0.TAG before the next
            // activity starts.
            InfoTabActivity0.TAG = "ClassifyActivity";
            Intent secondLayerIntent = new Intent();
            secondLayerIntent.setClass(activity, ThrirdLayerActivity.class);
            Bundle bundle = new Bundle();
            // The extras carry the item's "id" under "AdsId" and its "adid" under "AdId", taken
            // from the fields set in the switch above.
            bundle.putString("AdsId", activity.unusedText1);
            bundle.putString("AdId", activity.unusedText2);
            secondLayerIntent.putExtras(bundle);
            activity.startActivity(secondLayerIntent);
            // Cleared so the next click must select an item again before anything launches.
            adSelected = false;
        }

    }

}
