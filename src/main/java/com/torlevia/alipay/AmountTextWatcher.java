package com.torlevia.alipay;

import android.text.Editable;
import android.text.TextWatcher;

final class AmountTextWatcher implements TextWatcher {
	final RechargeZhangbiActivity activity;

	AmountTextWatcher(RechargeZhangbiActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void beforeTextChanged(CharSequence c, int i1, int i2, int i3) {
	}

	@Override
	public final void onTextChanged(CharSequence c, int i1, int i2, int i3) {
		if(c.length() > 0){
			activity.priceText.setText("￥" + c);
		}else{
			activity.priceText.setText("￥" + 0);
		}
	}

	@Override
	public final void afterTextChanged(Editable s) {
	}
}
