/*
 * Submits a merchant verification from the QR scan screen. On click it copies the password and
 * account fields into the activity. With a non-empty password it shows a loading dialog, marks the
 * request as "verification" and starts a ScanQrCodeTask. With an empty password it shows a toast
 * instead.
 */
package com.torlevia.coupon.ui;

import android.view.View;

import com.torlevia.custom.LoadingDialog;
import com.torlevia.util.ToastUtil;

final class ScanQrCodeSubmitListener implements View.OnClickListener {


	final ScanQrCodeActivity activity;

	/**
	 * 带一个参数的构造函数
	 * 
	 * @param activity
	 */
	ScanQrCodeSubmitListener(final ScanQrCodeActivity activity) {
		this.activity = activity;


	}

	@Override
	public final void onClick(final View v) {
		activity.password = activity.passwordEditText.getText().toString();
		activity.expense = activity.accountEditText.getText().toString();
		if (!"".equals(activity.password)) {
			// 创建自定义加载对话框
			activity.loadingDialog = new LoadingDialog(activity, "正在提交");
			activity.loadingDialog.show();

			// ScanQrCodeTask treats any action other than "getinfo" as a verification submit.
			activity.requestAction = "verification";
			activity.loadTask = new ScanQrCodeTask(activity);
			activity.loadTask.execute();
		} else {
			(ToastUtil.showToast(activity.getApplicationContext(), "请输入您的商户帐号密码！")).show();
		}





	}

}
