/*
 * Turns a tapped classify row into a query: the row position becomes lastQuery as text (position 3
 * gives "3"), a sound plays, and AttentionAnswerActivity starts with type and search "0" and that
 * classify value, after which this activity finishes.
 */
package com.torlevia.attention.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torlevia.attention.common.SoundManager;

final class ClassifyItemClickListener implements AdapterView.OnItemClickListener {

    final AttentionClassify activity;

    ClassifyItemClickListener(AttentionClassify attention) {
        this.activity = attention;
    }

    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.lastQuery = "" + position;
        SoundManager.playSound(5, 0);
        Intent intent = new Intent();
        intent.putExtra("type", "0");
        intent.putExtra("classify", activity.lastQuery);
        intent.putExtra("search", "0");
        intent.setClass(activity, AttentionAnswerActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

}
