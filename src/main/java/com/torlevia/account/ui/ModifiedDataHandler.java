/*
 * Reports the result of a ModifiedDataActivity submission on the handler's thread. A what of 1
 * means success: it shows a toast chosen by activity.type and closes the screen. A what of 2 shows
 * activity.errorMessage and leaves the screen open.
 */
package com.torlevia.account.ui;

import android.os.Handler;
import android.os.Message;

import com.torlevia.util.ToastUtil;

final class ModifiedDataHandler extends Handler{

	private final ModifiedDataActivity activity;

	ModifiedDataHandler(ModifiedDataActivity activity) {
		this.activity=activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			if("modifypassword".equals(activity.type))
			{
				ToastUtil.showToast(activity.getApplicationContext(), "修改密码成功！").show();
			}
			else if("setpassword".equals(activity.type))
			{
				ToastUtil.showToast(activity.getApplicationContext(), "设置密码成功！").show();
			}
			else if("personaldata".equals(activity.type))
			{
				ToastUtil.showToast(activity.getApplicationContext(), "您的个人资料修改成功！").show();
				PersonaldataActivity.handler.sendEmptyMessage(1);
				LogoutActivity.refreshHandler.sendEmptyMessage(1);
			}
			// Runs for every type, so an unknown type closes the screen with no toast.
			activity.finish();
			break;
		case 2:
			ToastUtil.showToast(activity.getApplicationContext(), activity.errorMessage).show();
			break;
		}
	}
	
}
