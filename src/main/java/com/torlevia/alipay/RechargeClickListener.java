package com.torlevia.alipay;

import android.view.View;

import com.torlevia.custom.LoadingDialog;
import com.torlevia.util.ToastUtil;

final class RechargeClickListener implements View.OnClickListener {
	final RechargeZhangbiActivity activity;

	RechargeClickListener(RechargeZhangbiActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.rechargeFinished) {
			activity.finish();
		} else {
			activity.amount = activity.amountInput.getText().toString();
			if(activity.amount.length() > 0){
				activity.loadingDialog = new LoadingDialog(activity, null);
				activity.loadingDialog.show();
				activity.orderTask = new OrderQueryTask(activity);
				activity.orderTask.execute();
			}else{
				ToastUtil.showToast(activity.getApplicationContext(), "请输入充值掌币数量！").show();
			}
		}
	}
}
