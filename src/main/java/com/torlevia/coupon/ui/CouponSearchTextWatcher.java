/*
 * Mirrors the search input into a button labelled with the keyword while the user types. The
 * button is shown while there is text and hidden when the input is empty.
 */
package com.torlevia.coupon.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 搜索框监听事件
 *
 * @see TextWatcher
 */
final class CouponSearchTextWatcher implements TextWatcher {
    final CouponSearchActivity activity;

    CouponSearchTextWatcher(CouponSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The new text arrives as s, but the keyword is read from searchInput, so this watcher has
        // to be attached to that field. When the text is empty, the button's label is cleared and
        // the button is hidden.
        if (s.length() > 0) {
            activity.keyword = activity.searchInput.getText().toString();
            activity.searchKeyButton.setText("搜索：" + activity.keyword);
            activity.searchKeyButton
                    .setVisibility(android.view.View.VISIBLE);
        } else {
            activity.searchKeyButton.setText("");
            activity.searchKeyButton.setVisibility(android.view.View.GONE);
        }
    }
}
