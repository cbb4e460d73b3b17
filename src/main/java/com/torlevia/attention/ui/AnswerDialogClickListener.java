/*
 * Dismisses the prize dialog held by the handler's activity, then calls showErnieResult on that
 * same activity, in that order.
 */
package com.torlevia.attention.ui;

import android.view.View;

final class AnswerDialogClickListener implements View.OnClickListener {

    final AttentionAnswerHandler owner;

    AnswerDialogClickListener(AttentionAnswerHandler handler) {
        this.owner = handler;
    }
    
    public final void onClick(View v) {
        this.owner.activity.prizeDialog.dismiss();
        this.owner.activity.showErnieResult();
    }

}
