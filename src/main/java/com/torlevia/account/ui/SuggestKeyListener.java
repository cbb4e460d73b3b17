package com.torlevia.account.ui;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Turns the Enter key into a send: it hides the soft keyboard and calls sendSuggestion only on key
 * down. A press delivers both a down and an up event, so one press sends once.
 */
final class SuggestKeyListener implements View.OnKeyListener {
    final SuggestActivity activity;

    SuggestKeyListener(SuggestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean b = false;
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            InputMethodManager localInputMethodManager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (localInputMethodManager.isActive())
                localInputMethodManager.hideSoftInputFromWindow(
                        v.getApplicationWindowToken(), 0);
            if (event.getAction() == KeyEvent.ACTION_DOWN)
                activity.sendSuggestion();
            // Returning true for both down and up consumes Enter, so the view's own handling of
            // that key is skipped; other keys return false.
            b = true;
        }
        return b;
    }
}
