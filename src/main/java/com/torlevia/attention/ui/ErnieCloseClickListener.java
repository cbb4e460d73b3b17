/*
 * Closes the lottery activity with RESULT_OK and an intent whose action is
 * ZQKJActivity.userAddress; setResult comes before finish so the caller receives that result.
 */
package com.torlevia.attention.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.torlevia.ZQKJActivity;

final class ErnieCloseClickListener implements View.OnClickListener {

    final AttentionErnieActivity activity;

    ErnieCloseClickListener(AttentionErnieActivity ernieActivity) {
        this.activity = ernieActivity;
    }

    public final void onClick(View v) {
        this.activity.setResult(Activity.RESULT_OK, new Intent().setAction(ZQKJActivity.userAddress));
        this.activity.finish();
    }

}
