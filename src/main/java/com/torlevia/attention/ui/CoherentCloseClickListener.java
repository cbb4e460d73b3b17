/*
 * Finishes the AttentionCoherentActivity it was built with whenever its view is clicked, with no
 * other effect.
 */
package com.torlevia.attention.ui;

import android.view.View;

final class CoherentCloseClickListener implements View.OnClickListener {

    final AttentionCoherentActivity activity;

    CoherentCloseClickListener(AttentionCoherentActivity attention) {
        activity = attention;
    }

    public final void onClick(View v) {
        activity.finish();
    }

}
