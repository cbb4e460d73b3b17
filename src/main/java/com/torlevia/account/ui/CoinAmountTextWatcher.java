/*
 * Keeps the dialog's amount preview in step with the typed amount. On each text change it stores
 * the derived amount in lastCoin and writes it, followed by a fixed suffix, into scoreAmountView.
 * The dialog's type chooses the conversion.
 */
package com.torlevia.account.ui;

import android.text.Editable;
import android.text.TextWatcher;

final class CoinAmountTextWatcher implements TextWatcher {
    final ScoreToCoinDialog dialog;

    CoinAmountTextWatcher(ScoreToCoinDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // In score_to_coin mode the typed number is multiplied by 100, so typing 3 stores and
        // shows 300; any other type copies the text unchanged.
        if (!"".equals(s.toString())) {
            if ("score_to_coin".equals(dialog.type)) {
                int cointmp = Integer.parseInt(s.toString()) * 100;
                dialog.lastCoin = (new StringBuilder(String.valueOf(cointmp))).toString();
                dialog.scoreAmountView.setText((new StringBuilder(String.valueOf(dialog.lastCoin))).append(" \u5f20\u94f6\u7968").toString());
            } else {
                dialog.lastCoin = s.toString();
                dialog.scoreAmountView.setText((new StringBuilder(String.valueOf(dialog.lastCoin))).append(" \u5143").toString());
            }
        } else {
            // Empty input resets lastCoin to 0, so the preview never keeps a stale amount.
            dialog.lastCoin = "0";
            if ("score_to_coin".equals(dialog.type)) {
                dialog.scoreAmountView.setText("0 \u5f20\u94f6\u7968");
            } else {
                dialog.scoreAmountView.setText(" 0 \u5143");
            }
        }
    }
}
