/*
 * Maps the integer codes posted by the listeners and the login thread to UI actions. 0 means the
 * share failed, 1 means it succeeded and is reported, 2 means login succeeded and the share target
 * is refreshed, and 3 means login failed. Any other code is ignored. Messages run on the Looper of
 * the thread that created the handler.
 */
package com.torlevia.shareto;

import android.os.Handler;
import android.os.Message;

import com.torlevia.util.ToastUtil;

final class ShareHandler extends Handler {

    final SharetoQqOrSinaActivity shareToQQOrSinaActivity;

    ShareHandler(SharetoQqOrSinaActivity shareToQQOrSinaActivity2) {
        shareToQQOrSinaActivity = shareToQQOrSinaActivity2;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 0:
                // Codes 0 and 1 dismiss customDialog, so they expect ShareClickListener to have
                // assigned one; codes 2 and 3 leave dialogs alone.
                shareToQQOrSinaActivity.customDialog.dismiss();
                ToastUtil.showToast(shareToQQOrSinaActivity.getApplicationContext(), "分享失败，请重试").show();
                return;
            case 1:
                shareToQQOrSinaActivity.customDialog.dismiss();
                ToastUtil.showToast(shareToQQOrSinaActivity.getApplicationContext(), "分享成功").show();
                // A new task is built each time because one AsyncTask instance can be executed
                // only once.
                shareToQQOrSinaActivity.shareCallback = new ShareSubmitTask(shareToQQOrSinaActivity);
                shareToQQOrSinaActivity.shareCallback.execute(new Object[0]);
                return;
            case 2:
                ToastUtil.showToast(shareToQQOrSinaActivity.getApplicationContext(), "登录成功，请点击分享").show();
                shareToQQOrSinaActivity.updateShareTarget();
                return;
            case 3:
                ToastUtil.showToast(shareToQQOrSinaActivity.getApplicationContext(), "登录失败，请重新登录").show();
                return;
            default:
                return;
        }
    }
}
