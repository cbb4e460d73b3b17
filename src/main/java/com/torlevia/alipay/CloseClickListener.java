package com.torlevia.alipay;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
	final RechargeZhangbiActivity activity;

	CloseClickListener(RechargeZhangbiActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
