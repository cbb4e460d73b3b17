/*
 * Sends the comment in UserCommentGoodsActivity when Enter is pressed in the view it listens to.
 */
package com.torlevia.zqinfo.ui;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class EnterKeyListener implements View.OnKeyListener {
    final UserCommentGoodsActivity activity;

    EnterKeyListener(UserCommentGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View paramView, int keyCode, KeyEvent paramKeyEvent) {
        boolean bool = false;
        // 66 is KeyEvent.KEYCODE_ENTER. Only the key-down event sends; the key-up that follows is
        // consumed with true, so it neither sends again nor reaches the view. Other keys return
        // false and are handled as usual.
        if ((keyCode == 66)) {
            if (paramKeyEvent.getAction() != KeyEvent.ACTION_DOWN) return true;
            InputMethodManager localInputMethodManager = (InputMethodManager)paramView.getContext().getSystemService(
                    "input_method");
            if (localInputMethodManager.isActive())
                localInputMethodManager.hideSoftInputFromWindow(paramView
                        .getApplicationWindowToken(), 0);
            activity.sendComment();
            bool = true;
        }
        return bool;
    }
}
