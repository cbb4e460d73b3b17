/*
 * Calls PersonaldataActivity.showInfo() on the handler's thread when a message with what 1
 * arrives; every other what value is ignored.
 */
package com.torlevia.account.ui;

import android.os.Handler;
import android.os.Message;

final class PersonaldataHandler extends Handler
{
  final PersonaldataActivity activity;

  PersonaldataHandler(PersonaldataActivity activity)
  {
    this.activity = activity;
  }

  public void handleMessage(Message message)
  {
    super.handleMessage(message);
    switch (message.what)
    {
    default:
      return;
    case 1:
      this.activity.showInfo();
    }
  }
}
