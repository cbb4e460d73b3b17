/*
 * Click handler that passes the navigation title's current text to startSelectedActivity, so the
 * choice follows whichever title is shown.
 */
package com.torlevia;

import android.view.View;

final class SendTextListener implements View.OnClickListener {
    final ZQKJActivity activity;

    SendTextListener(ZQKJActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startSelectedActivity(activity.navigationText.getText().toString());
    }
}
