/*
 * Routes the activity's button clicks by view id: button1 finishes the activity, button3 opens its
 * search, and any other id does nothing.
 */
package com.torlevia.attention.ui;

import android.view.View;

import com.torlevia.R;

final class ClassifyButtonClickListener implements View.OnClickListener {

    final AttentionClassify classify;

    ClassifyButtonClickListener(AttentionClassify activity) {
        this.classify = activity;
    }

    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.button1:
                classify.finish();
                break;
            case R.id.button3:
                classify.openSearch();
                break;
        }
    }

}
