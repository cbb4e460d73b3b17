/*
 * Opens AttentionUnityListActivity with unitype "3" from the lottery activity; the lottery
 * activity is not finished, so back returns to it.
 */
package com.torlevia.attention.ui;

import android.content.Intent;
import android.view.View;

final class UnityListClickListener implements View.OnClickListener {

    final AttentionErnieActivity activity;

    UnityListClickListener(AttentionErnieActivity ernieActivity) {
        this.activity = ernieActivity;
    }

    public final void onClick(View v) {
        Intent intent = new Intent(this.activity, AttentionUnityListActivity.class);
        intent.putExtra("unitype", "3");
        this.activity.startActivity(intent);
    }

}
