/*
 * Applies address-screen results on the UI thread. Code 0 toasts spareText5. Code 1 toasts a
 * success text, sends 2 to the confirm screen's handler and closes this screen. Code 2 reloads the
 * list with a new AddressRefreshTask.
 */
package com.torlevia.exchange.ui;

import android.os.Handler;
import android.os.Message;

import com.torlevia.util.ToastUtil;

final class ModifiedAddressHandler extends Handler
{
  final ExchangeModifiedAddress activity;

  ModifiedAddressHandler(ExchangeModifiedAddress paramExchangeModifiedAddress)
  {
    this.activity = paramExchangeModifiedAddress;
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    super.handleMessage(paramMessage);
    switch (paramMessage.what)
    {
    case 0:
      ToastUtil.showToast(this.activity.getApplicationContext(), this.activity.spareText5).show();
      return;
    case 1:
      ToastUtil.showToast(this.activity.getApplicationContext(), "您的收货地址添加成功！").show();
      ExchangeConfirmActivity.statusHandler.sendEmptyMessage(2);
      this.activity.finish();
      return;
    case 2:
      // A fresh task is created each time because an AsyncTask instance can be executed only once.
      this.activity.loadTask = new AddressRefreshTask(this.activity);
      this.activity.loadTask.execute(new Object[0]);
      return;
    default:
      return;
    }
  }
}
