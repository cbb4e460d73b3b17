/*
 * Routes clicks on the release screen. The four radio buttons store the letters A to D in the
 * activity's answer field. The other buttons finish the screen, start the submit task or open the
 * instructions screen.
 */
package com.torlevia.attention.ui;

import android.content.Intent;
import android.view.View;

import com.torlevia.R;

// Click handler for Release activity
final class ReleaseClickListener implements View.OnClickListener {

    // Owning activity
    final AttentionReleaseActivity activity;

    ReleaseClickListener(AttentionReleaseActivity releaseActivity) {
        activity = releaseActivity;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {

            // Choice A
            case R.id.radioButton1:
                // answer keeps only the most recent choice and holds its previous value until
                // another radio button is tapped.
                activity.answer = "A";
                break;

            // Choice B
            case R.id.radioButton2:
                activity.answer = "B";
                break;

            // Choice C
            case R.id.radioButton3:
                activity.answer = "C";
                break;

            // Choice D
            case R.id.radioButton4:
                activity.answer = "D";
                break;

            // Go back
            case R.id.attention_unity_btn:
                activity.finish();
                break;

            // Submit
            case R.id.attention_release_btn:
                activity.startSubmitTask();
                break;

            // Show instructions
            case R.id.attention_release_instruction:
                // A new intent is built here, so the instructions screen opens on top of the
                // release screen, which stays in the back stack because it is not finished.
                Intent intent = new Intent();
                intent.setClass(activity, AttentionReleaseIntroductionsActivity.class);
                activity.startActivity(intent);
                break;

            default:
                break;

        } // switch

    } // onClick method

} // ReleaseClickListener class
