/*
 * Dispatches clicks on the main screen's buttons by view id. The back button posts empty message 0
 * to the shared ZQKJActivity handler. Buttons 1 to 3, 7 and 8 play sound 5 and then start another
 * screen through the activity's intent field, while buttons 4 to 6 hand a game code to
 * AttentionMainActivity.openGame. Unknown ids are ignored.
 */
package com.torlevia.attention.ui;

import android.view.View;

import com.torlevia.R;
import com.torlevia.ZQKJActivity;
import com.torlevia.attention.common.SoundManager;

// Click handler for main activity
final class MainClickListener implements View.OnClickListener {

    // Owning activity
    final AttentionMainActivity activity;

    MainClickListener(AttentionMainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {

            // Go back
            case R.id.attention_main_goback:
                // Notify ZQKJActivity
                ZQKJActivity.handler.sendEmptyMessage(0);
                break;

            case R.id.attention_main_btn1:
                SoundManager.playSound(5, 0);
                // Every button reuses activity.intent, so the unitype extra added by button 7 is
                // still on that object when a later button launches a screen from it, unless the
                // field is reassigned.
                activity.intent.setClass(activity, AttentionQuoridorActivity.class);
                activity.startActivity(activity.intent);
                break;

            case R.id.attention_main_btn2:
                SoundManager.playSound(5, 0);
                activity.intent.setClass(activity, AttentionBullMenActivity.class);
                activity.startActivity(activity.intent);
                break;

            case R.id.attention_main_btn3:
                SoundManager.playSound(5, 0);
                activity.intent.setClass(activity, AttentionCoherentActivity.class);
                activity.startActivity(activity.intent);
                break;

            case R.id.attention_main_btn4:
                // Buttons 4 to 6 play no sound here and start no screen themselves; only the code
                // passed to openGame (4, 3 or 5) tells them apart.
                AttentionMainActivity.openGame(activity, 4);
                break;

            case R.id.attention_main_btn5:
                AttentionMainActivity.openGame(activity, 3);
                break;

            case R.id.attention_main_btn6:
                AttentionMainActivity.openGame(activity, 5);
                break;

            case R.id.attention_main_btn7:
                SoundManager.playSound(5, 0);
                activity.intent.putExtra("unitype", "2");
                activity.intent.setClass(activity, AttentionUnityListActivity.class);
                activity.startActivity(activity.intent);
                break;

            case R.id.attention_main_btn8: // Settings
                SoundManager.playSound(5, 0);
                activity.intent.setClass(activity, AttentionSetActivty.class);
                activity.startActivity(activity.intent);
                break;

            default:
                break;

        } // switch

    } // onClick method

} // MainClickListener class
