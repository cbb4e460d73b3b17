/*
 * Runs submitOrder on a worker thread, then dismisses the activity's loading dialog when one
 * exists and is showing.
 */
package com.torlevia.exchange.ui;

final class ExchangeSubmitRunnable implements Runnable {
	final ExchangeConfirmActivity activity;

	ExchangeSubmitRunnable(ExchangeConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// PasswordDialogClickListener calls showLoading before starting this, so the dialog covers
		// the whole submit.
		this.activity.submitOrder();
		if ((this.activity.loadingDialog == null) || (!this.activity.loadingDialog.isShowing())) {
			return;
		}
		this.activity.loadingDialog.dismiss();
	}
}
