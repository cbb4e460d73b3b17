/*
 * Runs checkVersion in the background and, back on the main thread, closes the loading dialog and
 * reacts to the stored results. It shows an update dialog when hasUpdate is set, a toast for
 * non-silent checks without an update, and the server's own dialog for status "2".
 */
package com.torlevia.util;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.widget.Toast;

final class VersionCheckTask extends AsyncTask
{
	VersionCheckTask(UpdateChecker paramUpdateChecker)
	{

		this.updater = paramUpdateChecker;
	}

	final UpdateChecker updater;

	protected final Object doInBackground(Object[] objects)
	{

		Object obj = updater.checkVersion();

		return obj;
	}

	protected final void onPostExecute(Object res)
	{
		if (this.updater.loadingDialog != null
				&& this.updater.loadingDialog.isShowing())
		{
			this.updater.loadingDialog.dismiss();
		}
		
		
		if (this.updater.hasUpdate)

		{
			// When the server's title or message is empty, both are replaced together by the
			// built-in update text.
			if ("".equals(this.updater.dialogTitle)
					| "".equals(this.updater.dialogMessage))
			{
				this.updater.dialogTitle = "版本更新";
				this.updater.dialogMessage = "发现新版本,请更新!\n如果安装失败,请卸载后从SD卡安装.";
			}
			AlertDialog localAlertDialog = new AlertDialog.Builder(
					this.updater.context).setTitle(this.updater.dialogTitle)
					.setMessage(this.updater.dialogMessage)
					.setPositiveButton("现在更新",
							new UpdateConfirmListener(this.updater))
					.setNegativeButton("以后再说",
							new UpdateCancelListener(this.updater)).create();
			localAlertDialog.setCanceledOnTouchOutside(false);
			localAlertDialog.show();
			 
		}
		if((!(this.updater.hasUpdate))&&(!(this.updater.silent)))
		{
			// res is the raw response, null when the request or parsing failed, so null is shown
			// as a network error.
			Toast.makeText(this.updater.context, res == null ? "网络异常" : "您已经是最新版本！",
					1).show();
		}
		// checkVersion does not set hasUpdate for status "2", so a non-silent check shows the
		// toast above as well as this dialog; its confirm button starts nothing, since the confirm
		// listener acts only on status "1".
		if("2".equals(this.updater.status))
		{
			 AlertDialog localAlertDialog = new AlertDialog.Builder(
						this.updater.context).setTitle(this.updater.dialogTitle)
						.setMessage(this.updater.dialogMessage)
						.setPositiveButton("现在更新",
								new UpdateConfirmListener(this.updater))
						.setNegativeButton("以后再说",
								new UpdateCancelListener(this.updater)).create();
				localAlertDialog.setCanceledOnTouchOutside(false);
				localAlertDialog.show();
		}
		super.onPostExecute(res);
	}
}
