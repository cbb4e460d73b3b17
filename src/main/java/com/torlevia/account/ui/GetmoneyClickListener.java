/*
 * Drives the withdrawal screen. Choosing a pay type switches the visible form and relabels the
 * three amount radios. Choosing an amount updates sum and its label. Submit checks the password
 * and the balance before starting GetmoneyTask. The amounts depend on payType: "alipay" offers 20,
 * 50 and 100, and any other type offers 100, 200 and 300. sum, payType and password are kept on
 * the activity, where the task runs.
 */
package com.torlevia.account.ui;

import android.view.View;

import com.torlevia.R;
import com.torlevia.util.ToastUtil;

final class GetmoneyClickListener implements View.OnClickListener {

    private final AskforGetmoneyActivity activity;

    GetmoneyClickListener(AskforGetmoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.askforgetmoney_back:
                activity.finish();
                break;

            case R.id.askforgetmoney_alipay:
                // Switching type relabels the radios but keeps whichever one is checked, so sum is
                // recomputed from the checked position. For example, with the second radio
                // checked, bank gives 200 and switching to "alipay" gives 50.
                activity.payType = "alipay";
                activity.alipayLayout.setVisibility(View.VISIBLE);
                activity.bankLayout.setVisibility(View.GONE);
                activity.count1Radio.setText("20");
                activity.count2Radio.setText("50");
                activity.count3Radio.setText("100");
                // If no radio is checked, sum keeps its previous value and the label shows it
                // unchanged.
                if(activity.count1Radio.isChecked()) {
                    activity.sum = "20";

                } else if(activity.count2Radio.isChecked()) {
                    activity.sum = "50";

                } else if(activity.count3Radio.isChecked()) {
                    activity.sum = "100";
                }
                activity.getCountView.setText(activity.sum);
                break;

            case R.id.askforgetmoney_bank:
                // Mirrors the alipay branch with the larger amounts; the first radio checked gives
                // a sum of 100.
                activity.payType = "bank";
                activity.alipayLayout.setVisibility(View.GONE);
                activity.bankLayout.setVisibility(View.VISIBLE);
                activity.count1Radio.setText("100");
                activity.count2Radio.setText("200");
                activity.count3Radio.setText("300");
                if(activity.count1Radio.isChecked()) {
                    activity.sum = "100";

                } else if(activity.count2Radio.isChecked()) {
                    activity.sum = "200";

                } else if(activity.count3Radio.isChecked()) {
                    activity.sum = "300";
                }
                activity.getCountView.setText(activity.sum);
                break;

            case R.id.askforgetmoney_count1:
                // Any payType other than "alipay", including null before a type has been chosen,
                // gets the bank amount.
                if("alipay".equals(activity.payType)) {
                    activity.sum = "20";

                } else {
                    activity.sum = "100";
                }
                activity.getCountView.setText(activity.sum);
                break;

            case R.id.askforgetmoney_count2:
                if("alipay".equals(activity.payType)) {
                    activity.sum = "50";

                } else {
                    activity.sum = "200";
                }
                activity.getCountView.setText(activity.sum);
                break;

            case R.id.askforgetmoney_count3:
                if("alipay".equals(activity.payType)) {
                    activity.sum = "100";

                } else {
                    activity.sum = "300";
                }
                activity.getCountView.setText(activity.sum);
                break;

            case R.id.askforgetmoney_submit:
                activity.password = activity.passwordEdit.getText().toString();
                if(!"".equals(activity.password)) {
                    // countText is the balance as text. It is parsed as a float so that a
                    // fractional balance compares against the whole amount: 49.5 against 50 is
                    // refused, and 50.0 against 50 passes.
                    float point = Float.valueOf(activity.countText);
                    // sum is always one of the fixed amount strings set above, so it parses as an
                    // int.
                    int goldenCount = Integer.parseInt(activity.sum);
                    if(point >= goldenCount) {
                        new GetmoneyTask(activity).execute();

                    } else {
                        ToastUtil.showToast(activity.getApplicationContext(), "你的账户资金不足").show();
                    }

                } else {
                    ToastUtil.showToast(activity.getApplicationContext(), "请输入你的密码").show();
                }
                break;
        }
    }
}
