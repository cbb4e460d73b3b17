/*
 * Routes clicks in the exchange dialog by view id. Back closes the dialog, the two radio buttons
 * switch the dialog's type and refresh the preview, and confirm starts a CoinExchangeTask when an
 * amount is entered.
 */
package com.torlevia.account.ui;

import android.view.View;

import com.torlevia.R;
import com.torlevia.util.ToastUtil;

final class CoinDialogClickListener implements View.OnClickListener {
    final ScoreToCoinDialog dialog;

    CoinDialogClickListener(ScoreToCoinDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.changecoin_back:
                dialog.finish();
                break;
            case R.id.rb_score:
                dialog.type = "score_to_coin";
                // Score mode reuses lastCoin, which CoinAmountTextWatcher has already multiplied
                // by 100, instead of rereading the edit text.
                dialog.scoreAmountView.setText((new StringBuilder(String.valueOf(dialog.lastCoin))).append(" 张银票").toString());
                break;
            case R.id.rb_money:
                dialog.type = "money_to_coin";
                // Money mode rereads the edit text because lastCoin may hold a scaled score
                // amount.
                dialog.coinCount = dialog.coinEdit.getText().toString();
                if (!"".equals(dialog.coinCount)) {
                    dialog.scoreAmountView.setText((new StringBuilder(String.valueOf(dialog.coinCount))).append(" 元").toString());
                } else {
                    dialog.scoreAmountView.setText("0   元");
                }
                break;
            case R.id.bt_coin_confirm2:
                dialog.coinCount = dialog.coinEdit.getText().toString();
                // An empty amount only shows a toast, and no request is sent.
                if ("".equals(dialog.coinCount)) {
                    ToastUtil.showToast(dialog.context, "请输入兑换掌币数量！").show();
                } else {
                    (new CoinExchangeTask(dialog)).execute(new Void[0]);
                }
                break;
            default:
                break;
        }
    }
}
