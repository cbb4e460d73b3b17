/*
 * Checks the ModifiedDataActivity form for its current type and, if valid, starts a new
 * SubmitDataTask, which calls activity.submit() off the UI thread. The personaldata type submits
 * with no local checks. For modifypassword and setpassword, the edit fields are first copied onto
 * the activity, must all be non-empty, and the confirmation must match the new password. Any other
 * type does nothing.
 */
package com.torlevia.account.ui;

import android.view.View;

import com.torlevia.util.ToastUtil;

final class SubmitClickListener implements View.OnClickListener {
	
	private final ModifiedDataActivity activity;

	SubmitClickListener(ModifiedDataActivity activity){
		this.activity=activity;
	}

	@Override
	public final void onClick(View v) {
		if("personaldata".equals(activity.type))
		{
			// A new task is made each time and stored in activity.asyncTask, because an AsyncTask
			// instance can execute only once.
			activity.asyncTask= new SubmitDataTask(activity);
			activity.asyncTask.execute();
		}
		else if("modifypassword".equals(activity.type))
		{
			// The values are copied into fields of the same activity that SubmitDataTask calls
			// submit() on.
			activity.oldPassword=activity.usedPasswordEdit.getText().toString();
			activity.newPassword=activity.newPasswordEdit.getText().toString();
			activity.confirmPassword=activity.confirmPasswordEdit.getText().toString();
			// If any one field is empty, for example old "abc" with new "" and confirm "", the
			// incomplete-input toast appears and nothing is sent.
			if("".equals(activity.oldPassword)||"".equals(activity.newPassword)||"".equals(activity.confirmPassword))
			{
				ToastUtil.showToast(activity.getApplicationContext(), "请输入完整信息！").show();
			}
			else
			{
				// A new password of "abc" with a confirmation of "abd" fails: the toast appears,
				// only the confirmation field is cleared, and nothing is sent.
				if(activity.confirmPassword.equals(activity.newPassword))
				{
					activity.asyncTask= new SubmitDataTask(activity);
					activity.asyncTask.execute();
				}
				else
				{
					ToastUtil.showToast(activity.getApplicationContext(), "确认密码不一致，请重新确认密码！").show();
					activity.confirmPasswordEdit.setText("");
				}
			}
		}
		else if("setpassword".equals(activity.type))
		{
			// Setting a password has no old-password field, so only the new password and the
			// confirmation are read and checked.
			activity.newPassword=activity.newPasswordEdit.getText().toString();
			activity.confirmPassword=activity.confirmPasswordEdit.getText().toString();
			if("".equals(activity.newPassword)||"".equals(activity.confirmPassword))
			{
				ToastUtil.showToast(activity.getApplicationContext(), "请输入完整信息！").show();
			}
			else
			{
				if(activity.confirmPassword.equals(activity.newPassword))
				{
					activity.asyncTask= new SubmitDataTask(activity);
					activity.asyncTask.execute();
				}
				else
				{
					ToastUtil.showToast(activity.getApplicationContext(), "确认密码不一致，请重新确认密码！").show();
					activity.confirmPasswordEdit.setText("");
				}
			}
		}
		else if("personaldata".equals(activity.type))
		{
			activity.asyncTask= new SubmitDataTask(activity);
			activity.asyncTask.execute();
		}
	}

}
